/*
 * Harvests wheat for dispensers whose locations are stored in the configuration as Farmer.0 to
 * Farmer.N, with N taken from Farmer.farmers. Each empty dispenser checks the block in front of
 * it, and when the wheat there is ripe it replants it and stores one wheat item. A helper returns
 * a bounded random number.
 */
package de.rennonia.bettermatrix.updatefarmers;

import de.rennonia.bettermatrix.main.Main;

import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.Dispenser;
import org.bukkit.material.MaterialData;

public class updatefarmers {
	static FileConfiguration config = Main.getPlugin().getConfig();

	public static void updatefarmersfromconfig() {
		config = Main.getPlugin().getConfig();
		int i = config.getInt("Farmer.farmers");

		// Counts down inclusively, so Farmer.farmers = 2 visits Farmer.2, Farmer.1 and Farmer.0.
		while (i >= 0) {
			Location l2 = config.getLocation("Farmer." + i);
			Main.getPlugin().reloadConfig();
			if (config.getLocation("Farmer." + i).getBlock().getType().toString().equalsIgnoreCase("dispenser")) {
				MaterialData data = config.getLocation("Farmer." + i).getBlock().getState().getData();

				InventoryHolder dispenserinv = ((InventoryHolder) config.getLocation("Farmer." + i).getBlock().getState());
				
				// A dispenser is only worked while empty, so it never holds more than one wheat
				// added here until it is emptied.
				if(dispenserinv.getInventory().isEmpty()) {
					
				String facing = ((Dispenser) data).getFacing().toString();

				// look at the block in front of the dispenser
				if (facing.equalsIgnoreCase("north")) {
					// North is negative Z, so a dispenser at z = 10 facing north checks z = 9.
					l2.setZ(config.getLocation("Farmer." + i).getZ() - 1);
				}
				if (facing.equalsIgnoreCase("west")) {
					l2.setX(config.getLocation("Farmer." + i).getX() - 1);
				}
				if (facing.equalsIgnoreCase("south")) {
					l2.setZ(config.getLocation("Farmer." + i).getZ() + 1);
				}
				if (facing.equalsIgnoreCase("east")) {
					l2.setX(config.getLocation("Farmer." + i).getX() + 1);
				}

				// fully grown wheat is replanted and one wheat goes into the dispenser
				if (l2.getBlock().getState().getBlockData().toString().equalsIgnoreCase("CraftBlockData{minecraft:wheat[age=7]}")) {
					l2.getBlock().setType(Material.WHEAT);
					
					ItemStack loot = new ItemStack(Material.WHEAT);
					dispenserinv.getInventory().addItem(loot);
				}
				
				// Moves l2 back onto the dispenser's own coordinates.
				if (facing.equalsIgnoreCase("north")) {
					l2.setZ(config.getLocation("Farmer." + i).getZ());
				}
				if (facing.equalsIgnoreCase("west")) {
					l2.setX(config.getLocation("Farmer." + i).getX());
				}
				if (facing.equalsIgnoreCase("south")) {
					l2.setZ(config.getLocation("Farmer." + i).getZ());
				}
				if (facing.equalsIgnoreCase("east")) {
					l2.setX(config.getLocation("Farmer." + i).getX());
				}
			} else {
				System.out.println("No Space");
			}
			}
			else {
				System.out.println("No Dispenser || "+l2.getBlock().toString());
			}
			

			i--;
			Main.getPlugin().reloadConfig();
		}
	}

	/**
	 * Returns 0 to max - 1; nextInt throws IllegalArgumentException when max is zero or negative.
	 */
	public static int random(int max) {
		Random zufall = new Random();
		int randomnumber = zufall.nextInt(max);
		return randomnumber;
	}
}
