/*
 * Tests planted mushrooms. Placing one from a stack records its location in config.yml under an
 * index counted by Plants.Mushroom.exist. A scheduled task grows it into a mushroom block, which
 * breaks into nine mushrooms. A mushroom that is gone is removed from the list, and the last one
 * moves into its index.
 */
package de.rennonia.bettermatrix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.rennonia.bettermatrix.main.Main;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class MushroomTest extends PluginRun {
    private static Block plant(Player p, int x, String type) {
        // The upper-cased block id is the material name; for example, red_mushroom gives
        // RED_MUSHROOM.
        p.setItemInHand(new ItemStack(Material.valueOf(type.toUpperCase()), 5));
        Block mushroom = block(x, 64, 50, type);
        place(p, mushroom);
        return mushroom;
    }

    private static int recorded() {
        return Main.getPlugin().getConfig().getInt("Plants.Mushroom.exist");
    }

    @Test
    void aMushroomFromAStackGrowsIntoABlockThatGivesNineBack() throws Exception {
        Player p = join("Gardener");
        Block mushroom = plant(p, 50, "red_mushroom");
        FileConfiguration config = Main.getPlugin().getConfig();
        assertEquals(mushroom.getLocation(), config.getLocation("Plants.Mushroom." + recorded() + ".location"));

        // Growth can take several rounds, so this waits up to 40 rounds of 1400 ticks.
        for (int step = 0; step < 40 && mushroom.getType() == Material.RED_MUSHROOM; step++)
            ticks(1400);
        assertEquals(Material.RED_MUSHROOM_BLOCK, mushroom.getType());

        p.setItemInHand(null);
        world.getDrops().clear();
        // A click with an empty hand breaks the grown block.
        rightClick(p, mushroom);
        assertEquals(Material.AIR, mushroom.getType());
        assertEquals(List.of(new ItemStack(Material.RED_MUSHROOM, 9)), world.getDrops());
    }

    @Test
    void aBrokenMushroomIsForgottenAndTheNextMovesIntoItsPlace() {
        ticks(1400); // forgets mushrooms that are gone already
        Player p = join("Picker");
        Block broken = plant(p, 52, "brown_mushroom");
        Block next = plant(p, 54, "brown_mushroom");
        // Broken was planted just before next, so its index is one below the count. For example,
        // with a count of 5, broken is at 4 and next at 5; after the check, next sits at 4 and the
        // count is 4.
        int place = recorded() - 1;
        broken.setType(Material.AIR);
        ticks(1400);
        assertEquals(place, recorded());
        assertEquals(next.getLocation(), Main.getPlugin().getConfig().getLocation("Plants.Mushroom." + place + ".location"));
    }
}
