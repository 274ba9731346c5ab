// Stand-in for the Minecraft server and its Bukkit API, which no registry here serves: only what BetterMatrix calls.
package org.bukkit.block;

public enum BlockFace {
    NORTH, EAST, SOUTH, WEST
}
