// Stand-in for the Minecraft server and its Bukkit API, which no registry here serves: only what BetterMatrix calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

/** Keeps its blocks (air where nothing was set) and what was dropped in it. */
public class World {
    private final String name;
    private final Map<List<Integer>, Block> blocks = new HashMap<>();
    private final List<ItemStack> drops = new ArrayList<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(List.of(x, y, z), key -> new Block(this, x, y, z));
    }

    public void dropItem(Location location, ItemStack item) {
        drops.add(new ItemStack(item));
        System.out.println("[" + name + "] dropped " + item + " at " + location.getBlock());
    }

    /** What was dropped so far, oldest first. */
    public List<ItemStack> getDrops() {
        return drops;
    }
}
