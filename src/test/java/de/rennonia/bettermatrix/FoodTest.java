/*
 * Tests the food command. An operator gets a nine-slot menu of the custom foods plus a recipe
 * button, and in creative can take a food by clicking it. Anyone else goes straight to the recipe
 * book, and the console only gets a printed notice.
 */
package de.rennonia.bettermatrix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.Test;

class FoodTest extends PluginRun {
    /**
     * Returns the name of the item in slot 15, which names the recipe on the current page.
     */
    private static String recipePage(Player p) {
        assertEquals("BetterMatrix || Recipes", p.getOpenInventory().getTitle());
        return name(p.getOpenInventory().getTopInventory().getItem(15));
    }

    @Test
    void operatorsGetTheFoodMenu() {
        Player p = join("Cook");
        p.setOp(true);
        server.dispatchCommand(p, "food");
        assertEquals("BetterMatrix || Food", p.getOpenInventory().getTitle());
        Inventory menu = p.getOpenInventory().getTopInventory();
        List<String> names = new ArrayList<>();
        // Each entry joins an item's display name and its custom model data, for example "cupcake
        // 1111".
        for (int slot = 0; slot < 9; slot++)
            names.add(name(menu.getItem(slot)) + " " + menu.getItem(slot).getItemMeta().getCustomModelData());
        assertEquals(List.of("minecraft pizza 1112", "sandwich 1111", "sandwich 1112", "sandwich 1113", "cupcake 1111",
                "cocoa 1111", "icecream 1111", "nether apple 1111", "recipes 1111"), names);

        p.setGameMode(GameMode.CREATIVE);
        // In creative the click is cancelled, yet a copy of the clicked cupcake lands in the
        // player's first slot.
        assertTrue(click(p, 4, ClickType.LEFT).isCancelled());
        assertEquals(menu.getItem(4), p.getInventory().getItem(0));
        // Slot 8 is the recipes button and opens the book at its first page.
        click(p, 8, ClickType.LEFT);
        assertEquals("minecraft pizza", recipePage(p));
    }

    @Test
    void othersGetTheRecipeBookWhosePagesGoRound() {
        Player p = join("Guest");
        server.dispatchCommand(p, "food");
        assertEquals("minecraft pizza", recipePage(p));
        // Slot 17 turns to the next page and slot 9 to the previous one. Going back from the first
        // page wraps round to the last, nether apple.
        click(p, 17, ClickType.LEFT);
        assertEquals("cupcake", recipePage(p));
        click(p, 9, ClickType.LEFT);
        assertEquals("minecraft pizza", recipePage(p));
        click(p, 9, ClickType.LEFT);
        assertEquals("nether apple", recipePage(p));
    }

    @Test
    void theConsoleIsToldItIsForPlayers() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The notice goes to standard output, so it is captured here, and the old stream is
        // restored even if the command throws.
        System.setOut(new PrintStream(printed, true));
        try {
            server.dispatchCommand(server.getConsoleSender(), "food");
        } finally {
            System.setOut(out);
        }
        assertEquals("This command is only for players!", printed.toString().trim());
    }
}
