/*
 * Checks what enabling the plugin leaves behind. It looks for every listed message key in
 * lang.yml, a core counter of 0 in core.yml and the normal fletching-table speed in config.yml. It
 * also checks the executor class behind each command and the result type of each registered
 * recipe. Finally, a fletching table menu must fill its result slot on its own once the arrow
 * ingredients are in.
 */
package de.rennonia.bettermatrix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.rennonia.bettermatrix.commands.ActivateCore;
import de.rennonia.bettermatrix.commands.DispenserFarmer;
import de.rennonia.bettermatrix.commands.Food;
import de.rennonia.bettermatrix.commands.LootPool;
import de.rennonia.bettermatrix.commands.ReloadFarmer;
import de.rennonia.bettermatrix.main.Main;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Order 1 puts this class first wherever JUnit orders classes by this annotation. The core counter
 * check below expects that no core has been activated yet.
 */
@Order(1)
class EnableTest extends PluginRun {
    @Test
    void enablesWithItsFilesCommandsRecipesAndFletchingTask() throws Exception {
        // The second argument names the absent key in the failure message.
        YamlConfiguration lang = YamlConfiguration.loadConfiguration(new File("plugins/BetterMatrix/lang.yml"));
        for (String key : List.of("onload1", "onload2", "onload3", "isage", "cupcake", "netherapple", "sandwich1", "sandwich2",
                "sandwich3", "cocoa", "icecream", "pizza", "recipe", "Back", "Next", "crafting", "CoreNotCorrect",
                "CoreActivatet", "CoreExist"))
            assertTrue(lang.isSet(key), key);
        // Core.cores counts activated cores, so it stays 0 until the activate command succeeds.
        assertEquals(0, YamlConfiguration.loadConfiguration(new File("plugins/BetterMatrix/core.yml")).get("Core.cores"));
        assertEquals("normal", YamlConfiguration.loadConfiguration(new File("plugins/BetterMatrix/config.yml"))
                .getString("Server.FletchingTableUpdateSpeed"));

        // Each command must be bound to its own executor class.
        Main plugin = Main.getPlugin();
        assertInstanceOf(DispenserFarmer.class, plugin.getCommand("farmer").getExecutor());
        assertInstanceOf(ReloadFarmer.class, plugin.getCommand("updatefarmer").getExecutor());
        assertInstanceOf(Food.class, plugin.getCommand("food").getExecutor());
        assertInstanceOf(ActivateCore.class, plugin.getCommand("activateseacore").getExecutor());
        assertInstanceOf(LootPool.class, plugin.getCommand("lootpool").getExecutor());
        // Each recipe key is looked up in the plugin's namespace, and its result must have the
        // paired material; for example, the cupcake key gives a carrot. The key appears in any
        // failure message.
        Map.of("cupcake", Material.CARROT, "nether_apple", Material.APPLE, "sandwich", Material.BREAD, "sandwich1",
                Material.BREAD, "sandwich2", Material.BREAD, "icescream", Material.COOKIE, "cocoa", Material.HONEY_BOTTLE,
                "pizza", Material.CARROT, "slime", Material.SLIME_BALL, "honeycomb", Material.HONEYCOMB)
                .forEach((key, result) -> assertEquals(result,
                        server.getRecipe(new NamespacedKey(plugin, key)).getResult().getType(), key));

        Player p = join("Fletcher");
        // Right-clicking the table opens the plugin's menu in place of the vanilla one.
        rightClick(p, block(10, 64, 10, "fletching_table"));
        Inventory menu = p.getOpenInventory().getTopInventory();
        // Slots 10, 11 and 12 take feather, stick and flint. No click follows, so only a scheduled
        // task can set the result.
        menu.setItem(10, new ItemStack(Material.FEATHER));
        menu.setItem(11, new ItemStack(Material.STICK));
        menu.setItem(12, new ItemStack(Material.FLINT));
        // Twenty ticks are enough for that task at the normal speed read above.
        ticks(20);
        assertEquals(Material.ARROW, menu.getItem(16).getType());
    }
}
