/*
 * Tests the custom fletching table menu. Slots 10 to 12 hold feather, stick and flint, and slot 16
 * shows a barrier until they match, then arrows. Taking the arrows costs one of each input, and
 * the inputs are checked again at that moment. Closing the menu returns leftovers to the player
 * and drops what does not fit.
 */
package de.rennonia.bettermatrix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class FletchingTableTest extends PluginRun {
    /**
     * Opens the menu at the given x, checks its empty state, and loads 2 feathers, 3 sticks and 4
     * flint. Each test uses its own x, so no two tables share a block.
     */
    private static Inventory openMenu(Player p, int x) throws InterruptedException {
        rightClick(p, block(x, 64, 20, "fletching_table"));
        Inventory menu = p.getOpenInventory().getTopInventory();
        assertEquals("BetterMatrix || Fletching Table", p.getOpenInventory().getTitle());
        assertEquals(Material.BARRIER, menu.getItem(16).getType());
        menu.setItem(10, new ItemStack(Material.FEATHER, 2));
        menu.setItem(11, new ItemStack(Material.STICK, 3));
        menu.setItem(12, new ItemStack(Material.FLINT, 4));
        return menu;
    }

    @Test
    void aClickShowsTheArrowsAndTakingThemUsesOneOfEach() throws Exception {
        Player p = join("Archer");
        Inventory menu = openMenu(p, 20);
        // A click in the menu makes the plugin look at the inputs, so arrows appear in slot 16.
        click(p, 10, ClickType.LEFT);
        assertEquals(Material.ARROW, menu.getItem(16).getType());

        // The click is cancelled, and the plugin itself puts 8 arrows in the player's first slot.
        // It uses one of each input, so 2, 3 and 4 become 1, 2 and 3.
        assertTrue(click(p, 16, ClickType.LEFT).isCancelled());
        assertEquals(new ItemStack(Material.ARROW, 8), p.getInventory().getItem(0));
        assertEquals(List.of(1, 2, 3), List.of(menu.getItem(10).getAmount(), menu.getItem(11).getAmount(),
                menu.getItem(12).getAmount()));

        // A shift-click takes one more batch, giving 8 + 8 = 16 arrows. This uses the last
        // feather, so slot 10 empties and the barrier returns.
        click(p, 16, ClickType.SHIFT_LEFT);
        assertEquals(new ItemStack(Material.ARROW, 16), p.getInventory().getItem(0));
        assertNull(menu.getItem(10));
        assertEquals(Material.BARRIER, menu.getItem(16).getType());
    }

    @Test
    void onlyTheRecipeInTheTableMakesArrows() throws Exception {
        Player p = join("Cheat");
        Inventory menu = openMenu(p, 23);
        click(p, 10, ClickType.LEFT);
        menu.setItem(10, new ItemStack(Material.COBBLESTONE, 2)); // swapped after the arrows showed
        // Taking from slot 16 checks the inputs again, so the cobblestone stays and the player
        // gets nothing.
        click(p, 16, ClickType.LEFT);
        assertEquals(new ItemStack(Material.COBBLESTONE, 2), menu.getItem(10));
        assertNull(p.getInventory().getItem(0));

        p.getInventory().setItem(10, new ItemStack(Material.FEATHER));
        p.getInventory().setItem(11, new ItemStack(Material.STICK));
        p.getInventory().setItem(12, new ItemStack(Material.FLINT));
        p.getInventory().setItem(16, new ItemStack(Material.EGG));
        // Clicks in the player's own inventory make no arrows, even with the recipe laid out
        // there.
        click(p, 27 + 10, ClickType.LEFT); // the player's own slot 10
        assertEquals(new ItemStack(Material.EGG), p.getInventory().getItem(16));
    }

    @Test
    void closingGivesWhatIsLeftBackWhereItFitsAndDropsTheRest() throws Exception {
        Player p = join("Quitter");
        openMenu(p, 21);
        // Closing hands back the inputs: the 2 feathers land in slot 0 and the 4 flint in slot 2.
        p.closeInventory();
        assertEquals(new ItemStack(Material.FEATHER, 2), p.getInventory().getItem(0));
        assertEquals(new ItemStack(Material.FLINT, 4), p.getInventory().getItem(2));

        Player full = join("Hoarder");
        for (int i = 2; i < 36; i++)
            full.getInventory().setItem(i, new ItemStack(Material.COBBLESTONE, 64));
        // The 2 feathers fill slot 0 to 62 + 2 = 64. The 3 sticks would make 65, so all 3 are
        // dropped rather than split, and the flint finds no slot at all.
        full.getInventory().setItem(0, new ItemStack(Material.FEATHER, 62)); // room for 2 more
        full.getInventory().setItem(1, new ItemStack(Material.STICK, 62)); // no room for 3 more
        openMenu(full, 22);
        // Clearing first leaves only what this close drops.
        world.getDrops().clear();
        full.closeInventory();
        assertEquals(new ItemStack(Material.FEATHER, 64), full.getInventory().getItem(0));
        assertEquals(List.of(new ItemStack(Material.STICK, 3), new ItemStack(Material.FLINT, 4)), world.getDrops());
    }
}
