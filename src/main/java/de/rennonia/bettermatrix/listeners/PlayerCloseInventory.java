/*
 * Returns the three input stacks of the custom fletching-table menu to the player when that menu
 * is closed, but only when slot 14 holds the crafting marker item. On every inventory close it
 * reloads the language file, builds the marker (a rabbit foot named by the "crafting" entry, with
 * custom model data 1112) and compares it with slot 14. Each of slots 10, 11 and 12 that is not
 * empty is either added to the player's inventory or dropped at the player's feet, depending on
 * what PlayerInvSpace answers for it.
 */
package de.rennonia.bettermatrix.listeners;

import de.rennonia.bettermatrix.checkinv.PlayerInvSpace;

import java.io.File;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PlayerCloseInventory implements Listener {
    @EventHandler
    public void onclose(InventoryCloseEvent e){
        // The language file is read from disk on every inventory close, so edits to the crafting
        // name take effect without a reload.
        File f = new File("plugins/BetterMatrix/lang.yml");
        YamlConfiguration lang = YamlConfiguration.loadConfiguration(f);
        String craftingS = lang.getString("crafting");
        Inventory inv = e.getInventory();
        // The menu is recognised only by its title, compared without regard to case; every other
        // inventory leaves the handler here.
        if (e.getView().getTitle().equalsIgnoreCase("BetterMatrix || Fletching Table")) {
            ItemStack equals = new ItemStack(Material.RABBIT_FOOT);
            ItemMeta equalsMeta = equals.getItemMeta();
            equalsMeta.setDisplayName(craftingS);
            equalsMeta.setCustomModelData(1112);
            equals.setItemMeta(equalsMeta);
            // ItemStack equality compares type, amount and meta, so slot 14 must hold exactly one
            // rabbit foot with this name and model data before any input stack is handed back.
            if (inv.getItem(14).equals(equals)) {
                Player p = (Player) e.getPlayer();

                ItemStack item1 = inv.getItem(10);
                ItemStack item2 = inv.getItem(11);
                ItemStack item3 = inv.getItem(12);
                // These defaults are overwritten per slot; amount becomes the room left in a
                // 64-stack, so a stack of 20 is checked against 44.
                int amount = 64;
                int oldamount = 1;
                boolean space = false;

                if (item1 != null) {
                    amount = 64 - item1.getAmount();
                    oldamount = item1.getAmount();
                    // The boolean result alone chooses between adding the stack to the inventory
                    // and dropping it in the world at the player's location.
                    space = PlayerInvSpace.checkplayerinvifspaceoritemstack(p, item1, amount);
                    if (space){
                        item1.setAmount(oldamount);
                        p.getInventory().addItem(item1);
                    } else {
                        item1.setAmount(oldamount);
                        p.getWorld().dropItem(p.getLocation(), item1);
                    }
                }
                // The flag is reset before each slot so every slot is judged only by its own
                // check.
                space = false;
                if (item2 != null) {
                    amount = 64 - item2.getAmount();
                    oldamount = item2.getAmount();
                    space = PlayerInvSpace.checkplayerinvifspaceoritemstack(p, item2, amount);
                    if (space){
                        item2.setAmount(oldamount);
                        p.getInventory().addItem(item2);
                    } else {
                        item2.setAmount(oldamount);
                        p.getWorld().dropItem(p.getLocation(), item2);
                    }
                }
                space = false;
                if (item3 != null) {
                    amount = 64 - item3.getAmount();
                    oldamount = item3.getAmount();
                    space = PlayerInvSpace.checkplayerinvifspaceoritemstack(p, item3, amount);
                    if (space){
                        item3.setAmount(oldamount);
                        p.getInventory().addItem(item3);
                    } else {
                        item3.setAmount(oldamount);
                        p.getWorld().dropItem(p.getLocation(), item3);
                    }
                }
            }
        }
    }
}
