/*
 * Tests right-click harvesting. Ripe crops drop their produce and are replanted at age 0, while
 * unripe ones send their age as a chat message. Sugar cane is cut above its lowest block, and ripe
 * cocoa is picked in place. Sneaking with wheat mends a bitten cake, and a melon beside its stem
 * is picked. Each right-click first waits out the interaction cooldown.
 */
package de.rennonia.bettermatrix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class HarvestTest extends PluginRun {
    /**
     * JUnit makes a new instance for each test by default, so each test joins a fresh player.
     */
    private final Player p = join("Harvester");

    /**
     * Clears the world's drops first, so the list holds only what this click produced.
     */
    private List<ItemStack> harvest(Block block) throws InterruptedException {
        world.getDrops().clear();
        rightClick(p, block);
        return world.getDrops();
    }

    private String ageShown(String crop) throws InterruptedException {
        // All age checks use the same block at x 60 z 70. Colour codes are stripped, so only the
        // text is compared.
        rightClick(p, block(60, 64, 70, crop));
        return ChatColor.stripColor(lastMessage(p));
    }

    @Test
    void grownWheatIsHarvestedAndReplantedAndYoungWheatTellsItsAge() throws Exception {
        Block wheat = block(60, 64, 60, "wheat[age=7]");
        world.getDrops().clear();
        // The click is cancelled, so the vanilla interaction does not also run.
        assertTrue(rightClick(p, wheat).isCancelled());
        List<ItemStack> drops = world.getDrops();
        // The wheat comes last, after at most two seeds.
        assertEquals(new ItemStack(Material.WHEAT), drops.get(drops.size() - 1));
        assertTrue(drops.size() <= 3 && drops.subList(0, drops.size() - 1).stream()
                .allMatch(new ItemStack(Material.WHEAT_SEEDS)::equals), drops.toString());
        assertEquals("CraftBlockData{minecraft:wheat[age=0]}", wheat.getBlockData().toString());
        assertEquals("wheat is age 3", ageShown("wheat[age=3]"));
    }

    @Test
    void otherCropsGiveTheirOwnAndNameThemselves() throws Exception {
        // Each crop is set to its grown age: 7 for potatoes and carrots, 3 for beetroots and
        // nether wart. All of them reuse one block.
        for (Map.Entry<String, Material> crop : Map.of("potatoes[age=7]", Material.POTATO, "carrots[age=7]", Material.CARROT,
                "beetroots[age=3]", Material.BEETROOT, "nether_wart[age=3]", Material.NETHER_WART).entrySet()) {
            Block block = block(61, 64, 60, crop.getKey());
            assertTrue(harvest(block).contains(new ItemStack(crop.getValue())), crop.getKey());
            // replaceFirst sets the expected age to 0; for example, "potatoes[age=7]" becomes
            // "potatoes[age=0]", so the crop must have been replanted.
            assertEquals("CraftBlockData{minecraft:" + crop.getKey().replaceFirst("=\\d", "=0") + "}",
                    block.getBlockData().toString());
        }
        // The message names the crop in the singular, "potato" and not the block name "potatoes".
        assertEquals("potato is age 4", ageShown("potatoes[age=4]"));
        assertEquals("beetroot is age 1", ageShown("beetroots[age=1]"));
    }

    @Test
    void sugarCaneIsCutAboveItsLowestBlock() throws Exception {
        for (int y = 64; y <= 66; y++)
            block(62, y, 60, "sugar_cane");
        // Clicking the top of a three-block cane gives the 2 upper blocks to the player and leaves
        // the bottom one standing.
        rightClick(p, world.getBlockAt(62, 66, 60));
        assertEquals(new ItemStack(Material.SUGAR_CANE, 2), p.getInventory().getItem(0));
        assertEquals(Material.SUGAR_CANE, world.getBlockAt(62, 64, 60).getType());
        assertEquals(Material.AIR, world.getBlockAt(62, 65, 60).getType());
    }

    @Test
    void ripeCocoaIsPickedAndKeepsItsFacing() throws Exception {
        block(64, 64, 60, "jungle_log");
        // The log at x 64 lies east of the cocoa, on the side it faces.
        Block cocoa = block(63, 64, 60, "cocoa[age=2,facing=east]");
        assertEquals(List.of(new ItemStack(Material.COCOA_BEANS, 3)), harvest(cocoa));
        assertEquals("CraftBlockData{minecraft:cocoa[age=0,facing=east]}", cocoa.getBlockData().toString());
    }

    @Test
    void wheatMendsABittenCake() throws Exception {
        // Sneaking with wheat on a cake with 2 bites removes one bite and uses one wheat, so 3
        // becomes 2.
        Block cake = block(65, 64, 60, "cake[bites=2]");
        p.setSneaking(true);
        p.setItemInHand(new ItemStack(Material.WHEAT, 3));
        rightClick(p, cake);
        assertEquals("CraftBlockData{minecraft:cake[bites=1]}", cake.getBlockData().toString());
        assertEquals(2, p.getItemInHand().getAmount());
    }

    @Test
    void aMelonOnItsStemIsPicked() throws Exception {
        block(67, 64, 60, "attached_melon_stem");
        // The melon sits next to the stem at x 67. Picking it drops one melon item and leaves air.
        Block melon = block(66, 64, 60, "melon");
        assertEquals(List.of(new ItemStack(Material.MELON)), harvest(melon));
        assertEquals(Material.AIR, melon.getType());
    }
}
