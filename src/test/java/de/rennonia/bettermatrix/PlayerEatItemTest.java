/*
 * Tests eating the custom foods. In survival the plugin cancels the eat event, takes one item
 * itself, and sets the hunger and potion effects for each food. Food eaten from the off hand, and
 * any food in creative, is left to the game.
 */
package de.rennonia.bettermatrix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

class PlayerEatItemTest extends PluginRun {
    /**
     * Builds the event from the item in the main hand.
     */
    private static PlayerItemConsumeEvent eat(Player p) {
        return call(new PlayerItemConsumeEvent(p, p.getItemInHand()));
    }

    /** A survival player with hunger 4 eats two of the food. */
    private static void eatsTwo(ItemStack food, int foodLevel, PotionEffectType... effects) {
        // Starting from 4, the expected level shows each food's gain; for example, the cupcake's
        // 10 is 4 + 6 and the ice cream's 5 is 4 + 1.
        Player p = join("Eater");
        p.setFoodLevel(4);
        p.setItemInHand(food);
        // The event is cancelled, so the one item taken from the stack of 2 was removed by the
        // plugin.
        assertTrue(eat(p).isCancelled(), name(food));
        assertEquals(1, p.getItemInHand().getAmount());
        assertEquals(foodLevel, p.getFoodLevel(), name(food));
        for (PotionEffectType effect : effects)
            assertTrue(p.hasPotionEffect(effect), name(food) + " " + effect);
        // The second bite uses up the stack, leaving air in the hand.
        eat(p);
        assertEquals(Material.AIR, p.getItemInHand().getType());
    }

    @Test
    void eachFoodGivesItsOwnHungerAndEffectsInSurvival() {
        eatsTwo(item(Material.CARROT, 2, "cupcake", 1111), 10);
        eatsTwo(item(Material.APPLE, 2, "nether apple", 1111), 10, PotionEffectType.FIRE_RESISTANCE,
                PotionEffectType.INCREASE_DAMAGE);
        eatsTwo(item(Material.BREAD, 2, "sandwich", 1112), 14);
        eatsTwo(item(Material.COOKIE, 2, "icecream", 1111), 5, PotionEffectType.SLOW, PotionEffectType.REGENERATION);
        eatsTwo(item(Material.HONEY_BOTTLE, 2, "cocoa", 1111), 7, PotionEffectType.FIRE_RESISTANCE);
        eatsTwo(item(Material.CARROT, 2, "minecraft pizza", 1112), 14, PotionEffectType.JUMP, PotionEffectType.SLOW_FALLING);
    }

    @Test
    void foodFromTheOffHandLeavesTheMainHandAlone() {
        Player p = join("Lefty");
        p.setItemInHand(new ItemStack(Material.WHEAT, 3));
        // The eaten item differs from the main-hand wheat, so the plugin leaves both the event and
        // the wheat alone.
        assertFalse(call(new PlayerItemConsumeEvent(p, item(Material.CARROT, 2, "cupcake", 1111))).isCancelled());
        assertEquals(new ItemStack(Material.WHEAT, 3), p.getItemInHand());
    }

    @Test
    void inCreativeTheGameFeedsAsUsual() {
        Player p = join("Creator");
        p.setGameMode(GameMode.CREATIVE);
        p.setFoodLevel(4);
        p.setItemInHand(item(Material.CARROT, 2, "cupcake", 1111));
        assertFalse(eat(p).isCancelled());
        // The plugin does not feed creative players, and nothing else here does, so the level
        // stays at 4.
        assertEquals(4, p.getFoodLevel());
    }
}
