// Stand-in for the Minecraft server and its Bukkit API, which no registry here serves: only what BetterMatrix calls.
package org.bukkit.block.data;

import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.bukkit.Material;
import org.bukkit.block.data.type.Cake;

/** A block's type and properties, written in the host's form, e.g. CraftBlockData{minecraft:wheat[age=7]}. */
public class BlockData implements Cloneable {
    private static final Pattern FORM = Pattern.compile("(?:CraftBlockData\\{)?minecraft:(\\w+)(?:\\[(.*)\\])?\\}?");
    private final Material material;
    protected TreeMap<String, String> properties = new TreeMap<>();

    protected BlockData(Material material) {
        this.material = material;
    }

    /** The block data of a freshly set block of this type. */
    public static BlockData of(Material material) {
        BlockData data = material == Material.CAKE ? new Cake(material)
                : material == Material.COCOA || material == Material.DISPENSER ? new Directional(material)
                : new BlockData(material);
        switch (material) {
            case WHEAT, CARROTS, POTATOES, BEETROOTS, NETHER_WART, COCOA -> data.properties.put("age", "0");
            case CAKE -> data.properties.put("bites", "0");
            default -> { }
        }
        // Dispensers get only facing here; the server's also carry triggered.
        if (data instanceof Directional)
            data.properties.put("facing", "north");
        return data;
    }

    /** Reads the host's form, or minecraft:id[key=value,...]. */
    public static BlockData parse(String text) {
        // Unlike the server, this stub needs the minecraft: prefix on the id.
        Matcher m = FORM.matcher(text);
        if (!m.matches())
            throw new IllegalArgumentException("Could not parse data: " + text);
        BlockData data = of(Material.valueOf(m.group(1).toUpperCase()));
        // Properties are put unchecked, where the server rejects one the block lacks.
        if (m.group(2) != null)
            for (String property : m.group(2).split(","))
                data.properties.put(property.split("=")[0], property.split("=")[1]);
        return data;
    }

    public Material getMaterial() {
        return material;
    }

    @Override
    @SuppressWarnings("unchecked")
    public BlockData clone() {
        try {
            BlockData copy = (BlockData) super.clone();
            copy.properties = (TreeMap<String, String>) properties.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        String state = properties.entrySet().stream().map(Object::toString).collect(Collectors.joining(","));
        return "CraftBlockData{minecraft:" + material.name().toLowerCase() + (state.isEmpty() ? "" : "[" + state + "]") + "}";
    }
}
