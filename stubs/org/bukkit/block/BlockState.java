// Stand-in for the Minecraft server and its Bukkit API, which no registry here serves: only what BetterMatrix calls.
package org.bukkit.block;

import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Directional;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.material.CocoaPlant;
import org.bukkit.material.Dispenser;
import org.bukkit.material.MaterialData;

/** A block's state; a dispenser's is the holder of its inventory. */
public class BlockState implements InventoryHolder {
    private final Block block;
    private final BlockData data;

    BlockState(Block block) {
        this.block = block;
        this.data = block.getBlockData();
    }

    public BlockData getBlockData() {
        return data.clone();
    }

    public MaterialData getData() {
        BlockFace facing = data instanceof Directional ? ((Directional) data).getFacing() : null;
        return switch (data.getMaterial()) {
            case DISPENSER -> new Dispenser(facing);
            case COCOA -> new CocoaPlant(facing);
            default -> new MaterialData(facing);
        };
    }

    @Override
    public Inventory getInventory() {
        return block.getInventory();
    }
}
