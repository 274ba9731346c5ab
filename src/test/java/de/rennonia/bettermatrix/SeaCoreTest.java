/*
 * Tests the sea cores. A lapis cross around a sea lantern, with a target block east of it, becomes
 * a core when an operator standing on its top block runs the activate command. That command stores
 * the lantern and target in core.yml. Once the target is powered, the core fills a chest below it
 * with sea loot. The lootpool command shows that loot in a menu.
 */
package de.rennonia.bettermatrix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Chest;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class SeaCoreTest extends PluginRun {
    /**
     * Every item type a sea core may give; the lootpool menu must list exactly these.
     */
    private static final Set<Material> LOOT = EnumSet.of(Material.SALMON, Material.COD, Material.NAME_TAG,
            Material.NAUTILUS_SHELL, Material.HEART_OF_THE_SEA, Material.PRISMARINE_SHARD, Material.PRISMARINE_CRYSTALS,
            Material.IRON_NUGGET, Material.LEAD, Material.TRIDENT, Material.SCUTE, Material.TURTLE_HELMET, Material.ENCHANTED_BOOK);

    /** Builds a core with its sea lantern at x 63 z and the target east of it; an operator stands on top. */
    private static Player standOnCore(int x, int z) {
        // Lapis goes one above and one below the lantern and on its west, north and south sides.
        // East is the target, and the player stands at y 65 on the top lapis.
        for (int[] lapis : new int[][] { { x, 64, z }, { x, 62, z }, { x - 1, 63, z }, { x, 63, z - 1 }, { x, 63, z + 1 } })
            block(lapis[0], lapis[1], lapis[2], "lapis_block");
        block(x, 63, z, "sea_lantern");
        block(x + 1, 63, z, "target");
        Player p = join("Diver");
        p.setOp(true);
        p.teleport(new Location(world, x, 65, z));
        return p;
    }

    @Test
    void aCoreIsActivatedOnceAndOnlyWhenBuiltRight() {
        Player p = standOnCore(100, 100);
        server.dispatchCommand(p, "activateseacore");
        assertEquals("You activatet the core!", lastMessage(p));
        YamlConfiguration core = YamlConfiguration.loadConfiguration(new File("plugins/BetterMatrix/core.yml"));
        // Core.cores counts activated cores, so its value is the index of the one just stored.
        String path = "Core." + core.getInt("Core.cores");
        assertEquals(new Location(world, 100, 63, 100), core.getLocation(path + ".seacore"));
        assertEquals(new Location(world, 101, 63, 100), core.getLocation(path + ".target"));

        // Running the command again at the same spot is refused, since that core is already
        // stored.
        server.dispatchCommand(p, "activateseacore");
        assertEquals("CoreExist!", lastMessage(p));
        // At y 70 the player no longer stands on the top lapis, so the structure check fails.
        p.teleport(new Location(world, 100, 70, 100));
        server.dispatchCommand(p, "activateseacore");
        assertEquals("The Structure is incorrect! Please Stand on the highest lapis block!", lastMessage(p));
    }

    @Test
    void aPoweredCoreFillsTheChestBelowWithLoot() {
        server.dispatchCommand(standOnCore(120, 100), "activateseacore");
        block(121, 63, 100, "air"); // a broken core listed before it
        // This core is listed after the broken one, and its chest still fills below, so the broken
        // entry does not stop the cores after it.
        server.dispatchCommand(standOnCore(110, 100), "activateseacore");
        // The chest at y 60 sits below the lower lapis at y 62.
        Inventory chest = ((Chest) block(110, 60, 100, "chest").getState()).getBlockInventory();
        // With the target unpowered, three rounds of 1400 ticks leave the chest empty.
        ticks(3 * 1400);
        assertTrue(chest.isEmpty());

        // The redstone block at x 112 sits beside the target at x 111 and powers it.
        block(112, 63, 100, "redstone_block");
        // Loot can take several rounds, so this waits up to 30 rounds of 1400 ticks.
        for (int step = 0; step < 30 && chest.isEmpty(); step++)
            ticks(1400);
        assertFalse(chest.isEmpty());
        for (ItemStack item : chest.getContents())
            assertTrue(item == null || LOOT.contains(item.getType()), item + "");
    }

    @Test
    void theLootPoolShowsTheSeaCoresLoot() {
        Player p = join("Looter");
        server.dispatchCommand(p, "lootpool");
        assertEquals("BetterMatrix || Cores lootpool", p.getOpenInventory().getTitle());
        assertEquals(Material.SEA_LANTERN, p.getOpenInventory().getTopInventory().getItem(4).getType());
        // Clicks in the menu are cancelled. Slot 4, the sea lantern, opens the water core's list,
        // whose item types must equal LOOT.
        assertTrue(click(p, 4, ClickType.LEFT).isCancelled());
        assertEquals("BetterMatrix || Watercore lootpool", p.getOpenInventory().getTitle());
        assertEquals(LOOT, Arrays.stream(p.getOpenInventory().getTopInventory().getContents()).filter(Objects::nonNull)
                .map(ItemStack::getType).collect(Collectors.toSet()));
        assertTrue(click(p, 0, ClickType.LEFT).isCancelled());
    }
}
