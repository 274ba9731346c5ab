/*
 * For each core listed in plugins/BetterMatrix/core.yml, checks that a sea lantern is framed by
 * lapis and target blocks and, when its target block is redstone-powered, adds at most one random
 * sea-themed item to a chest below it. UpdateWaterCore reloads the file on every call, walks the
 * numbered entries and uses random for two dice rolls. Nothing is kept between calls, so each call
 * acts as one tick of production.
 */
package de.rennonia.bettermatrix.updatecore;

import java.io.File;
import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Chest;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;

public class UpdateCore {

	/**
	 * Entries are read as Core.1 through Core.N, where N is Core.cores. A missing count reads as
	 * 0, so the loop does nothing.
	 */
	public static void UpdateWaterCore() {
		File fc = new File("plugins/BetterMatrix/core.yml");
		YamlConfiguration core = YamlConfiguration.loadConfiguration(fc);
		int cores = core.getInt("Core.cores");

		for (int i = 1; i <= cores; i++) {

			Location watercore = core.getLocation("Core." + i + ".seacore");
			Location target = core.getLocation("Core." + i + ".target");

			// An incomplete or broken entry is skipped, and the remaining cores are still checked.
			if (target == null || watercore == null)
				continue;
			if (!target.getBlock().getType().equals(Material.TARGET))
				continue;
			if (!watercore.getBlock().getType().equals(Material.SEA_LANTERN))
				continue;

			// the sea lantern needs target or lapis blocks on all four sides and lapis above and below
			watercore.setX(watercore.getX() - 1);
			// watercore is moved in place, and each step undoes the previous offset. It visits
			// x-1, x+1, z-1, z+1, y-1 and y+1 relative to the lantern, and it ends one block above
			// it. The target's type was already confirmed as TARGET, so each side accepts TARGET
			// or LAPIS_BLOCK.
			if (!watercore.getBlock().getType().equals(target.getBlock().getType())
					&& !watercore.getBlock().getType().equals(Material.LAPIS_BLOCK))
				continue;
			watercore.setX(watercore.getX() + 2);
			if (!watercore.getBlock().getType().equals(target.getBlock().getType())
					&& !watercore.getBlock().getType().equals(Material.LAPIS_BLOCK))
				continue;
			watercore.setX(watercore.getX() - 1);
			watercore.setZ(watercore.getZ() - 1);
			if (!watercore.getBlock().getType().equals(target.getBlock().getType())
					&& !watercore.getBlock().getType().equals(Material.LAPIS_BLOCK))
				continue;
			watercore.setZ(watercore.getZ() + 2);
			if (!watercore.getBlock().getType().equals(target.getBlock().getType())
					&& !watercore.getBlock().getType().equals(Material.LAPIS_BLOCK))
				continue;
			watercore.setZ(watercore.getZ() - 1);
			watercore.setY(watercore.getY() - 1);
			if (!watercore.getBlock().getType().equals(Material.LAPIS_BLOCK))
				continue;
			watercore.setY(watercore.getY() + 2);
			if (!watercore.getBlock().getType().equals(Material.LAPIS_BLOCK))
				continue;

			ItemStack salmon = new ItemStack(Material.SALMON);
			ItemStack cod = new ItemStack(Material.COD);
			ItemStack nametag = new ItemStack(Material.NAME_TAG);
			ItemStack nautilus = new ItemStack(Material.NAUTILUS_SHELL);
			ItemStack prismshard = new ItemStack(Material.PRISMARINE_SHARD);
			ItemStack prismcrystal = new ItemStack(Material.PRISMARINE_CRYSTALS);
			ItemStack ironnugget = new ItemStack(Material.IRON_NUGGET);
			ItemStack heart = new ItemStack(Material.HEART_OF_THE_SEA);
			ItemStack lead = new ItemStack(Material.LEAD);
			ItemStack scute = new ItemStack(Material.SCUTE);
			ItemStack booklure = new ItemStack(Material.ENCHANTED_BOOK);
			ItemStack helm = new ItemStack(Material.TURTLE_HELMET);
			ItemStack trident = new ItemStack(Material.TRIDENT);

			// The item meta of an enchanted book is an EnchantmentStorageMeta, so this cast holds.
			// Passing true lets the level exceed the enchantment's normal maximum, as with Mending
			// at level 2.
			EnchantmentStorageMeta lureM = (EnchantmentStorageMeta) booklure.getItemMeta();
			lureM.addEnchant(Enchantment.LURE, 2, true);
			booklure.setItemMeta(lureM);

			ItemStack bookluck = new ItemStack(Material.ENCHANTED_BOOK);
			EnchantmentStorageMeta luckM = (EnchantmentStorageMeta) bookluck.getItemMeta();
			luckM.addEnchant(Enchantment.LUCK, 2, true);
			bookluck.setItemMeta(luckM);

			ItemStack bookmending = new ItemStack(Material.ENCHANTED_BOOK);
			EnchantmentStorageMeta mendingM = (EnchantmentStorageMeta) bookmending.getItemMeta();
			mendingM.addEnchant(Enchantment.MENDING, 2, true);
			bookmending.setItemMeta(mendingM);
			
			// the output chest sits three blocks below the sea lantern
			watercore.setY(watercore.getY()-4);
			// The chest is reached only when all six neighbours matched. If the target block is
			// not powered, nothing is added.
			if (watercore.getBlock().getState() instanceof Chest) {
				if (target.getBlock().isBlockPowered()) {
					// The first roll is 0 to 59. Values below 20 give salmon, 21 to 39 give cod,
					// and 41 upward lead to a second roll for rarer loot; for example, r = 45
					// moves on.
					int r = random(60);
					Chest c = (Chest) watercore.getBlock().getState();
					if (r < 20)
						c.getBlockInventory().addItem(salmon);
					if (r < 40 && r > 20)
						c.getBlockInventory().addItem(cod);
					if (r > 40) {
						// The second roll is 0 to 449, and its ranges do not overlap, so at most
						// one item is added. For example, r = 5 gives a heart of the sea and r =
						// 200 a turtle helmet, while values such as 0 or 300 add nothing.
						r = random(450);
						if (r == 1)
							c.getBlockInventory().addItem(bookmending);
						if (r == 2)
							c.getBlockInventory().addItem(booklure);
						if (r == 3)
							c.getBlockInventory().addItem(bookluck);
						if (r > 3 && r < 7)
							c.getBlockInventory().addItem(heart);
						if (r > 10 && r < 20)
							c.getBlockInventory().addItem(nautilus);
						if (r > 20 && r < 40)
							c.getBlockInventory().addItem(lead);
						if (r > 40 && r < 60)
							c.getBlockInventory().addItem(nametag);
						if (r > 60 && r < 90)
							c.getBlockInventory().addItem(ironnugget);
						if (r > 90 && r < 100)
							c.getBlockInventory().addItem(prismshard);
						if (r > 100 && r < 120)
							c.getBlockInventory().addItem(prismcrystal);
						if (r > 120 && r < 150)
							c.getBlockInventory().addItem(scute);
						if (r == 200)
							c.getBlockInventory().addItem(helm);
						if (r == 201)
							c.getBlockInventory().addItem(trident);
					}

				}
			}
		}
	}

	/**
	 * Returns a value from 0 to max - 1. max must be positive, or nextInt throws
	 * IllegalArgumentException. A new Random is created on every call.
	 */
	public static int random(int max) {
		Random zufall = new Random();
		int randomnumber = zufall.nextInt(max);
		return randomnumber;
	}
}
