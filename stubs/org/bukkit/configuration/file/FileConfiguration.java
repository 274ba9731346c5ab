// Stand-in for the Minecraft server and its Bukkit API, which no registry here serves: only what BetterMatrix calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Values under dotted paths into nested sections, saved as YAML. */
public class FileConfiguration {
    protected final Map<String, Object> root = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();

    public class Options {
        /** With true, each default that is not set is set. */
        public Options copyDefaults(boolean copy) {
            if (copy)
                defaults.forEach((path, value) -> {
                    if (!isSet(path))
                        set(path, value);
                });
            return this;
        }
    }

    public Options options() {
        return new Options();
    }

    public void addDefault(String path, Object value) {
        defaults.put(path, value);
    }

    public Object get(String path) {
        Object node = root;
        for (String key : path.split("\\.")) {
            if (!(node instanceof Map))
                return null;
            node = ((Map<?, ?>) node).get(key);
        }
        // Defaults from addDefault are never read here unless copyDefaults(true) copied them,
        // while Bukkit's get falls back to the default for a path that is not set.
        return node;
    }

    /** Sets the value at the path, making the sections on the way; null removes it. */
    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = root;
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(section.get(keys[i]) instanceof Map)) {
                if (value == null)
                    return;
                section.put(keys[i], new LinkedHashMap<String, Object>());
            }
            section = (Map<String, Object>) section.get(keys[i]);
        }
        if (value == null)
            section.remove(keys[keys.length - 1]);
        else
            section.put(keys[keys.length - 1], value);
    }

    public boolean isSet(String path) {
        return get(path) != null;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        Object value = get(path);
        // A string such as "5" gives 0 here, while Bukkit parses a string holding a whole number.
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public Location getLocation(String path) {
        Object value = get(path);
        return value instanceof Location ? (Location) value : null;
    }

    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Files.createDirectories(file.getAbsoluteFile().getParentFile().toPath());
        Files.writeString(file.toPath(), new Yaml(options).dump(toYaml(root)), StandardCharsets.UTF_8);
    }

    /** A location is written with its world's name, as the host writes it. */
    private static Object toYaml(Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (value instanceof Location) {
            Location l = (Location) value;
            map.put("==", "org.bukkit.Location");
            map.put("world", l.getWorld().getName());
            map.put("x", l.getX());
            map.put("y", l.getY());
            map.put("z", l.getZ());
            map.put("pitch", (double) l.getPitch());
            map.put("yaw", (double) l.getYaw());
        } else if (value instanceof Map) {
            ((Map<?, ?>) value).forEach((key, child) -> map.put(key.toString(), toYaml(child)));
        } else {
            return value;
        }
        return map;
    }

    protected static Object fromYaml(Object value) {
        if (!(value instanceof Map))
            return value;
        Map<?, ?> map = (Map<?, ?>) value;
        if ("org.bukkit.Location".equals(map.get("==")))
            return new Location(Bukkit.getServer().getWorld((String) map.get("world")), number(map, "x"),
                    number(map, "y"), number(map, "z"), (float) number(map, "yaw"), (float) number(map, "pitch"));
        Map<String, Object> section = new LinkedHashMap<>();
        map.forEach((key, child) -> section.put(key.toString(), fromYaml(child)));
        return section;
    }

    private static double number(Map<?, ?> map, String key) {
        return ((Number) map.get(key)).doubleValue();
    }
}
