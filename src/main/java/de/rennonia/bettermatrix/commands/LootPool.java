/*
 * Opens a one-row inventory for a player that shows a single sea lantern named "seacore" in its
 * centre slot. Senders that are not players get no reply.
 */
package de.rennonia.bettermatrix.commands;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class LootPool implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player){
            Player p = (Player) sender;

            Inventory cores = Bukkit.createInventory(null, 9, "BetterMatrix || Cores lootpool");

            ItemStack watercore = new ItemStack(Material.SEA_LANTERN);
            ItemMeta watercoreM = watercore.getItemMeta();
            watercoreM.setDisplayName("seacore");

            watercore.setItemMeta(watercoreM);

            // Slot 4 is the middle of the nine slots, so the only item sits centred in the row.
            cores.setItem(4, watercore);

            p.openInventory(cores);
        }
        // The method returns false in every case, including after the inventory opens.
        return false;
    }
}
