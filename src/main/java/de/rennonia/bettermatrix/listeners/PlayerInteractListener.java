/*
 * Turns right-clicks on blocks into custom shortcuts: a fletching table opens a crafting-style
 * chest menu, and bare-handed, sneak-free or wheat-holding clicks harvest and replant crops, strip
 * sugar cane, cactus and kelp down to their base, break mushroom blocks, pick melons and pumpkins,
 * refill cakes and harvest cocoa. A single event handler runs the checks in a fixed order, and
 * every crop path reads the block's state by comparing its block-data string. Unripe crops instead
 * report their age on the action bar through messagesendstatus. random supplies the drop counts,
 * and hasAvaliableSlot is a helper that checks for a free inventory slot.
 */
package de.rennonia.bettermatrix.listeners;

import de.rennonia.bettermatrix.cooldown.CoolDown;
import de.rennonia.bettermatrix.main.Main;

import java.io.File;
import java.util.Random;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Directional;
import org.bukkit.block.data.type.Cake;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.CocoaPlant;
import org.bukkit.material.MaterialData;

/**
 * Keeps no fields, so each event is handled only from the event, the player and the language file
 * read inside the handler.
 */
public class PlayerInteractListener implements Listener {

	@EventHandler
	public boolean onPlayerInteractEvent(PlayerInteractEvent event) {
		Player p = event.getPlayer();
		// The language file is read from disk again on every interact event, so edits to lang.yml
		// take effect without a reload.
		File f = new File("plugins/BetterMatrix/lang.yml");
		YamlConfiguration lang = YamlConfiguration.loadConfiguration(f);
		// The cooldown check comes first, so a player on cooldown gets none of the behaviour
		// below. Whether CoolDown.testcooldown also starts a new cooldown is decided in that
		// class.
		if (CoolDown.testcooldown(p) != true)
			return false;
		// Clicks on air have no block, and every branch below reads getClickedBlock(), so they
		// must stop here.
		if (event.getClickedBlock() == null)
			return false;
		String craftingS = lang.getString("crafting");
		// Everything in this block runs only for RIGHT_CLICK_BLOCK, compared through the action's
		// enum name.
		if (event.getAction().toString().equalsIgnoreCase("RIGHT_CLICK_BLOCK")) {
			if (event.getClickedBlock().getType().equals(Material.FLETCHING_TABLE)) {
				// Sneaking with an item in hand returns early and leaves the vanilla interaction
				// alone, for example placing a block against the table. Sneaking with an empty
				// hand still opens the menu.
				if (p.isSneaking()) {
					if (p.getItemInHand().getAmount() > 0)
						return false;
				}
				// A 27-slot menu of three rows. Slots 10, 11 and 12 are left empty as input spots,
				// slot 14 holds the result marker and slot 16 holds a barrier. The title string is
				// the only thing that tells this inventory apart from others.
				Inventory fletching_table = Bukkit.createInventory(null, 27, "BetterMatrix || Fletching Table");
				// One filler stack is reused in every frame slot. Its blank name hides the tooltip
				// text, and its custom model data lets a resource pack give it its own look.
				ItemStack empty = new ItemStack(Material.REDSTONE);
				ItemMeta emptyM = empty.getItemMeta();
				emptyM.setCustomModelData(1112);
				emptyM.setDisplayName(" ");
				empty.setItemMeta(emptyM);
				// The marker item shows the "crafting" text from lang.yml as its name. If that key
				// is missing, getString returns null.
				ItemStack equals = new ItemStack(Material.RABBIT_FOOT);
				ItemMeta equalsMeta = equals.getItemMeta();
				equalsMeta.setDisplayName(craftingS);
				equalsMeta.setCustomModelData(1112);
				equals.setItemMeta(equalsMeta);
				fletching_table.setItem(0, empty);
				fletching_table.setItem(1, empty);
				fletching_table.setItem(2, empty);
				fletching_table.setItem(3, empty);
				fletching_table.setItem(4, empty);
				fletching_table.setItem(5, empty);
				fletching_table.setItem(6, empty);
				fletching_table.setItem(7, empty);
				fletching_table.setItem(8, empty);
				fletching_table.setItem(9, empty);
				// Slots 10 to 12 are skipped on purpose, so the first row and the middle row's
				// left end are frame, and the middle row holds inputs at 10 to 12, the marker at
				// 14 and the barrier at 16.
				fletching_table.setItem(13, empty);
				fletching_table.setItem(14, equals);
				fletching_table.setItem(15, empty);
				ItemStack block = new ItemStack(Material.BARRIER);
				ItemMeta blockM = block.getItemMeta();
				blockM.setDisplayName(" ");
				block.setItemMeta(blockM);
				fletching_table.setItem(16, block);
				fletching_table.setItem(17, empty);
				fletching_table.setItem(18, empty);
				fletching_table.setItem(19, empty);
				fletching_table.setItem(20, empty);
				fletching_table.setItem(21, empty);
				fletching_table.setItem(22, empty);
				fletching_table.setItem(23, empty);
				fletching_table.setItem(24, empty);
				fletching_table.setItem(25, empty);
				fletching_table.setItem(26, empty);

				// The handler returns right after opening the menu, so a fletching-table click
				// never reaches the crop logic below.
				p.openInventory(fletching_table);
				return false;
			}
			// Bare-handed harvesting is only for players outside creative mode. The same
			// three-part test guards the cactus, kelp and mushroom branches.
			if (event.getClickedBlock().getType().equals(Material.SUGAR_CANE)
					&& p.getItemInHand().getType().equals(Material.AIR)
					&& !p.getGameMode().equals(GameMode.CREATIVE)) {
				Location l = event.getClickedBlock().getLocation();
				// First walks down from the clicked block until it reaches a block that is not
				// sugar cane, or reaches y 0, to find the base of the stalk.
				boolean i = true;
				while (i) {
					l.setY(l.getY() - 1);
					if (!l.getBlock().getType().equals(Material.SUGAR_CANE)
							|| l.getBlock().getType().equals(Material.AIR))
						i = false;
					if (l.getY() == 0)
						i = false;

				}
				i = true;
				// Moving up two from the first non-cane block skips the lowest cane, so it is left
				// to regrow. Example: dirt at 63 and cane at 64 to 67; the scan stops at 63, so
				// removal starts at 65, and 65 to 67 are harvested while 64 stays.
				l.setY(l.getY() + 2);
				ItemStack sugar_cane = new ItemStack(Material.SUGAR_CANE);
				// Removes blocks upward until the first non-cane block, adding one sugar cane to
				// the inventory per removed block. Clicking the bottom cane still harvests
				// everything above it.
				while (i) {
					if (!l.getBlock().getType().equals(Material.SUGAR_CANE)) {
						i = false;
						continue;
					}
					l.getBlock().setType(Material.AIR);
					p.getInventory().addItem(sugar_cane);
					l.setY(l.getY() + 1);
				}
			}

			// The same base-keeping strip as sugar cane, applied to cactus: the lowest cactus
			// block stays, and each block above it becomes one cactus item.
			if (event.getClickedBlock().getType().equals(Material.CACTUS)
					&& p.getItemInHand().getType().equals(Material.AIR)
					&& !p.getGameMode().equals(GameMode.CREATIVE)) {
				Location l = event.getClickedBlock().getLocation();
				boolean i = true;
				while (i) {
					l.setY(l.getY() - 1);
					if (!l.getBlock().getType().equals(Material.CACTUS)
							|| l.getBlock().getType().equals(Material.AIR))
						i = false;
					if (l.getY() == 0)
						i = false;

				}
				i = true;
				l.setY(l.getY() + 2);
				ItemStack cactus = new ItemStack(Material.CACTUS);
				while (i) {
					if (!l.getBlock().getType().equals(Material.CACTUS)) {
						i = false;
						continue;
					}
					l.getBlock().setType(Material.AIR);
					p.getInventory().addItem(cactus);
					l.setY(l.getY() + 1);
				}
			}

			// The same strip for kelp stems. Only KELP_PLANT blocks are matched on the way up, and
			// each one removed gives one KELP item.
			if (event.getClickedBlock().getType().equals(Material.KELP_PLANT)
					&& p.getItemInHand().getType().equals(Material.AIR)
					&& !p.getGameMode().equals(GameMode.CREATIVE)) {
				Location l = event.getClickedBlock().getLocation();
				boolean i = true;
				while (i) {
					l.setY(l.getY() - 1);
					if (!l.getBlock().getType().equals(Material.KELP_PLANT)
							|| l.getBlock().getType().equals(Material.AIR))
						i = false;
					if (l.getY() == 0)
						i = false;

				}
				i = true;
				l.setY(l.getY() + 2);
				ItemStack kelp = new ItemStack(Material.KELP);
				while (i) {
					if (!l.getBlock().getType().equals(Material.KELP_PLANT)) {
						i = false;
						continue;
					}
					l.getBlock().setType(Material.AIR);
					p.getInventory().addItem(kelp);
					l.setY(l.getY() + 1);
				}
			}

			// A brown mushroom block is replaced by air and drops nine brown mushrooms at its
			// position. The event is not cancelled.
			if (event.getClickedBlock().getType().equals(Material.BROWN_MUSHROOM_BLOCK)
					&& p.getItemInHand().getType().equals(Material.AIR)
					&& !p.getGameMode().equals(GameMode.CREATIVE)) {
				event.getClickedBlock().setType(Material.AIR);
				ItemStack brown = new ItemStack(Material.BROWN_MUSHROOM);
				brown.setAmount(9);
				event.getClickedBlock().getWorld().dropItem(event.getClickedBlock().getLocation(), brown);
			}

			// The same as the brown branch, for red mushroom blocks.
			if (event.getClickedBlock().getType().equals(Material.RED_MUSHROOM_BLOCK)
					&& p.getItemInHand().getType().equals(Material.AIR)
					&& !p.getGameMode().equals(GameMode.CREATIVE)) {
				event.getClickedBlock().setType(Material.AIR);
				ItemStack red = new ItemStack(Material.RED_MUSHROOM);
				red.setAmount(9);
				event.getClickedBlock().getWorld().dropItem(event.getClickedBlock().getLocation(), red);
			}
		}
		// Any action other than a right-click on a block ends here, so all crop, cake and cocoa
		// logic below needs RIGHT_CLICK_BLOCK.
		if (!event.getAction().toString().equalsIgnoreCase("RIGHT_CLICK_BLOCK"))
			return false;
		// Block types are matched by their Material enum name, ignoring case.
		if (event.getClickedBlock().getType().toString().equalsIgnoreCase("wheat")) {
			ItemStack bone = new ItemStack(Material.BONE_MEAL);
			// Holding bone meal or sneaking hands the click back to vanilla, so players can still
			// fertilise or place against crops.
			if (event.getPlayer().getItemInHand().getType().equals(bone.getType()))
				return false;
			if (p.isSneaking())
				return false;
			// Cancelled before the ripeness check, so a click on unripe wheat does nothing in the
			// world and only shows the age message.
			event.setCancelled(true);
			// Ripeness is found by comparing the full block-data string, so only the exact form
			// "wheat[age=7]" counts as ripe.
			if (event.getClickedBlock().getState().getBlockData().toString()
					.equalsIgnoreCase("CraftBlockData{minecraft:wheat[age=7]}")) {
				int r = 0;
				// random(3) gives 0, 1 or 2 seeds, and exactly one wheat is always added on top.
				r = random(3);
				ItemStack seeds = new ItemStack(Material.WHEAT_SEEDS);
				ItemStack wheat = new ItemStack(Material.WHEAT);
				for (int i = 0; i < r; i++) {
					event.getClickedBlock().getWorld().dropItem(event.getClickedBlock().getLocation(), seeds);
				}
				Main.getPlugin().saveConfig();
				event.getClickedBlock().getWorld().dropItem(event.getClickedBlock().getLocation(), wheat);
				// Setting the type again replaces the block data with the default state, which
				// resets the crop to age 0 and so replants it in place.
				event.getClickedBlock().getLocation().getBlock().setType(Material.WHEAT);
			} else
				messagesendstatus(p, "wheat", event.getClickedBlock().getState().getBlockData().toString());
		}

		if (event.getClickedBlock().getType().toString().equalsIgnoreCase("potatoes")) {
			ItemStack bone = new ItemStack(Material.BONE_MEAL);
			if (event.getPlayer().getItemInHand().getType().equals(bone.getType()))
				return false;
			if (p.isSneaking())
				return false;
			event.setCancelled(true);
			if (event.getClickedBlock().getState().getBlockData().toString()
					.equalsIgnoreCase("CraftBlockData{minecraft:potatoes[age=7]}")) {
				int i = 0;
				int r = 0;
				// A 0 from random(4) is raised to 1, so 1 to 3 potatoes drop, and 1 is twice as
				// likely as 2 or 3: a roll of 0 or 1 gives 1, 2 gives 2, and 3 gives 3.
				r = random(4);
				if (r == 0) {
					r = 1;
				}
				ItemStack potato = new ItemStack(Material.POTATO);
				Material potatoseed = Material.POTATOES;
				for (; i < r; i++) {
					event.getClickedBlock().getWorld().dropItem(event.getClickedBlock().getLocation(), potato);
				}
				Main.getPlugin().saveConfig();
				// Resetting the type to POTATOES replants at age 0. Carrots below follow the same
				// counts and replanting.
				event.getClickedBlock().getLocation().getBlock().setType(potatoseed);

			} else
				messagesendstatus(p, "potatoes", event.getClickedBlock().getState().getBlockData().toString());
		}

		if (event.getClickedBlock().getType().toString().equalsIgnoreCase("carrots")) {
			ItemStack bone = new ItemStack(Material.BONE_MEAL);
			if (event.getPlayer().getItemInHand().getType().equals(bone.getType()))
				return false;
			if (p.isSneaking())
				return false;
			event.setCancelled(true);
			if (event.getClickedBlock().getState().getBlockData().toString()
					.equalsIgnoreCase("CraftBlockData{minecraft:carrots[age=7]}")) {
				int i = 0;
				int r = 0;
				r = random(4);
				if (r == 0) {
					r = 1;
				}
				ItemStack carrot = new ItemStack(Material.CARROT);
				Material carrotseed = Material.CARROTS;
				for (; i < r; i++) {
					event.getClickedBlock().getWorld().dropItem(event.getClickedBlock().getLocation(), carrot);
				}
				Main.getPlugin().saveConfig();
				event.getClickedBlock().getLocation().getBlock().setType(carrotseed);

			} else
				messagesendstatus(p, "carrots", event.getClickedBlock().getState().getBlockData().toString());
		}

		// Beetroots ripen at age 3, not 7. Each harvest gives one beetroot plus 0 to 2 seeds, then
		// replants.
		if (event.getClickedBlock().getType().toString().equalsIgnoreCase("beetroots")) {
			ItemStack bone = new ItemStack(Material.BONE_MEAL);
			if (event.getPlayer().getItemInHand().getType().equals(bone.getType()))
				return false;
			if (p.isSneaking())
				return false;
			event.setCancelled(true);
			if (event.getClickedBlock().getState().getBlockData().toString()
					.equalsIgnoreCase("CraftBlockData{minecraft:beetroots[age=3]}")) {
				int r = 0;
				r = random(3);
				ItemStack beetroot = new ItemStack(Material.BEETROOT);
				ItemStack seed = new ItemStack(Material.BEETROOT_SEEDS);
				for (int i = 0; i < r; i++) {
					event.getClickedBlock().getWorld().dropItem(event.getClickedBlock().getLocation(), seed);
				}
				event.getClickedBlock().getWorld().dropItem(event.getClickedBlock().getLocation(), beetroot);
				Main.getPlugin().saveConfig();
				event.getClickedBlock().getLocation().getBlock().setType(Material.BEETROOTS);

			} else
				messagesendstatus(p, "beetroots", event.getClickedBlock().getState().getBlockData().toString());
		}

		// Nether wart has no bone-meal check, and only sneaking hands the click back to vanilla.
		// It ripens at age 3.
		if (event.getClickedBlock().getType().toString().equalsIgnoreCase("NETHER_WART")) {
			if (p.isSneaking())
				return false;
			event.setCancelled(true);
			if (event.getClickedBlock().getState().getBlockData().toString()
					.equalsIgnoreCase("CraftBlockData{minecraft:nether_wart[age=3]}")) {
				int i = 0;
				int r = 0;
				// The same 1-to-3 count as potatoes, with 1 twice as likely. Resetting the type to
				// NETHER_WART replants it at age 0.
				r = random(4);
				if (r == 0) {
					r = 1;
				}
				ItemStack netherwart = new ItemStack(Material.NETHER_WART);
				Material seed = Material.NETHER_WART;
				for (; i < r; i++) {
					event.getClickedBlock().getWorld().dropItem(event.getClickedBlock().getLocation(), netherwart);
				}
				Main.getPlugin().saveConfig();
				event.getClickedBlock().getLocation().getBlock().setType(seed);
			} else
				messagesendstatus(p, "nether_wart", event.getClickedBlock().getState().getBlockData().toString());
		}

		// A melon is harvested only when an attached melon stem sits on one of its four horizontal
		// sides. The block becomes air and drops one melon item for each side where a stem is
		// found.
		if (event.getClickedBlock().getType().toString().equalsIgnoreCase("melon")) {
			if (p.isSneaking())
				return false;
			ItemStack MelonBlock = new ItemStack(Material.MELON);
			// getLocation gives a fresh Location, so moving MelonLocation does not move the
			// clicked block. The offsets visit x+1, then x-1, then z-1, then z+1.
			Location MelonLocation = event.getClickedBlock().getLocation();
			MelonLocation.setX(MelonLocation.getX() + 1);
			if ((MelonLocation.getBlock().getType().toString().equalsIgnoreCase("attached_melon_stem"))) {
				event.getClickedBlock().setType(Material.AIR);
				event.getClickedBlock().getWorld().dropItem(event.getClickedBlock().getLocation(), MelonBlock);
			}
			// Going back by 2 from x+1 gives x-1 relative to the melon.
			MelonLocation.setX(MelonLocation.getX() - 2);
			if ((MelonLocation.getBlock().getType().toString().equalsIgnoreCase("attached_melon_stem"))) {
				event.getClickedBlock().setType(Material.AIR);
				event.getClickedBlock().getWorld().dropItem(event.getClickedBlock().getLocation(), MelonBlock);
			}
			// These lines restore x and step z by -1, and the next step of +2 reaches z+1.
			MelonLocation.setX(MelonLocation.getX() + 1);
			MelonLocation.setZ(MelonLocation.getZ() - 1);
			if ((MelonLocation.getBlock().getType().toString().equalsIgnoreCase("attached_melon_stem"))) {
				event.getClickedBlock().setType(Material.AIR);
				event.getClickedBlock().getWorld().dropItem(event.getClickedBlock().getLocation(), MelonBlock);
			}
			MelonLocation.setZ(MelonLocation.getZ() + 2);
			if ((MelonLocation.getBlock().getType().toString().equalsIgnoreCase("attached_melon_stem"))) {
				event.getClickedBlock().setType(Material.AIR);
				event.getClickedBlock().getWorld().dropItem(event.getClickedBlock().getLocation(), MelonBlock);
			}

		}

		// The same four-sided stem check as the melon branch, for pumpkins and attached pumpkin
		// stems.
		if (event.getClickedBlock().getType().toString().equalsIgnoreCase("pumpkin")) {
			if (p.isSneaking())
				return false;
			ItemStack PumpkinBlock = new ItemStack(Material.PUMPKIN);
			Location PumpkinLocation = event.getClickedBlock().getLocation();
			PumpkinLocation.setX(PumpkinLocation.getX() + 1);
			if ((PumpkinLocation.getBlock().getType().toString().equalsIgnoreCase("attached_pumpkin_stem"))) {
				event.getClickedBlock().setType(Material.AIR);
				event.getClickedBlock().getWorld().dropItem(event.getClickedBlock().getLocation(), PumpkinBlock);
			}
			PumpkinLocation.setX(PumpkinLocation.getX() - 2);
			if ((PumpkinLocation.getBlock().getType().toString().equalsIgnoreCase("attached_pumpkin_stem"))) {
				event.getClickedBlock().setType(Material.AIR);
				event.getClickedBlock().getWorld().dropItem(event.getClickedBlock().getLocation(), PumpkinBlock);
			}
			PumpkinLocation.setX(PumpkinLocation.getX() + 1);
			PumpkinLocation.setZ(PumpkinLocation.getZ() - 1);
			if ((PumpkinLocation.getBlock().getType().toString().equalsIgnoreCase("attached_pumpkin_stem"))) {
				event.getClickedBlock().setType(Material.AIR);
				event.getClickedBlock().getWorld().dropItem(event.getClickedBlock().getLocation(), PumpkinBlock);
			}
			PumpkinLocation.setZ(PumpkinLocation.getZ() + 2);
			if ((PumpkinLocation.getBlock().getType().toString().equalsIgnoreCase("attached_pumpkin_stem"))) {
				event.getClickedBlock().setType(Material.AIR);
				event.getClickedBlock().getWorld().dropItem(event.getClickedBlock().getLocation(), PumpkinBlock);
			}

		}

		// Refilling a cake needs sneaking and wheat in hand. Any other click on a cake is left to
		// vanilla.
		if (event.getClickedBlock().getType().toString().equalsIgnoreCase("cake")) {
			if (!p.isSneaking())
				return false;
			if (!p.getItemInHand().getType().toString().equalsIgnoreCase("wheat"))
				return false;
			event.setCancelled(true);
			// Bites are read from the block-data string. Strings matching none of bites 0 to 6
			// leave bite at 0.
			String sbites = event.getClickedBlock().getState().getBlockData().toString();
			int bite = 0;
			if (sbites.equalsIgnoreCase("CraftBlockData{minecraft:cake[bites=0]}"))
				bite = 0;
			if (sbites.equalsIgnoreCase("CraftBlockData{minecraft:cake[bites=1]}"))
				bite = 1;
			if (sbites.equalsIgnoreCase("CraftBlockData{minecraft:cake[bites=2]}"))
				bite = 2;
			if (sbites.equalsIgnoreCase("CraftBlockData{minecraft:cake[bites=3]}"))
				bite = 3;
			if (sbites.equalsIgnoreCase("CraftBlockData{minecraft:cake[bites=4]}"))
				bite = 4;
			if (sbites.equalsIgnoreCase("CraftBlockData{minecraft:cake[bites=5]}"))
				bite = 5;
			if (sbites.equalsIgnoreCase("CraftBlockData{minecraft:cake[bites=6]}"))
				bite = 6;
			// A full cake (bites 0), or one whose state did not match, cannot be refilled, so no
			// wheat is used.
			if (bite == 0)
				return false;
			// One wheat restores one slice. Example: bites=3 becomes bites=2.
			bite = bite - 1;
			Cake cake = (Cake) event.getClickedBlock().getBlockData();
			cake.setBites(bite);
			event.getClickedBlock().setBlockData(cake);
			// A copy of the held stack is changed and set back, so exactly one wheat is taken per
			// refill.
			ItemStack wheat = new ItemStack(p.getItemInHand());
			// A single wheat is removed by clearing the hand, and that path returns at once.
			if (wheat.getAmount() == 1) {
				p.setItemInHand(null);
				return false;
			} else {
				wheat.setAmount(wheat.getAmount() - 1);
				p.setItemInHand(wheat);
			}

		}

		// Cocoa is harvested bare-handed outside creative mode, and only at age 2 with any of the
		// four facings.
		if (event.getClickedBlock().getType().equals(Material.COCOA)
				&& !p.getGameMode().equals(GameMode.CREATIVE) && p.getItemInHand().getType().equals(Material.AIR)) {
			if (event.getClickedBlock().getState().getBlockData().toString()
					.equalsIgnoreCase("CraftBlockData{minecraft:cocoa[age=2,facing=north]}")
					|| event.getClickedBlock().getState().getBlockData().toString()
							.equalsIgnoreCase("CraftBlockData{minecraft:cocoa[age=2,facing=south]}")
					|| event.getClickedBlock().getState().getBlockData().toString()
							.equalsIgnoreCase("CraftBlockData{minecraft:cocoa[age=2,facing=west]}")
					|| event.getClickedBlock().getState().getBlockData().toString()
							.equalsIgnoreCase("CraftBlockData{minecraft:cocoa[age=2,facing=east]}")) {
				ItemStack CocoaBeans = new ItemStack(Material.COCOA_BEANS);
				CocoaBeans.setAmount(3);
				// The cocoa's own material is kept so the pod can be reset to a young pod of the
				// same type.
				Location CocoaLocation = event.getClickedBlock().getLocation();
				Material CocoaM = event.getClickedBlock().getType();
				MaterialData data = event.getClickedBlock().getState().getData();
				// The facing is read through the legacy MaterialData cocoa view before any reset,
				// because the reset changes the block data.
				BlockFace facingc = ((CocoaPlant)data).getFacing();
				// For each of the four horizontal neighbours that is a jungle log, the pod is
				// reset and three cocoa beans drop. Neighbours are checked at x+1, x-1, z-1 and
				// z+1.
				CocoaLocation.setX(CocoaLocation.getX() + 1);

				if (CocoaLocation.getBlock().getType().equals(Material.JUNGLE_LOG)) {
					event.getClickedBlock().setType(CocoaM);
					event.getClickedBlock().getWorld().dropItem(event.getClickedBlock().getLocation(), CocoaBeans);

				}

				CocoaLocation.setX(CocoaLocation.getX() - 2);
				if (CocoaLocation.getBlock().getType().equals(Material.JUNGLE_LOG)) {
					event.getClickedBlock().setType(CocoaM);
					event.getClickedBlock().getWorld().dropItem(event.getClickedBlock().getLocation(), CocoaBeans);
				}

				CocoaLocation.setX(CocoaLocation.getX() + 1);
				CocoaLocation.setZ(CocoaLocation.getZ() - 1);

				if (CocoaLocation.getBlock().getType().equals(Material.JUNGLE_LOG)) {
					event.getClickedBlock().setType(CocoaM);
					event.getClickedBlock().getWorld().dropItem(event.getClickedBlock().getLocation(), CocoaBeans);
				}

				CocoaLocation.setZ(CocoaLocation.getZ() + 2);
				if (CocoaLocation.getBlock().getType().equals(Material.JUNGLE_LOG)) {
					event.getClickedBlock().setType(CocoaM);
					event.getClickedBlock().getWorld().dropItem(event.getClickedBlock().getLocation(), CocoaBeans);
				}
				// resetting the type loses the facing, so restore it
				Block CocoaB = event.getClickedBlock();
				BlockData blockcocoa = CocoaB.getBlockData();
				if (blockcocoa instanceof Directional) {
			          ((Directional)blockcocoa).setFacing(facingc);
			          CocoaB.setBlockData(blockcocoa);
			        }
				
			}
		}

		return false;
	}


