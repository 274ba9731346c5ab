// Stand-in for the Minecraft server and its Bukkit API, which no registry here serves: only what BetterMatrix calls.
package org.bukkit.block.data;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;

/** Block data with a facing: cocoa and dispensers. */
public class Directional extends BlockData {
    protected Directional(Material material) {
        super(material);
    }

    public BlockFace getFacing() {
        return BlockFace.valueOf(properties.get("facing").toUpperCase());
    }

    public void setFacing(BlockFace facing) {
        properties.put("facing", facing.name().toLowerCase());
    }
}
