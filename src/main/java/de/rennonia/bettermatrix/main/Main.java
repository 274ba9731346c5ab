/*
 * Sets up the plugin when it is enabled: it registers five event listeners and five command
 * executors, and it creates lang.yml and core.yml if needed and adds any missing default keys to
 * them. It then builds custom food items from vanilla materials, marked by display name and custom
 * model data, and registers their crafting recipes. It ends by starting two repeating scheduler
 * tasks. The static plugin field is set first, so getPlugin returns this instance to the rest of
 * onEnable and to other classes; before onEnable runs it returns null.
 */
package de.rennonia.bettermatrix.main;

import de.rennonia.bettermatrix.commands.ActivateCore;
import de.rennonia.bettermatrix.commands.DispenserFarmer;
import de.rennonia.bettermatrix.commands.Food;
import de.rennonia.bettermatrix.commands.LootPool;
import de.rennonia.bettermatrix.commands.ReloadFarmer;
import de.rennonia.bettermatrix.listeners.PlayerClickInventoryListener;
import de.rennonia.bettermatrix.listeners.PlayerCloseInventory;
import de.rennonia.bettermatrix.listeners.PlayerEatItem;
import de.rennonia.bettermatrix.listeners.PlayerInteractListener;
import de.rennonia.bettermatrix.listeners.PlayerPlaceBlock;
import de.rennonia.bettermatrix.updatecore.UpdateCore;
import de.rennonia.bettermatrix.updateinv.UpdateInventory;
import de.rennonia.bettermatrix.updatemushroom.UpdateMushroom;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	/**
	 * Holds the enabled instance for getPlugin; it is null until onEnable assigns it.
	 */
	private static Main plugin;

	public void onEnable() {
		// Assigned before anything else so that the getPlugin calls later in this method, and in
		// the listeners and commands, get this instance rather than null.
		plugin = this;
		System.out.println("[BetterMatrix] >> Enabled!");
		PluginManager pluginManager = Bukkit.getPluginManager();
		pluginManager.registerEvents(new PlayerInteractListener(), this);
		pluginManager.registerEvents(new PlayerPlaceBlock(), this);
		pluginManager.registerEvents(new PlayerEatItem(), this);
		pluginManager.registerEvents(new PlayerClickInventoryListener(), this);
		pluginManager.registerEvents(new PlayerCloseInventory(), this);
		// Each command name must be declared in the plugin descriptor; otherwise getCommand yields
		// null, setExecutor throws, and the rest of onEnable never runs.
		getCommand("farmer").setExecutor(new DispenserFarmer());
		getCommand("updatefarmer").setExecutor(new ReloadFarmer());
		getCommand("food").setExecutor(new Food());
		getCommand("activateseacore").setExecutor(new ActivateCore());
		getCommand("lootpool").setExecutor(new LootPool());
		// Each recipe needs its own key under this plugin's namespace; these keys are passed to
		// the recipes built below.
		NamespacedKey cupkey = new NamespacedKey(this, "cupcake");
		NamespacedKey applekey = new NamespacedKey(this, "nether_apple");
		NamespacedKey sandwichkey = new NamespacedKey(this, "sandwich");
		NamespacedKey sandwichkey1 = new NamespacedKey(this, "sandwich1");
		NamespacedKey sandwichkey2 = new NamespacedKey(this, "sandwich2");
		NamespacedKey icescreamkey = new NamespacedKey(this, "icescream");
		NamespacedKey cocoaKey = new NamespacedKey(this, "cocoa");
		NamespacedKey pizzaKey = new NamespacedKey(this, "pizza");
		NamespacedKey slimeKey = new NamespacedKey(this, "slime");
		NamespacedKey honeyKey = new NamespacedKey(this, "honeycomb");

		// Create Language yml

		File f = new File("plugins/BetterMatrix/lang.yml");
		// The path is relative to the server's working directory, and createNewFile creates only
		// the file, not its folder; an IOException is printed and startup goes on.
		if (!f.exists()) {
			try {
				f.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		YamlConfiguration lang = YamlConfiguration.loadConfiguration(f);
		// addDefault only registers fallbacks; copyDefaults(true) followed by save writes just the
		// missing keys into the file, so translations a server owner has edited survive restarts.
		lang.addDefault("onload1", "Fletching Table update speed is");
		lang.addDefault("onload2", "every");
		lang.addDefault("onload3", "ticks!");
		lang.addDefault("isage", "is age");
		lang.addDefault("cupcake", "cupcake");
		lang.addDefault("netherapple", "nether apple");
		lang.addDefault("sandwich1", "sandwich");
		lang.addDefault("sandwich2", "sandwich");
		lang.addDefault("sandwich3", "sandwich");
		lang.addDefault("cocoa", "cocoa");
		lang.addDefault("icecream", "icecream");
		lang.addDefault("pizza", "minecraft pizza");
		lang.addDefault("recipe", "recipes");
		lang.addDefault("Back", "back");
		lang.addDefault("Next", "next");
		lang.addDefault("crafting", "crafting");
		lang.addDefault("CoreNotCorrect", "The Structure is incorrect! Please Stand on the highest lapis block!");
		lang.addDefault("CoreActivatet", "You activatet the core!");
		lang.addDefault("CoreExist", "CoreExist!");
		lang.addDefault("onlyplayercommand", "This command is only for players!");
		try {
			lang.options().copyDefaults(true);
			lang.save(f);
		} catch (IOException e) {
			e.printStackTrace();
		}
		File fc = new File("plugins/BetterMatrix/core.yml");
		if (!fc.exists()) {
			try {
				fc.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		YamlConfiguration core = YamlConfiguration.loadConfiguration(fc);
		// The core count starts at 0 the first time; a count already stored in core.yml is kept.
		core.addDefault("Core.cores", 0);
		try {
			core.options().copyDefaults(true);
			core.save(fc);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Read after the defaults are merged, so each call returns the file's value or, failing
		// that, the English default.
		String cupcakeS = lang.getString("cupcake");
		String nether_appleS = lang.getString("netherapple");
		String sandwichS = lang.getString("sandwich1");
		String sandwich1S = lang.getString("sandwich2");
		String sandwich2S = lang.getString("sandwich3");
		String cocoaS = lang.getString("cocoa");
		String icecreamS = lang.getString("icecream");
		String pizzaS = lang.getString("pizza");

		// recipe cupcake

		ItemStack cupcake = new ItemStack(Material.CARROT);
		// Custom items stay vanilla materials, told apart only by name and model data: cupcake is
		// carrot with 1111, while pizza below is carrot with 1112.
		ItemMeta cupcakeMeta = cupcake.getItemMeta();
		cupcakeMeta.setDisplayName(cupcakeS);
		cupcakeMeta.setCustomModelData(1111);
		cupcake.setItemMeta(cupcakeMeta);
		// One craft yields a stack of five cupcakes.
		cupcake.setAmount(5);
		ShapedRecipe cupcaker = new ShapedRecipe(cupkey, cupcake);
		// The rows run top to bottom, and each letter is bound to a material by setIngredient;
		// here it is sugar on top, egg-milk-egg in the middle and wheat at the bottom.
		cupcaker.shape("sss", "eme", "www");
		cupcaker.setIngredient('s', Material.SUGAR);
		cupcaker.setIngredient('m', Material.MILK_BUCKET);
		cupcaker.setIngredient('e', Material.EGG);
		cupcaker.setIngredient('w', Material.WHEAT);

		// recipe nether apple

		ItemStack nether_apple = new ItemStack(Material.APPLE);
		ItemMeta naMeta = nether_apple.getItemMeta();
		naMeta.setDisplayName(nether_appleS);
		naMeta.setCustomModelData(1111);
		nether_apple.setItemMeta(naMeta);
		ShapedRecipe nar = new ShapedRecipe(applekey, nether_apple);
		nar.shape("nnn", "nan", "nnn");
		nar.setIngredient('n', Material.NETHER_WART);
		nar.setIngredient('a', Material.APPLE);

		// recipe sandwiches

		ItemStack sandwich = new ItemStack(Material.BREAD);
		ItemMeta sandMeta = sandwich.getItemMeta();
		sandMeta.setDisplayName(sandwichS);
		sandMeta.setCustomModelData(1111);
		sandwich.setItemMeta(sandMeta);
		ItemStack sandwich1 = new ItemStack(Material.BREAD);
		// Starts from the first sandwich's meta, which already has sandwichS and 1111, and
		// overwrites both, so name and model data are the only fields that differ.
		ItemMeta sandMeta1 = sandwich.getItemMeta();
		sandMeta1.setDisplayName(sandwich1S);
		sandMeta1.setCustomModelData(1112);
		sandwich1.setItemMeta(sandMeta1);
		ItemStack sandwich2 = new ItemStack(Material.BREAD);
		ItemMeta sandMeta2 = sandwich.getItemMeta();
		sandMeta2.setDisplayName(sandwich2S);
		sandMeta2.setCustomModelData(1113);
		sandwich2.setItemMeta(sandMeta2);
		// The three sandwich recipes share the bread and seagrass frame and differ only in the
		// centre meat: beef gives model data 1111, porkchop 1112 and mutton 1113.
		ShapedRecipe sandr1 = new ShapedRecipe(sandwichkey, sandwich);
		sandr1.shape("bbb", "sms", "bbb");
		sandr1.setIngredient('b', Material.BREAD);
		sandr1.setIngredient('s', Material.SEAGRASS);
		sandr1.setIngredient('m', Material.COOKED_BEEF);
		ShapedRecipe sandr2 = new ShapedRecipe(sandwichkey1, sandwich1);
		sandr2.shape("bbb", "sms", "bbb");
		sandr2.setIngredient('b', Material.BREAD);
		sandr2.setIngredient('s', Material.SEAGRASS);
		sandr2.setIngredient('m', Material.COOKED_PORKCHOP);
		ShapedRecipe sandr3 = new ShapedRecipe(sandwichkey2, sandwich2);
		sandr3.shape("bbb", "sms", "bbb");
		sandr3.setIngredient('b', Material.BREAD);
		sandr3.setIngredient('s', Material.SEAGRASS);
		sandr3.setIngredient('m', Material.COOKED_MUTTON);

		// recipe icescream

		ItemStack icescream = new ItemStack(Material.COOKIE);
		ItemMeta iceMeta = icescream.getItemMeta();
		iceMeta.setDisplayName(icecreamS);
		iceMeta.setCustomModelData(1111);
		// The amount is not part of the meta, so setting it before setItemMeta still gives a
		// result of eight cookies.
		icescream.setAmount(8);
		icescream.setItemMeta(iceMeta);
		ShapedRecipe icer = new ShapedRecipe(icescreamkey, icescream);
		icer.shape("iii", "imi", "iii");
		icer.setIngredient('i', Material.ICE);
		icer.setIngredient('m', Material.MILK_BUCKET);

		// recipe cocoa

		ItemStack cocoa = new ItemStack(Material.HONEY_BOTTLE);
		ItemMeta cocoaMeta = cocoa.getItemMeta();
		cocoaMeta.setDisplayName(cocoaS);
		cocoaMeta.setCustomModelData(1111);
		cocoa.setItemMeta(cocoaMeta);
		ShapedRecipe cocoar = new ShapedRecipe(cocoaKey, cocoa);
		cocoar.shape("asa", "bmc", "aoa");
		cocoar.setIngredient('a', Material.AIR);
		cocoar.setIngredient('s', Material.STICK);
		cocoar.setIngredient('b', Material.MAGMA_CREAM);
		cocoar.setIngredient('c', Material.COCOA_BEANS);
		cocoar.setIngredient('o', Material.GLASS_BOTTLE);
		cocoar.setIngredient('m', Material.MILK_BUCKET);

		// Recipe pizza

		ItemStack pizza = new ItemStack(Material.CARROT);
		ItemMeta pizzaMeta = pizza.getItemMeta();
		pizzaMeta.setDisplayName(pizzaS);
		pizzaMeta.setCustomModelData(1112);
		pizza.setItemMeta(pizzaMeta);
		ShapedRecipe pizzar = new ShapedRecipe(pizzaKey, pizza);
		// Uses the cupcake grid with slime balls in the top row, so the two recipes differ in that
		// row and in the model data of their carrot result.
		pizzar.shape("sss", "eme", "www");
		pizzar.setIngredient('w', Material.WHEAT);
		pizzar.setIngredient('s', Material.SLIME_BALL);
		pizzar.setIngredient('e', Material.EGG);
		pizzar.setIngredient('m', Material.MILK_BUCKET);

		// Recipe Slime

		ItemStack slimeI = new ItemStack(Material.SLIME_BALL);
		// The four ingredients of a shapeless recipe may sit anywhere in the grid; slime and
		// honeycomb share bowl, cobblestone and scute and differ in the fourth item.
		ShapelessRecipe slime = new ShapelessRecipe(slimeKey, slimeI);
		slime.addIngredient(Material.BOWL);
		slime.addIngredient(Material.COBBLESTONE);
		slime.addIngredient(Material.SCUTE);
		slime.addIngredient(Material.ENDER_PEARL);

		// Recipe Honeycomb

		ItemStack honey = new ItemStack(Material.HONEYCOMB);
		ShapelessRecipe honeycomb = new ShapelessRecipe(honeyKey, honey);
		honeycomb.addIngredient(Material.BOWL);
		honeycomb.addIngredient(Material.COBBLESTONE);
		honeycomb.addIngredient(Material.SCUTE);
		honeycomb.addIngredient(Material.BLAZE_POWDER);

		// add recipes

		getServer().addRecipe(pizzar);
		getServer().addRecipe(cocoar);
		getServer().addRecipe(icer);
		getServer().addRecipe(sandr3);
		getServer().addRecipe(sandr2);
		getServer().addRecipe(sandr1);
		getServer().addRecipe(nar);
		getServer().addRecipe(cupcaker);
		getServer().addRecipe(honeycomb);
		getServer().addRecipe(slime);

		// Writes the bundled config.yml only when no config file exists yet, so the
		// FletchingTableUpdateSpeed lookup below reads the saved file.
		getPlugin().saveDefaultConfig();
		// Both the delay and the period are 1400 ticks, which is 70 seconds at 20 ticks per
		// second; each run updates the mushrooms and then the water cores on the main thread.
		Bukkit.getScheduler().runTaskTimer(getPlugin(), new Runnable() {

			public void run() {
				UpdateMushroom.updatemushroom();
				UpdateCore.UpdateWaterCore();
			}
		}, 1400, 1400);

		// Starts as a space so that a missing key fails the check below: the key is written as
		// "normal", the else branch sets 20 ticks, and the log shows the space as the speed.
		String updatefletchingS = " ";
		int updatefletching = 20;
		if (getConfig().isSet("Server.FletchingTableUpdateSpeed")) {
			updatefletchingS = getConfig().getString("Server.FletchingTableUpdateSpeed");
		} else {
			getConfig().set("Server.FletchingTableUpdateSpeed", "normal");
			getPlugin().saveConfig();
		}
		// The comparison ignores case, so "FAST" works too. It maps normal to 20, fast to 10 and
		// slow to 60 ticks; any other value, such as "medium", is replaced with "normal" and
		// saved.
		if (updatefletchingS.equalsIgnoreCase("normal") || updatefletchingS.equalsIgnoreCase("slow")
				|| updatefletchingS.equalsIgnoreCase("fast")) {
			if (updatefletchingS.equalsIgnoreCase("normal")) {
				updatefletching = 20;
			}
			if (updatefletchingS.equalsIgnoreCase("fast")) {
				updatefletching = 10;
			}
			if (updatefletchingS.equalsIgnoreCase("slow")) {
				updatefletching = 60;
			}
		} else {
			getConfig().set("Server.FletchingTableUpdateSpeed", "normal");
			updatefletching = 20;
			getPlugin().saveConfig();
		}
		String onload1 = lang.getString("onload1");
		String onload2 = lang.getString("onload2");
		String onload3 = lang.getString("onload3");

		// With "fast" and the default texts, this prints "Fletching Table update speed is fast
		// every 10 ticks!" after the prefix.
		System.out
				.println("[BetterMatrix] >> " + onload1 + " " + updatefletchingS + " " + onload2 + " " + updatefletching + " " + onload3);
		// Uses the period chosen above as both delay and period; with "slow" this is 60 ticks, or
		// 3 seconds, and every online player's fletching inventory is refreshed on each run.
		Bukkit.getScheduler().runTaskTimer(getPlugin(), new Runnable() {

			public void run() {
				for (Player p : Bukkit.getOnlinePlayers()) {
					UpdateInventory.updatefletchinginv(p);
				}
			}
		}, updatefletching, updatefletching);
	}

	/**
	 * Returns the instance stored at the start of onEnable, so callers that run before the plugin
	 * is enabled get null.
	 */
	public static Main getPlugin() {
		return plugin;
	}
}
