/*
 * Handles block placement in three ways. It blocks placement while the player has the
 * fletching-table menu open with its filler item in slot 1, records each placed red or brown
 * mushroom under a numbered config entry with age 0, and records blocks placed from items with
 * model data 3344 as numbered farmer locations. It also cancels placing the carrot items named
 * "cupcake" and "minecraft pizza". The plugin config is shared state: its counters
 * Plants.Mushroom.exist and Farmer.farmers pick the next index, and it is saved after each
 * recorded placement.
 */
package de.rennonia.bettermatrix.listeners;

import de.rennonia.bettermatrix.main.Main;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PlayerPlaceBlock implements Listener {



    FileConfiguration config = Main.getPlugin().getConfig();
    @EventHandler
    public void onPlayerPlace(BlockPlaceEvent event) {
        // The config is fetched again on each event so the handler writes to the plugin's current
        // config object.
        config = Main.getPlugin().getConfig();
        ItemStack red_mushroom = new ItemStack(Material.RED_MUSHROOM);
        ItemStack brown_mushroom = new ItemStack(Material.BROWN_MUSHROOM);

        Player p = event.getPlayer();
        InventoryView view = p.getOpenInventory();
        Inventory inv = view.getTopInventory();

        if (inv != null){
            // Filler item that marks the fletching-table menu: redstone with model data 1112 and a
            // blank name, which slot 1 must equal exactly.
            ItemStack empty = new ItemStack(Material.REDSTONE);        //empty item
            ItemMeta emptyM = empty.getItemMeta();
            emptyM.setCustomModelData(1112);
            emptyM.setDisplayName(" ");
            empty.setItemMeta(emptyM);
            String invname = p.getOpenInventory().getTitle();
            if ((invname.equalsIgnoreCase("BetterMatrix || Fletching Table")) && inv.getItem(1).equals(empty)){
                if (p.isSneaking()){
                    ItemStack air = new ItemStack(Material.AIR);
                    if (!(p.getItemInHand() == air)){
                        return;
                    }
                }
                event.setCancelled(true);
            }
        }

        // Placements cancelled by the menu check, or already cancelled when this handler runs,
        // stop here and are not recorded.
        if (event.isCancelled())
            return;

        if (p.getItemInHand().getType().equals(red_mushroom.getType()) || p.getItemInHand().getType().equals(brown_mushroom.getType())){
            // The counter is created at 0 on first use, so the first mushroom is stored under
            // index 1.
            if (!config.isSet("Plants.Mushroom.exist")){
                config.set("Plants.Mushroom.exist", 0);
            }
                int i = config.getInt("Plants.Mushroom.exist");
                i++;
                config.set("Plants.Mushroom." + i + ".location" , event.getBlock().getLocation());
                config.set("Plants.Mushroom." + i + ".age" , 0);
                // The counter is read again and incremented to match i, so exist ends equal to the
                // index just written.
                int a = config.getInt("Plants.Mushroom.exist");
                a++;
                config.set("Plants.Mushroom.exist" , a);
                Main.getPlugin().saveConfig();
                return;
        }

        if (p.isOnline()) {

            if (p.getItemInHand().getItemMeta() == null || !p.getItemInHand().getItemMeta().hasCustomModelData()){
                return;
            }

            // These names are compared as literal strings rather than read from lang.yml; a
            // matching carrot cannot be placed as a block.
            if (p.getItemInHand().getItemMeta().getCustomModelData() == 1111 && p.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("cupcake"))
                if (p.getItemInHand().getType().toString().equalsIgnoreCase("carrot"))
                    event.setCancelled(true);

            if (p.getItemInHand().getItemMeta().getCustomModelData() == 1112 && p.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("minecraft pizza"))
                if (p.getItemInHand().getType().toString().equalsIgnoreCase("carrot"))
                    event.setCancelled(true);


            if (p.getItemInHand().getItemMeta().getCustomModelData() == 3344) {
                int i = 0;

                // Unlike the mushroom counter, the first farmer is stored under index 0: a missing
                // counter is set to 0 and i stays 0, and later placements increment first, giving
                // 1, 2 and so on.
                if (config.isSet("Farmer.farmers")){
                    i = config.getInt("Farmer.farmers");
                    i = i + 1;
                    config.set("Farmer.farmers" , i);
                }
                else {
                    config.set("Farmer.farmers", 0);
                    Main.getPlugin().saveConfig();
                }

                config.set("Farmer." + i,  event.getBlockPlaced().getLocation());
                Main.getPlugin().saveConfig();
            }
        }
    }
}
