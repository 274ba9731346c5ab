// Stand-in for the Minecraft server and its Bukkit API, which no registry here serves: only what BetterMatrix calls.
package org.bukkit.potion;

public enum PotionEffectType {
    FIRE_RESISTANCE, INCREASE_DAMAGE, SLOW, REGENERATION, JUMP, SLOW_FALLING
}
