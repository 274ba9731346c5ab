/*
 * Refreshes the output slot of a custom fletching-table inventory for the player viewing it. The
 * view is recognised by its title plus a marker item in slot 1. Slot 16 then shows a barrier, or a
 * stack of 8 custom arrows when slots 10, 11 and 12 hold plain feathers, sticks and flint.
 */
package de.rennonia.bettermatrix.updateinv;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class UpdateInventory {

	public static void updatefletchinginv(Player p) {
		InventoryView view = p.getOpenInventory();
		Inventory inv = view.getTopInventory();
		if (inv == null)
			return;

		// marker item identifying the custom fletching table GUI
		ItemStack empty = new ItemStack(Material.REDSTONE);
		ItemMeta emptyM = empty.getItemMeta();
		emptyM.setCustomModelData(1112);
		emptyM.setDisplayName(" ");
		empty.setItemMeta(emptyM);

		String invname = p.getOpenInventory().getTitle();

		// Both the title and the marker in slot 1 must match, so another inventory with only the
		// same title is left alone.
		if (invname.equalsIgnoreCase("BetterMatrix || Fletching Table") && inv.getItem(1).equals(empty)) {
			ItemStack item1 = inv.getItem(10);
			ItemStack item2 = inv.getItem(11);
			ItemStack item3 = inv.getItem(12);
			ItemStack arrow = new ItemStack(Material.ARROW);
			ItemMeta arrowM = arrow.getItemMeta();
			arrowM.setCustomModelData(1111);
			arrow.setItemMeta(arrowM);
			arrow.setAmount(8);
			ItemStack block = new ItemStack(Material.BARRIER);
			ItemMeta blockM = block.getItemMeta();
			blockM.setDisplayName(" ");
			block.setItemMeta(blockM);
			// An arrow stack already in slot 16 stays while all three inputs are filled; emptying
			// any input swaps it back to the barrier.
			if (inv.getItem(16).equals(arrow)) {
				if (item1 == null || item2 == null || item3 == null) {
					inv.setItem(16, block);
					return;
				} else {
					return;
				}
			} else {
				inv.setItem(16, block);
			}

			if (item1 == null || item2 == null || item3 == null) {
				return;
			}

			ItemStack feather = new ItemStack(Material.FEATHER);
			ItemStack stick = new ItemStack(Material.STICK);
			ItemStack flint = new ItemStack(Material.FLINT);

			// Copying the input amounts makes the equals checks below ignore stack size, so 5
			// feathers, 2 sticks and 9 flint still match, while a renamed item does not.
			feather.setAmount(item1.getAmount());
			stick.setAmount(item2.getAmount());
			flint.setAmount(item3.getAmount());

			// feather, stick and flint in slots 10-12 give arrows in slot 16
			if (item1.equals(feather) && item2.equals(stick) && item3.equals(flint)) {
				inv.setItem(16, arrow);
			}
		}
	}
}
