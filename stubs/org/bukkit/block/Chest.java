// Stand-in for the Minecraft server and its Bukkit API, which no registry here serves: only what BetterMatrix calls.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public class Chest extends BlockState {
    Chest(Block block) {
        super(block);
    }

    public Inventory getBlockInventory() {
        return getInventory();
    }
}
