// Stand-in for the Minecraft server and its Bukkit API, which no registry here serves: only what BetterMatrix calls.
package org.bukkit;

public enum GameMode {
    SURVIVAL, CREATIVE
}
