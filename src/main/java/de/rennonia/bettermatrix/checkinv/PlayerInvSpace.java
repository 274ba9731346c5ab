package de.rennonia.bettermatrix.checkinv;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerInvSpace {

    // true when the inventory has an empty slot or a stack of the same item holding at most "amount"
    public static boolean checkplayerinvifspaceoritemstack(Player p, ItemStack item, int amount) {
        // Only storage slots are searched, not armour or the off hand. The first empty slot ends
        // the search with true.
        for (ItemStack slot : p.getInventory().getStorageContents()) {
            if (slot == null) {
                return true;
            }
            item.setAmount(slot.getAmount()); // the caller resets the amount afterwards
            // equals also compares amounts, which the line above made match, so this tests type
            // and meta.
            if (slot.getAmount() <= amount && slot.equals(item)) {
                return true;
            }
        }
        return false;
    }
}
