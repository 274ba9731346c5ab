/*
 * Turns the dispensers a player holds into a same-sized stack of dispensers carrying custom model
 * data and an "AutoFarmer" display name, for online players with the autofarmer permission; any
 * other held item is left as it is.
 */
package de.rennonia.bettermatrix.commands;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class DispenserFarmer implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            Player p = (Player) sender;
            if (!p.isOnline()){
                return false;
            }
            if (!p.hasPermission("bettermatrix.autofarmer")){
                return false;
            }
            // The copy is only read, for its amount and its type.
            ItemStack viewblock = new ItemStack(p.getItemInHand());
            ItemStack dispenser = new ItemStack(Material.DISPENSER);
            ItemMeta dispenserMeta = dispenser.getItemMeta();
            dispenserMeta.setCustomModelData(3344);
            dispenserMeta.setDisplayName("§2AutoFarmer || Place!");

            dispenser.setItemMeta(dispenserMeta);
            // The stack size carries over, so five held dispensers become five AutoFarmer
            // dispensers.
            dispenser.setAmount(viewblock.getAmount());
            // This compares the material's enum name without regard to case, so only a plain
            // DISPENSER item matches.
            if (viewblock.getType().toString().equalsIgnoreCase("dispenser")){
                p.setItemInHand(dispenser);
            }
        }
        return false;
    }
}
