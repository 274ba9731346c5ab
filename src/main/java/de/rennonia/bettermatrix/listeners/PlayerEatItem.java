/*
 * Replaces the game's eating for custom foods. In survival, a main-hand item whose custom model
 * data, display name from lang.yml and material name match one of eight foods has the event
 * cancelled, loses one item from its stack, restores a set amount of hunger capped at 20 and, for
 * some foods, applies potion effects. Each food is a separate if block tested in turn against the
 * same hand stack and player. Items without custom model data, items not matching the main-hand
 * stack and players in other game modes are left to normal consumption.
 */
package de.rennonia.bettermatrix.listeners;

import de.rennonia.bettermatrix.main.Main;

import java.io.File;

import org.bukkit.GameMode;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PlayerEatItem implements Listener {

    FileConfiguration config = Main.getPlugin().getConfig();
    @EventHandler
    public void onPlayerItemConsume(PlayerItemConsumeEvent event){

        // lang.yml is reloaded on every consume event, so the display names matched below follow
        // the file's current content.
        File f = new File("plugins/BetterMatrix/lang.yml");
        YamlConfiguration lang = YamlConfiguration.loadConfiguration(f);
        String cupcakeS = lang.getString("cupcake");
        String nether_appleS = lang.getString("netherapple");
        // The lang keys are offset from the variable names: sandwichS reads sandwich1, sandwich1S
        // reads sandwich2 and sandwich2S reads sandwich3.
        String sandwichS = lang.getString("sandwich1");
        String sandwich1S = lang.getString("sandwich2");
        String sandwich2S = lang.getString("sandwich3");
        String cocoaS = lang.getString("cocoa");
        String icecreamS = lang.getString("icecream");
        String pizzaS = lang.getString("pizza");

        Player p = event.getPlayer();

        // Only survival players get the custom handling; in other modes the event passes through
        // untouched.
        if (p.getGameMode() == GameMode.SURVIVAL){

            ItemStack hand = event.getItem();
            if (!hand.equals(p.getItemInHand())) // eaten from the off hand: left to the game
                return;

            // Stacks without custom model data are returned here, so the game eats them with its
            // own food values.
            if (!hand.getItemMeta().hasCustomModelData()){
                return;
            }

            // A food is identified by model data, case-insensitive display name and material name
            // together; model data alone is shared, since 1111 is used by cupcake, nether apple,
            // sandwich3, ice cream and cocoa.
            if (hand.getItemMeta().getCustomModelData() == 1111 && hand.getItemMeta().getDisplayName().equalsIgnoreCase(cupcakeS)
                    && hand.getType().toString().equalsIgnoreCase("carrot")){

                // Cancelling stops the game from consuming the item and applying its own food
                // value, which is why the stack and hunger are updated by hand below.
                event.setCancelled(true);

                // With one item left the hand is cleared rather than set to an amount of zero;
                // otherwise the decremented stack is written back to the main hand.
                int amount = hand.getAmount();
                if (amount == 1)
                    p.setItemInHand(null);
                else {
                    amount--;
                    hand.setAmount(amount);
                    p.setItemInHand(hand);
                }

                // Adds 6 hunger without passing 20: a level of 10 becomes 16, while 15 takes the
                // else branch and is set straight to 20.
                if (p.getFoodLevel() < 14)
                    p.setFoodLevel(p.getFoodLevel() + 6);
                else
                    p.setFoodLevel(20);
            }

            if (hand.getItemMeta().getCustomModelData() == 1111 && hand.getItemMeta().getDisplayName().equalsIgnoreCase(nether_appleS)
                    && hand.getType().toString().equalsIgnoreCase("apple")){

                event.setCancelled(true);

                int ammount = hand.getAmount();
                if (ammount == 1)
                    p.setItemInHand(null);
                else {
                    ammount--;
                    hand.setAmount(ammount);
                    p.setItemInHand(hand);
                }

                if (p.getFoodLevel() < 14)
                    p.setFoodLevel(p.getFoodLevel() + 6);
                else
                    p.setFoodLevel(20);

                // Durations are in ticks: 600 ticks (30 s) of fire resistance at amplifier 2,
                // which is level III, and 300 ticks (15 s) of strength at level I.
                PotionEffect effect = new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 600, 2);
                PotionEffect effect2 = new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 300, 0);
                effect.apply(p);
                effect2.apply(p);
            }

            // Sandwiches add 10 hunger: below 10 the sum stays at most 19, and from 10 upward the
            // level is set to 20.
            if (hand.getItemMeta().getCustomModelData() == 1112 && hand.getItemMeta().getDisplayName().equalsIgnoreCase(sandwichS)
                    && hand.getType().toString().equalsIgnoreCase("bread")){

                event.setCancelled(true);

                int ammount = hand.getAmount();
                if (ammount == 1)
                    p.setItemInHand(null);
                else {
                    ammount--;
                    hand.setAmount(ammount);
                    p.setItemInHand(hand);
                }

                if (p.getFoodLevel() < 10)
                    p.setFoodLevel(p.getFoodLevel() + 10);
                else
                    p.setFoodLevel(20);

            }

            // Same as the block above except that it matches model data 1113 and the sandwich2
            // name.
            if (hand.getItemMeta().getCustomModelData() == 1113 && hand.getItemMeta().getDisplayName().equalsIgnoreCase(sandwich1S)
                    && hand.getType().toString().equalsIgnoreCase("bread")){

                event.setCancelled(true);

                int ammount = hand.getAmount();
                if (ammount == 1)
                    p.setItemInHand(null);
                else {
                    ammount--;
                    hand.setAmount(ammount);
                    p.setItemInHand(hand);
                }

                if (p.getFoodLevel() < 10)
                    p.setFoodLevel(p.getFoodLevel() + 10);
                else
                    p.setFoodLevel(20);

            }

            // The third sandwich uses model data 1111, so it is told apart from the cupcake and
            // cocoa only by name and the bread material.
            if (hand.getItemMeta().getCustomModelData() == 1111 && hand.getItemMeta().getDisplayName().equalsIgnoreCase(sandwich2S)
                    && hand.getType().toString().equalsIgnoreCase("bread")){

                event.setCancelled(true);

                int ammount = hand.getAmount();
                if (ammount == 1)
                    p.setItemInHand(null);
                else {
                    ammount--;
                    hand.setAmount(ammount);
                    p.setItemInHand(hand);
                }

                if (p.getFoodLevel() < 10)
                    p.setFoodLevel(p.getFoodLevel() + 10);
                else
                    p.setFoodLevel(20);

            }

            if (hand.getItemMeta().getCustomModelData() == 1111 && hand.getItemMeta().getDisplayName().equalsIgnoreCase(icecreamS)
                    && hand.getType().toString().equalsIgnoreCase("cookie")){

                event.setCancelled(true);

                int ammount = hand.getAmount();
                if (ammount == 1)
                    p.setItemInHand(null);
                else {
                    ammount--;
                    hand.setAmount(ammount);
                    p.setItemInHand(hand);
                }

                // Ice cream restores one point: 18 becomes 19, and 19 or 20 is set to 20.
                if (p.getFoodLevel() < 19)
                    p.setFoodLevel(p.getFoodLevel() + 1);
                else
                    p.setFoodLevel(20);

                PotionEffect effect = new PotionEffect(PotionEffectType.SLOW, 100, 0);
                PotionEffect effect2 = new PotionEffect(PotionEffectType.REGENERATION, 150, 0);
                effect2.apply(p);
                effect.apply(p);
            }

            // Cocoa is matched on a honey bottle, and the cancelled event also keeps the game's
            // own honey-bottle handling from running.
            if (hand.getItemMeta().getCustomModelData() == 1111 && hand.getItemMeta().getDisplayName().equalsIgnoreCase(cocoaS)
                    && hand.getType().toString().equalsIgnoreCase("honey_bottle")){

                event.setCancelled(true);

                int ammount = hand.getAmount();
                if (ammount == 1)
                    p.setItemInHand(null);
                else {
                    ammount--;
                    hand.setAmount(ammount);
                    p.setItemInHand(hand);
                }

                // Adds 3 hunger capped at 20: 16 becomes 19, and 17 or more is set straight to 20.
                if (p.getFoodLevel() < 17)
                    p.setFoodLevel(p.getFoodLevel() + 3);
                else
                    p.setFoodLevel(20);

                PotionEffect effect = new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 200, 0);
                effect.apply(p);
            }

            // Pizza shares the carrot material with the cupcake and is told apart by model data
            // 1112 and its name.
            if (hand.getItemMeta().getCustomModelData() == 1112 && hand.getItemMeta().getDisplayName().equalsIgnoreCase(pizzaS)
                    && hand.getType().toString().equalsIgnoreCase("carrot")){

                event.setCancelled(true);

                int ammount = hand.getAmount();
                if (ammount == 1)
                    p.setItemInHand(null);
                else {
                    ammount--;
                    hand.setAmount(ammount);
                    p.setItemInHand(hand);
                }

                if (p.getFoodLevel() < 10)
                    p.setFoodLevel(p.getFoodLevel() + 10);
                else
                    p.setFoodLevel(20);

                // 1200 ticks is 60 s; amplifier 2 gives jump boost III and slow falling III.
                PotionEffect effect = new PotionEffect(PotionEffectType.JUMP, 1200, 2);
                PotionEffect effect2 = new PotionEffect(PotionEffectType.SLOW_FALLING, 1200, 2);
                effect.apply(p);
                effect2.apply(p);
            }
        }
    }
}
