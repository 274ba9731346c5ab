/*
 * Builds and opens a nine-slot food menu for a player, labelling each item from lang.yml and
 * giving it a display name and custom model data. A player without the food permission is instead
 * passed to PlayerClickInventoryListener.generate_inventory_recipe with the argument 7, and the
 * menu is not built. A non-player sender only gets a language message printed to standard output.
 */
package de.rennonia.bettermatrix.commands;

import de.rennonia.bettermatrix.listeners.PlayerClickInventoryListener;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Food implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The language file is loaded before the sender check because both branches need a string
        // from it: the menu labels for players and the error text for the console.
        File f = new File("plugins/BetterMatrix/lang.yml");
        YamlConfiguration lang = YamlConfiguration.loadConfiguration(f);

        if (sender instanceof Player){
            Player p = (Player) sender;
            if (!p.hasPermission("bettermatrix.food")){
                // Players lacking the permission are handed to the listener's method instead of
                // the menu, and the method returns at once so no inventory is created for them.
                PlayerClickInventoryListener.generate_inventory_recipe(p, 7);
                return false;
            }

            // A null holder with nine slots gives one row, which fits exactly the nine items
            // placed in slots 0 to 8 below.
            Inventory food = Bukkit.createInventory(null, 9, "BetterMatrix || Food");

            // get strings
            String cupcakeS = lang.getString("cupcake");
            String nether_appleS = lang.getString("netherapple");
            String sandwichS = lang.getString("sandwich1");
            String sandwich1S = lang.getString("sandwich2");
            String sandwich2S = lang.getString("sandwich3");
            String cocoaS = lang.getString("cocoa");
            String icecreamS = lang.getString("icecream");
            String pizzaS = lang.getString("pizza");
            String recipeS = lang.getString("recipe");

            // creating items
            ItemStack cupcake = new ItemStack(Material.CARROT);
            ItemMeta cupcakeMeta = cupcake.getItemMeta();
            cupcakeMeta.setDisplayName(cupcakeS);
            // Items that share a material differ only by name and model data. For example, CARROT
            // with 1111 is the cupcake and CARROT with 1112 is the pizza, while BREAD uses 1111,
            // 1112 and 1113 for the three sandwiches.
            cupcakeMeta.setCustomModelData(1111);
            cupcake.setItemMeta(cupcakeMeta);

            ItemStack nether_apple = new ItemStack(Material.APPLE);
            ItemMeta naMeta = nether_apple.getItemMeta();
            naMeta.setDisplayName(nether_appleS);
            naMeta.setCustomModelData(1111);
            nether_apple.setItemMeta(naMeta);

            ItemStack sandwich = new ItemStack(Material.BREAD);
            ItemMeta sandMeta = sandwich.getItemMeta();
            sandMeta.setDisplayName(sandwichS);
            sandMeta.setCustomModelData(1111);
            sandwich.setItemMeta(sandMeta);

            ItemStack sandwich1 = new ItemStack(Material.BREAD);
            ItemMeta sandMeta1 = sandwich.getItemMeta();
            sandMeta1.setDisplayName(sandwich1S);
            sandMeta1.setCustomModelData(1112);
            sandwich1.setItemMeta(sandMeta1);

            ItemStack sandwich2 = new ItemStack(Material.BREAD);
            ItemMeta sandMeta2 = sandwich.getItemMeta();
            sandMeta2.setDisplayName(sandwich2S);
            sandMeta2.setCustomModelData(1113);
            sandwich2.setItemMeta(sandMeta2);

            ItemStack icescream = new ItemStack(Material.COOKIE);
            ItemMeta iceMeta = icescream.getItemMeta();
            iceMeta.setDisplayName(icecreamS);
            iceMeta.setCustomModelData(1111);
            icescream.setItemMeta(iceMeta);

            ItemStack cocoa = new ItemStack(Material.HONEY_BOTTLE);
            ItemMeta cocoaMeta = cocoa.getItemMeta();
            cocoaMeta.setDisplayName(cocoaS);
            cocoaMeta.setCustomModelData(1111);
            cocoa.setItemMeta(cocoaMeta);

            ItemStack pizza = new ItemStack(Material.CARROT);
            ItemMeta pizzaMeta = pizza.getItemMeta();
            pizzaMeta.setDisplayName(pizzaS);
            pizzaMeta.setCustomModelData(1112);
            pizza.setItemMeta(pizzaMeta);

            ItemStack recipes = new ItemStack(Material.RABBIT_FOOT);
            ItemMeta recipesMeta = recipes.getItemMeta();
            recipesMeta.setDisplayName(recipeS);
            recipesMeta.setCustomModelData(1111);
            recipes.setItemMeta(recipesMeta);


            // The slot order fixes the menu layout: the food items fill slots 0 to 7 and the
            // recipe item takes the last slot, 8.
            food.setItem(0, pizza);
            food.setItem(1, sandwich);
            food.setItem(2, sandwich1);
            food.setItem(3, sandwich2);
            food.setItem(4, cupcake);
            food.setItem(5, cocoa);
            food.setItem(6, icescream);
            food.setItem(7, nether_apple);
            food.setItem(8, recipes);

            p.openInventory(food);

        }else{
            String errorS = lang.getString("onlyplayercommand");
            // There is no player to message here, so the text goes to standard output instead of
            // the sender.
            System.out.println(errorS);
        }
        // Both branches return false, and Bukkit treats false from onCommand as a failed command,
        // which can cause the command's usage text to be sent.
        return false;
    }
}
