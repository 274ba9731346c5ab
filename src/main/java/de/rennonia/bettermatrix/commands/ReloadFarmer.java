/*
 * Runs the farmer update from the config when a player sends the command. From the console it does
 * nothing. It returns true either way, so Bukkit never prints the usage text.
 */
package de.rennonia.bettermatrix.commands;

import de.rennonia.bettermatrix.updatefarmers.updatefarmers;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ReloadFarmer implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            updatefarmers.updatefarmersfromconfig(); // every AutoFarmer harvests the wheat in front of it
        }
        return true;
    }
}
