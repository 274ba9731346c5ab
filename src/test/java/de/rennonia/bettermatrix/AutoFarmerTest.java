/*
 * Tests the auto farmers. The farmer command turns a held dispenser stack into the farmer item,
 * and placing that item records the block in config.yml. The update command then makes each
 * recorded farmer harvest fully grown wheat directly ahead of it and leave young wheat alone. The
 * file also checks that a renamed carrot cannot be planted while a plain one can, and that a place
 * event with nothing in the main hand does not throw.
 */
package de.rennonia.bettermatrix;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.rennonia.bettermatrix.listeners.PlayerPlaceBlock;

import java.io.File;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class AutoFarmerTest extends PluginRun {
    /**
     * Gives the player 16 dispensers, converts them with the farmer command, and places a
     * dispenser facing the given way at x 30, y 64 and the given z.
     */
    private static Block placeFarmer(Player p, int z, String facing) {
        p.setItemInHand(new ItemStack(Material.DISPENSER, 16));
        server.dispatchCommand(p, "farmer");
        // The command only changes the item meta, so the stack keeps all 16 items.
        assertEquals(3344, p.getItemInHand().getItemMeta().getCustomModelData());
        assertEquals(16, p.getItemInHand().getAmount());
        Block farmer = block(30, 64, z, "dispenser[facing=" + facing + "]");
        place(p, farmer);
        return farmer;
    }

    private static Inventory contents(Block dispenser) {
        return ((InventoryHolder) dispenser.getState()).getInventory();
    }

    @Test
    void updatefarmerHarvestsGrownWheatInFrontOfEachPlacedFarmer() {
        Player p = join("Farmer");
        p.setOp(true);
        // The grown wheat at x 31 is one block east of the first farmer at x 30 z 30. The young
        // wheat at x 29 is one block west of the second farmer at z 34.
        Block grown = block(31, 64, 30, "wheat[age=7]");
        Block young = block(29, 64, 34, "wheat[age=3]");
        Block first = placeFarmer(p, 30, "east");
        Block second = placeFarmer(p, 34, "west");

        server.dispatchCommand(p, "updatefarmer");
        assertEquals(new ItemStack(Material.WHEAT), contents(first).getItem(0));
        assertEquals("CraftBlockData{minecraft:wheat[age=0]}", grown.getBlockData().toString());
        // The second farmer faces wheat of age 3, so it takes nothing and the crop keeps its age.
        assertTrue(contents(second).isEmpty());
        assertEquals("CraftBlockData{minecraft:wheat[age=3]}", young.getBlockData().toString());

        Block later = placeFarmer(p, 38, "north");
        // This is the third farmer placed in the run, so config.yml lists it under Farmer.2.
        assertEquals(later.getLocation(),
                YamlConfiguration.loadConfiguration(new File("plugins/BetterMatrix/config.yml")).getLocation("Farmer.2"));
        // North is toward smaller z, so z 37 is directly ahead of the farmer at z 38.
        block(30, 64, 37, "wheat[age=7]");
        server.dispatchCommand(p, "updatefarmer");
        assertEquals(new ItemStack(Material.WHEAT), contents(later).getItem(0));
    }

    @Test
    void aCupcakeCannotBePlantedButACarrotCan() {
        Player p = join("Baker");
        // A carrot named cupcake with model data 1111 is the plugin's food item, so planting it is
        // cancelled.
        p.setItemInHand(item(Material.CARROT, 3, "cupcake", 1111));
        assertTrue(place(p, block(40, 64, 40, "carrots")).isCancelled());
        p.setItemInHand(new ItemStack(Material.CARROT, 3));
        assertFalse(place(p, block(41, 64, 40, "carrots")).isCancelled());
        p.setItemInHand(null); // placed from the off hand
        // The listener is called directly, so the event reaches it with a null main-hand item.
        assertDoesNotThrow(() -> new PlayerPlaceBlock().onPlayerPlace(new BlockPlaceEvent(block(42, 64, 40, "cobblestone"), p)));
    }
}
