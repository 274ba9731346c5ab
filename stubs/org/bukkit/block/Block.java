// Stand-in for the Minecraft server and its Bukkit API, which no registry here serves: only what BetterMatrix calls.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;
import org.bukkit.inventory.Inventory;

/** A block of a world; chests and dispensers hold an inventory. */
public class Block {
    private final World world;
    private final int x, y, z;
    private BlockData data = BlockData.of(Material.AIR);
    private Inventory inventory;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() {
        return data.getMaterial();
    }

    /** Sets the type with its default data. */
    public void setType(Material type) {
        setBlockData(BlockData.of(type));
    }

    public BlockData getBlockData() {
        return data.clone();
    }

    public void setBlockData(BlockData blockData) {
        if (blockData.getMaterial() != getType())
            inventory = blockData.getMaterial() == Material.CHEST ? new Inventory(27, "Chest")
                    : blockData.getMaterial() == Material.DISPENSER ? new Inventory(9, "Dispenser") : null;
        data = blockData.clone();
    }

    public BlockState getState() {
        return getType() == Material.CHEST ? new Chest(this) : new BlockState(this);
    }

    Inventory getInventory() {
        return inventory;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public World getWorld() {
        return world;
    }

    /** True when a redstone block touches this one. */
    public boolean isBlockPowered() {
        int[][] sides = { { 1, 0, 0 }, { -1, 0, 0 }, { 0, 1, 0 }, { 0, -1, 0 }, { 0, 0, 1 }, { 0, 0, -1 } };
        for (int[] side : sides)
            if (world.getBlockAt(x + side[0], y + side[1], z + side[2]).getType() == Material.REDSTONE_BLOCK)
                return true;
        return false;
    }

    @Override
    public String toString() {
        return getType() + " at " + x + " " + y + " " + z;
    }
}