	/**
	 * Shows the crop's growth age on the action bar, in the form "<crop> <isage text> <age>".
	 * Example: potatoes at age=4 shows "potato", the lang text and 4.
	 */
	public static void messagesendstatus(Player p, String material, String status) {
		File f = new File("plugins/BetterMatrix/lang.yml");
		YamlConfiguration lang = YamlConfiguration.loadConfiguration(f);
		// Only ages 0 to 7 in the exact string form are matched. Anything else leaves the age at
		// 0.
		int a = 0;
		if (status.equalsIgnoreCase("CraftBlockData{minecraft:" + material + "[age=7]}"))
			a = 7;
		if (status.equalsIgnoreCase("CraftBlockData{minecraft:" + material + "[age=6]}"))
			a = 6;
		if (status.equalsIgnoreCase("CraftBlockData{minecraft:" + material + "[age=5]}"))
			a = 5;
		if (status.equalsIgnoreCase("CraftBlockData{minecraft:" + material + "[age=4]}"))
			a = 4;
		if (status.equalsIgnoreCase("CraftBlockData{minecraft:" + material + "[age=3]}"))
			a = 3;
		if (status.equalsIgnoreCase("CraftBlockData{minecraft:" + material + "[age=2]}"))
			a = 2;
		if (status.equalsIgnoreCase("CraftBlockData{minecraft:" + material + "[age=1]}"))
			a = 1;
		if (status.equalsIgnoreCase("CraftBlockData{minecraft:" + material + "[age=0]}"))
			a = 0;

		// Potatoes and beetroots are shown by their item names. Other names, such as nether_wart,
		// are shown as passed.
		if (material.equalsIgnoreCase("potatoes"))
			material = "potato";
		if (material.equalsIgnoreCase("beetroots"))
			material = "beetroot";
		p.spigot().sendMessage(ChatMessageType.ACTION_BAR, (new TextComponent(
				ChatColor.DARK_GREEN + material + " " + lang.getString("isage") + " " + ChatColor.GREEN + a)));
	}

	/**
	 * Returns a number from 0 up to max - 1. Random.nextInt throws IllegalArgumentException when
	 * max is zero or negative.
	 */
	public static int random(int max) {
		int randomnumber;
		// A new Random is made on each call, so calls share no state.
		Random zufall = new Random();
		randomnumber = zufall.nextInt(max);
		return randomnumber;
	}

	/**
	 * Returns true as soon as one slot in getContents is null, which means empty. A full inventory
	 * returns false.
	 */
	public boolean hasAvaliableSlot(Player player) {
		final Inventory inv = player.getInventory();
		Boolean check = false;
		for (final ItemStack item : inv.getContents()) {
			if (item == null) {
				check = true;
				break;
			}
		}
		return check;
	}

}
