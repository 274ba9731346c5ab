// Stand-in for the Minecraft server and its Bukkit API, which no registry here serves: only what BetterMatrix calls.
package org.bukkit.material;

import org.bukkit.block.BlockFace;

/** The older form of block data; the stand-in gives it a facing. */
public class MaterialData {
    private final BlockFace facing;

    public MaterialData(BlockFace facing) {
        this.facing = facing;
    }

    public BlockFace getFacing() {
        return facing;
    }
}
