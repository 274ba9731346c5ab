/*
 * Handles clicks in the plugin's custom chest menus, telling them apart only by view title. A
 * cores lootpool opens a watercore loot preview, and a fletching table turns feather, stick and
 * flint into arrows. A food menu hands items to creative players and opens a paged recipe book.
 * The two static builders at the end draw one recipe page each for onclick's next and back
 * buttons. Menu items are rebuilt from lang.yml text on every click and matched by ItemStack
 * equality, so a button only works while its name, material and custom model data match what the
 * view holds.
 */
package de.rennonia.bettermatrix.listeners;

import de.rennonia.bettermatrix.checkinv.PlayerInvSpace;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Holds no fields, so all state it works with lives in the open inventory views and in lang.yml.
 * Each menu is recognised by its exact title, compared without regard to case.
 */
public class PlayerClickInventoryListener implements Listener {
    /**
     * Runs for every inventory click on the server and then branches on the view title. The title
     * blocks are separate ifs, not else-ifs, but each compares against a different fixed title.
     */
    @EventHandler
    public void onclick(InventoryClickEvent e){
        // lang.yml is read from disk on every click, so edits to it apply from the next click on.
        // A key missing from the file comes back from getString as null. The text sets what the
        // menus show and also how clicks are matched, since buttons are found by rebuilding them
        // with the same names.
        File f = new File("plugins/BetterMatrix/lang.yml");
        YamlConfiguration lang = YamlConfiguration.loadConfiguration(f);
        String craftingS, backS, nextS, cupcakeS, nether_appleS, sandwichS, sandwich1S, sandwich2S, cocoaS, icecreamS, pizzaS, recipeS;
        craftingS = lang.getString("crafting");
        backS = lang.getString("Back");
        nextS = lang.getString("Next");
        cupcakeS = lang.getString("cupcake");
        nether_appleS = lang.getString("netherapple");
        // The sandwich variables read keys numbered one higher than their suffixes: sandwichS
        // comes from sandwich1, sandwich1S from sandwich2 and sandwich2S from sandwich3. The two
        // page builders below read the same keys with the same mapping, and they must stay in step
        // with this handler.
        sandwichS = lang.getString("sandwich1");
        sandwich1S = lang.getString("sandwich2");
        sandwich2S = lang.getString("sandwich3");
        cocoaS = lang.getString("cocoa");
        icecreamS = lang.getString("icecream");
        pizzaS = lang.getString("pizza");
        recipeS = lang.getString("recipe");
        // A click that carries no current item is ignored before any item comparison or meta
        // access runs below.
        if (e.getCurrentItem() == null)
            return;
        if(e.getCurrentItem().getItemMeta() == null) {
            return;
        }
        // When the clicked item's display name is null, only the Food and Recipes menus cancel the
        // click. Every later branch is skipped for that click, whatever the title.
        if(e.getCurrentItem().getItemMeta().getDisplayName() == null) {
            if(e.getView().getTitle().equalsIgnoreCase("BetterMatrix || Food") || e.getView().getTitle().equalsIgnoreCase("BetterMatrix || Recipes")){
                e.setCancelled(true);
            }
            return;
        }
        // Everything in the watercore lootpool view is display only, so any click there is
        // cancelled.
        if(e.getView().getTitle().equalsIgnoreCase("BetterMatrix || Watercore lootpool")){
            e.setCancelled(true);
        }
        // The clicked item is compared with a freshly built sea lantern named seacore. ItemStack
        // equality also compares amount and meta, so only a single lantern with exactly that name
        // and no other meta opens the watercore view.
        if(e.getView().getTitle().equalsIgnoreCase("BetterMatrix || Cores lootpool")){

            ItemStack watercore = new ItemStack(Material.SEA_LANTERN);
            ItemMeta watercoreM = watercore.getItemMeta();
            watercoreM.setDisplayName("seacore");
            watercore.setItemMeta(watercoreM);
            if(e.getCurrentItem().equals(watercore)){
                // The watercore view has 18 slots, two rows of nine. The 15 loot items fill slots
                // 0 to 14, and slots 15 to 17 stay empty.
                Inventory watercoreinv = Bukkit.createInventory(null, 18, "BetterMatrix || Watercore lootpool");
                ItemStack salmon = new ItemStack(Material.SALMON);
                ItemStack cod = new ItemStack(Material.COD);
                ItemStack nametag = new ItemStack(Material.NAME_TAG);
                ItemStack nautilus = new ItemStack(Material.NAUTILUS_SHELL);
                ItemStack prismshard = new ItemStack(Material.PRISMARINE_SHARD);
                ItemStack prismcrystal = new ItemStack(Material.PRISMARINE_CRYSTALS);
                ItemStack ironnugget = new ItemStack(Material.IRON_NUGGET);
                ItemStack heart = new ItemStack(Material.HEART_OF_THE_SEA);
                ItemStack lead = new ItemStack(Material.LEAD);
                ItemStack scute = new ItemStack(Material.SCUTE);
                ItemStack booklure = new ItemStack(Material.ENCHANTED_BOOK);
                ItemStack helm = new ItemStack(Material.TURTLE_HELMET);
                ItemStack trident = new ItemStack(Material.TRIDENT);
                // Each book gets its enchantment at level 2. The third argument is true, which
                // lets addEnchant set a level above the enchantment's normal maximum.
                EnchantmentStorageMeta lureM = (EnchantmentStorageMeta) booklure.getItemMeta();
                lureM.addEnchant(Enchantment.LURE, 2, true);
                booklure.setItemMeta(lureM);
                ItemStack bookluck = new ItemStack(Material.ENCHANTED_BOOK);
                EnchantmentStorageMeta luckM = (EnchantmentStorageMeta) bookluck.getItemMeta();
                luckM.addEnchant(Enchantment.LUCK, 2, true);
                bookluck.setItemMeta(luckM);
                ItemStack bookmending = new ItemStack(Material.ENCHANTED_BOOK);
                EnchantmentStorageMeta mendingM = (EnchantmentStorageMeta) bookmending.getItemMeta();
                mendingM.addEnchant(Enchantment.MENDING, 2, true);
                bookmending.setItemMeta(mendingM);
                watercoreinv.setItem(0, salmon);
                watercoreinv.setItem(1, cod);
                watercoreinv.setItem(2, nametag);
                watercoreinv.setItem(3, nautilus);
                watercoreinv.setItem(4, heart);
                watercoreinv.setItem(5, prismshard);
                watercoreinv.setItem(6, prismcrystal);
                watercoreinv.setItem(7, ironnugget);
                watercoreinv.setItem(8, lead);
                watercoreinv.setItem(9, booklure);
                watercoreinv.setItem(10, bookluck);
                watercoreinv.setItem(11, bookmending);
                watercoreinv.setItem(12, trident);
                watercoreinv.setItem(13, scute);
                watercoreinv.setItem(14, helm);
                // Opening the new view replaces the cores menu for the clicking player. The click
                // is still cancelled just below, so the lantern stays where it was.
                e.getWhoClicked().openInventory(watercoreinv);
            }
            // This cancel sits outside the lantern check, so every click in the cores view is
            // blocked whether or not it opened anything.
            e.setCancelled(true);
        }
        // The fletching table keeps feather, stick and flint in slots 10, 11 and 12 and shows its
        // result in slot 16. The stacks built here are the reference items that clicks are matched
        // against.
        if (e .getView().getTitle().equalsIgnoreCase("BetterMatrix || Fletching Table"))
        {
            // The filler and the crafting sign both carry custom model data 1112 but differ in
            // material and name. Clicks on either, or on the barrier, are cancelled further down,
            // so the decoration cannot be moved.
            ItemStack empty = new ItemStack(Material.REDSTONE);
            ItemMeta emptyM = empty.getItemMeta();
            emptyM.setCustomModelData(1112);
            emptyM.setDisplayName(" ");
            empty.setItemMeta(emptyM);
            ItemStack equals = new ItemStack(Material.RABBIT_FOOT);
            ItemMeta equalsMeta = equals.getItemMeta();
            equalsMeta.setDisplayName(craftingS);
            equalsMeta.setCustomModelData(1112);
            equals.setItemMeta(equalsMeta);
            ItemStack block = new ItemStack(Material.BARRIER);
            ItemMeta blockM = block.getItemMeta();
            blockM.setDisplayName(" ");
            block.setItemMeta(blockM);
            // The two arrow stacks of 8 do different jobs. arrow carries custom model data 1111
            // and is the marker placed in slot 16, while arrow2 is the plain stack handed to the
            // player. Equality includes meta, so a plain arrow stack the player clicks never
            // counts as the result.
            ItemStack arrow = new ItemStack(Material.ARROW);
            ItemStack arrow2 = new ItemStack(Material.ARROW);
            ItemMeta arrowM = arrow.getItemMeta();
            arrowM.setCustomModelData(1111);
            arrow.setItemMeta(arrowM);
            arrow.setAmount(8);
            arrow2.setAmount(8);
            // Writing this AIR stack into a slot clears that slot once its last item has been
            // used.
            ItemStack air = new ItemStack(Material.AIR);
            // The three input stacks are read once, up front. The code below lowers the amounts on
            // these same stack objects and writes them back into slots 10 to 12.
            Inventory inv = e.getInventory();
            ItemStack item1 = inv.getItem(10);
            ItemStack item2 = inv.getItem(11);
            ItemStack item3 = inv.getItem(12);
            // Each flag records that its input slot was emptied during this click. Any one of them
            // set makes slot 16 show the barrier instead of the arrow.
            boolean empty1 = false;
            boolean empty2 = false;
            boolean empty3 = false;
            Player p = (Player) e.getWhoClicked();

            // A click on the result marker crafts. It is always cancelled, so the marked arrows
            // never leave slot 16 themselves and the player gets plain arrows instead.
            if(e.getCurrentItem().equals(arrow)) {
                e.setCancelled(true);
                // Crafting needs feather in slot 10, stick in 11 and flint in 12, checked by
                // material type only. If any slot is empty or holds the wrong type, the click
                // stays cancelled and nothing is crafted.
                if(item1 == null || item2 == null || item3 == null || !item1.getType().equals(Material.FEATHER)
                        || !item2.getType().equals(Material.STICK) || !item3.getType().equals(Material.FLINT)) {return;}
                    // Shift-click crafts as many times as the smallest input stack allows.
                    // Example: 5 feathers, 3 sticks and 10 flint give is = 3. Three rounds then
                    // leave 2 feathers, an empty stick slot and 7 flint, and hand out 3 × 8 = 24
                    // arrows.
                    if (e.getClick().isShiftClick()) {
                        int i = 0;
                        int is = 0;
                        is = item1.getAmount();
                        if(is > item2.getAmount()) {is = item2.getAmount(); }
                        if(is > item3.getAmount()) {is = item3.getAmount(); }
                        // Each round takes one item from each input, clearing a slot whose count
                        // was 1, and then delivers one batch of 8 arrows. Because is is the
                        // minimum of the three amounts, no input is asked for more items than it
                        // held.
                        while(i < is) {
                            if (item1.getAmount() != 1) {
                                item1.setAmount(item1.getAmount() - 1);
                                inv.setItem(10, item1);
                            } else {
                                inv.setItem(10, air);
                                empty1 = true;
                            }
                            if (item2.getAmount() != 1) {
                                item2.setAmount(item2.getAmount() - 1);
                                inv.setItem(11, item2);
                            } else {
                                inv.setItem(11, air);
                                empty2 = true;
                            }
                            if (item3.getAmount() != 1) {
                                item3.setAmount(item3.getAmount() - 1);
                                inv.setItem(12, item3);
                            } else {
                                inv.setItem(12, air);
                                empty3 = true;
                            }
                            // Once any input is used up, the result slot gets the barrier. Clicks
                            // on it are cancelled until a later click finds a full set and the
                            // preview branch below puts the arrow back.
                            if (empty1 || empty2 || empty3) {
                                inv.setItem(16, block);
                            }
                            // The space check gets the plain arrow stack and the number 56. When
                            // it returns true, the 8 arrows go into the player's inventory;
                            // otherwise they are dropped at the player's location.
                            boolean space1 = PlayerInvSpace.checkplayerinvifspaceoritemstack(p, arrow2, 56);
                            if (space1) {
                                // The amount is set to 8 before each add or drop, so every batch
                                // handed out in every round is 8 arrows.
                                arrow2.setAmount(8);
                                p.getInventory().addItem(arrow2);
                            } else {
                                arrow2.setAmount(8);
                                p.getWorld().dropItem(p.getLocation(), arrow2);
                            }
                            // Sends the changed slots and the new arrows to the client after each
                            // round.
                            p.updateInventory();
                            i++;
                        }
                    }else {
                        // A normal click crafts exactly once: one feather, one stick and one flint
                        // for one batch of 8 arrows. It follows the same slot-clearing and barrier
                        // rule as a shift-click round.
                        if (item1.getAmount() != 1) {
                            item1.setAmount(item1.getAmount() - 1);
                            inv.setItem(10, item1);
                        } else {
                            inv.setItem(10, air);
                            empty1 = true;
                        }
                        if (item2.getAmount() != 1) {
                            item2.setAmount(item2.getAmount() - 1);
                            inv.setItem(11, item2);
                        } else {
                            inv.setItem(11, air);
                            empty2 = true;
                        }
                        if (item3.getAmount() != 1) {
                            item3.setAmount(item3.getAmount() - 1);
                            inv.setItem(12, item3);
                        } else {
                            inv.setItem(12, air);
                            empty3 = true;
                        }
                        if (empty1 || empty2 || empty3) {
                            inv.setItem(16, block);
                        }
                        boolean free = PlayerInvSpace.checkplayerinvifspaceoritemstack(p, arrow2, 56);
                        if (free) {
                            arrow2.setAmount(8);
                            p.getInventory().addItem(arrow2);
                        } else {
                            arrow2.setAmount(8);
                            p.getWorld().dropItem(p.getLocation(), arrow2);
                        }
                        p.updateInventory();
                    }
            } else if (e.getCurrentItem().equals(empty) || e.getCurrentItem().equals(equals) || e.getSlot() == 16 || e.getCurrentItem().equals(block)) {
                e.setCancelled(true);
            }else if(e.getSlot() == 16){
                e.setCancelled(true);
            } else  {
                // Any other click in the fletching view refreshes the preview. Only when all three
                // input slots hold something does it test whether they are plain feather, stick
                // and flint.
                if(item1 == null || item2 == null || item3 == null) {return;}
                ItemStack feather = new ItemStack(Material.FEATHER);
                ItemStack stick = new ItemStack(Material.STICK);
                ItemStack flint = new ItemStack(Material.FLINT);

                // Each reference stack copies the amount of its slot, so equals, which also
                // compares amount, checks only material and meta. Example: 12 feathers in slot 10
                // give a reference of 12 feathers, so a plain stack matches while a renamed
                // feather stack does not.
                feather.setAmount(item1.getAmount());
                stick.setAmount(item2.getAmount());
                flint.setAmount(item3.getAmount());

                if(feather.equals(item1)) {
                    if(stick.equals(item2)) {
                        if(flint.equals(item3)) {
                            // When all three match, the marked arrow goes into slot 16. Nothing is
                            // consumed here; the inputs are spent only when that arrow is clicked.
                            inv.setItem(16, arrow);
                            p.updateInventory();
                        }
                    }
                }
            }
        }
        // Every click in the food menu is cancelled. The recipe button opens the recipe book, and
        // any other item is handed to creative players.
        if (e .getView().getTitle().equalsIgnoreCase("BetterMatrix || Food"))
        {
            // The recipe button is a rabbit foot with the recipe text and custom model data 1111.
            // The crafting sign is also a rabbit foot but uses 1112, so the model data keeps the
            // two apart in equality checks.
            ItemStack recipes = new ItemStack(Material.RABBIT_FOOT);
            ItemMeta recipesMeta = recipes.getItemMeta();
            recipesMeta.setDisplayName(recipeS);
            recipesMeta.setCustomModelData(1111);
            recipes.setItemMeta(recipesMeta);
            e.setCancelled(true);
            if (e.getCurrentItem().equals(recipes)) {
                // The recipe book opens on the pizza page. generate_inventory_recipe draws the
                // same layout for index 7 and generate_inventory_recipe_back for index 1, so next
                // and back carry on from it.
                Inventory recipesinv = Bukkit.createInventory(null, 27, "BetterMatrix || Recipes");
                // Several dishes share a material, so custom model data tells them apart. A carrot
                // is the cupcake with 1111 and the pizza with 1112; bread is the three sandwiches
                // with 1111, 1112 and 1113.
                ItemStack cupcake = new ItemStack(Material.CARROT);
                ItemMeta cupcakeMeta = cupcake.getItemMeta();
                cupcakeMeta.setDisplayName(cupcakeS);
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

                ItemStack back, next;
                back = new ItemStack(Material.REDSTONE);
                ItemMeta backMeta = back.getItemMeta();
                backMeta.setDisplayName(backS);
                backMeta.setCustomModelData(1111);
                back.setItemMeta(backMeta);

                next = new ItemStack(Material.SUGAR_CANE);
                ItemMeta nextMeta = next.getItemMeta();
                nextMeta.setDisplayName(nextS);
                nextMeta.setCustomModelData(1111);
                next.setItemMeta(nextMeta);

                ItemStack equals = new ItemStack(Material.RABBIT_FOOT);
                ItemMeta equalsMeta = equals.getItemMeta();
                equalsMeta.setDisplayName(craftingS);
                equalsMeta.setCustomModelData(1112);
                equals.setItemMeta(equalsMeta);

                // Slots 2 to 4, 11 to 13 and 20 to 22 form a three by three ingredient grid. Slot
                // 14 holds the crafting sign, slot 15 the result, and slots 9 and 17 the back and
                // next buttons.
                recipesinv.setItem(9, back);

                ItemStack milk = new ItemStack(Material.MILK_BUCKET);
                ItemStack egg = new ItemStack(Material.EGG);
                ItemStack wheat = new ItemStack(Material.WHEAT);
                ItemStack slime = new ItemStack(Material.SLIME_BALL);

                recipesinv.setItem(2, slime);
                recipesinv.setItem(3, slime);
                recipesinv.setItem(4, slime);

                recipesinv.setItem(11, egg);
                recipesinv.setItem(12, milk);
                recipesinv.setItem(13, egg);

                recipesinv.setItem(20, wheat);
                recipesinv.setItem(21, wheat);
                recipesinv.setItem(22, wheat);

                // Slot 15 is also the page marker: the Recipes handler below reads it to find out
                // which page is showing.
                recipesinv.setItem(15, pizza);
                recipesinv.setItem(17, next);

                recipesinv.setItem(14, equals);
                e.getWhoClicked().openInventory(recipesinv);
            } else {
                // A creative player who clicks any other food item receives it, but only when at
                // least one of the first 36 slots of their inventory is empty.
                if (((Player) e.getWhoClicked()).getGameMode().equals(GameMode.CREATIVE)) {
                    Player p = (Player) e.getWhoClicked();
                    int slot = 36;
                    // The scan stops at the first empty slot by setting i to 35, so the next
                    // increment ends the loop. slot stays 36 when all 36 slots are taken, and the
                    // handler then returns without giving anything.
                    for (int i = 0; i < 36; i++) {
                        if (p.getInventory().getItem(i) == null) {
                            slot = i;
                            i = 35;
                        }
                    }
                    if (slot == 36)
                        return;

                    // The stack handed over is the clicked item itself, with its amount, name and
                    // model data.
                    p.getInventory().addItem(e.getCurrentItem());
                }
            }
        }
        // In the recipe book every click is cancelled. Only the next and back buttons do anything,
        // and each opens a freshly built page.
        if(e.getView().getTitle().equalsIgnoreCase("BetterMatrix || Recipes")){
            e.setCancelled(true);
            // These rebuilt stacks must equal the ones the page builders placed. That holds as
            // long as lang.yml has not changed between opening the page and clicking on it.
            ItemStack back, next;
            back = new ItemStack(Material.REDSTONE);
            ItemMeta backMeta = back.getItemMeta();
            backMeta.setDisplayName(backS);
            backMeta.setCustomModelData(1111);
            back.setItemMeta(backMeta);

            next = new ItemStack(Material.SUGAR_CANE);
            ItemMeta nextMeta = back.getItemMeta();
            nextMeta.setDisplayName(nextS);
            nextMeta.setCustomModelData(1111);
            next.setItemMeta(nextMeta);

            ItemStack cupcake = new ItemStack(Material.CARROT);
            ItemMeta cupcakeMeta = cupcake.getItemMeta();
            cupcakeMeta.setDisplayName(cupcakeS);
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
            // The loop finds the index of the dish in slot 15, in the order pizza 0, cupcake 1,
            // ice cream 2, cocoa 3, sandwich2 4, sandwich1 5, sandwich 6, nether apple 7.
            // generate_inventory_recipe then opens the page after it. Setting i to 8 stops the
            // scan at the first match.
            if(e.getCurrentItem().equals(next)){
                ItemStack temp = new ItemStack(Material.ACACIA_LOG);
                for(int i = 0; i < 8; i++) {
                    if(i == 0) temp = pizza;
                    if(i == 1) temp = cupcake;
                    if(i == 2) temp = icescream;
                    if(i == 3) temp = cocoa;
                    if(i == 4) temp = sandwich2;
                    if(i == 5) temp = sandwich1;
                    if(i == 6) temp = sandwich;
                    if(i == 7) temp = nether_apple;
                    if(e.getInventory().getItem(15).equals(temp)){
                        generate_inventory_recipe((Player) e.getWhoClicked(), i);
                        i = 8;
                    }
                }
            } else if(e.getCurrentItem().equals(back)) {
                ItemStack temp = new ItemStack(Material.ACACIA_LOG);
                for(int i = 0; i < 8; i++) {
                    if(i == 0) temp = pizza;
                    if(i == 1) temp = cupcake;
                    if(i == 2) temp = icescream;
                    if(i == 3) temp = cocoa;
                    if(i == 4) temp = sandwich2;
                    if(i == 5) temp = sandwich1;
                    if(i == 6) temp = sandwich;
                    if(i == 7) temp = nether_apple;
                    if(e.getInventory().getItem(15).equals(temp)){
                        generate_inventory_recipe_back((Player) e.getWhoClicked(), i);
                        i = 8;
                    }
                }
            } else {
                // A click that is neither next nor back only stays cancelled.
                e.setCancelled(true);
            }
        }

    }
    /**
     * Builds the recipe page before dish index i in the Recipes handler's order and opens it for
     * p; from pizza it wraps around to the nether apple. Each i from 0 to 7 picks one of eight
     * pages. Any other value gives a page with only the back, next and crafting-sign buttons.
     */
    public static void generate_inventory_recipe_back(Player p, int i){
        // The language text is loaded here as well, because these stacks are compared with the
        // ones onclick rebuilds. Both must read the same keys for next and back to keep matching.
        File f = new File("plugins/BetterMatrix/lang.yml");
        YamlConfiguration lang = YamlConfiguration.loadConfiguration(f);
        String craftingS, backS, nextS, cupcakeS, nether_appleS, sandwichS, sandwich1S, sandwich2S, cocoaS, icecreamS, pizzaS;
        craftingS = lang.getString("crafting");
        backS = lang.getString("Back");
        nextS = lang.getString("Next");
        cupcakeS = lang.getString("cupcake");
        nether_appleS = lang.getString("netherapple");
        sandwichS = lang.getString("sandwich1");
        sandwich1S = lang.getString("sandwich2");
        sandwich2S = lang.getString("sandwich3");
        cocoaS = lang.getString("cocoa");
        icecreamS = lang.getString("icecream");
        pizzaS = lang.getString("pizza");
        // The title must equal the Recipes title, ignoring case, because that is how onclick sends
        // clicks on this page back to the recipe handler.
        Inventory recipesinv = Bukkit.createInventory(null, 27, "BetterMatrix || Recipes");
        ItemStack back, next;
        back = new ItemStack(Material.REDSTONE);
        ItemMeta backMeta = back.getItemMeta();
        backMeta.setDisplayName(backS);
        backMeta.setCustomModelData(1111);
        back.setItemMeta(backMeta);

        next = new ItemStack(Material.SUGAR_CANE);
        ItemMeta nextMeta = back.getItemMeta();
        nextMeta.setDisplayName(nextS);
        nextMeta.setCustomModelData(1111);
        next.setItemMeta(nextMeta);

        ItemStack cupcake = new ItemStack(Material.CARROT);
        ItemMeta cupcakeMeta = cupcake.getItemMeta();
        cupcakeMeta.setDisplayName(cupcakeS);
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

        ItemStack equals = new ItemStack(Material.RABBIT_FOOT);
        ItemMeta equalsMeta = equals.getItemMeta();
        equalsMeta.setDisplayName(craftingS);
        equalsMeta.setCustomModelData(1112);
        equals.setItemMeta(equalsMeta);

        // These plain ingredient stacks carry no meta. They only show the recipe and take no part
        // in click matching.
        ItemStack bread = new ItemStack(Material.BREAD);
        ItemStack seagrass = new ItemStack(Material.SEAGRASS);
        ItemStack bottle = new ItemStack(Material.GLASS_BOTTLE);
        ItemStack nether_wart = new ItemStack(Material.NETHER_WART);
        ItemStack apple = new ItemStack(Material.APPLE);
        ItemStack ice = new ItemStack(Material.ICE);
        ItemStack milk = new ItemStack(Material.MILK_BUCKET);
        ItemStack sugar = new ItemStack(Material.SUGAR);
        ItemStack egg = new ItemStack(Material.EGG);
        ItemStack wheat = new ItemStack(Material.WHEAT);
        ItemStack magma_cream = new ItemStack(Material.MAGMA_CREAM);
        ItemStack stick = new ItemStack(Material.STICK);
        ItemStack cocoa_beans = new ItemStack(Material.COCOA_BEANS);
        ItemStack slime = new ItemStack(Material.SLIME_BALL);
        ItemStack porkshop = new ItemStack(Material.COOKED_PORKCHOP);
        ItemStack mutton = new ItemStack(Material.COOKED_MUTTON);
        ItemStack steak = new ItemStack(Material.COOKED_BEEF);

        // Each branch fills the ingredient grid and puts the resulting dish in slot 15. Index 1 is
        // the cupcake, so going back from it shows the pizza page: slime balls, egg, milk and egg,
        // then wheat.
        if (i == 1 ) {
            recipesinv.setItem(2, slime);
            recipesinv.setItem(3, slime);
            recipesinv.setItem(4, slime);
            recipesinv.setItem(11, egg);
            recipesinv.setItem(12, milk);
            recipesinv.setItem(13, egg);
            recipesinv.setItem(20, wheat);
            recipesinv.setItem(21, wheat);
            recipesinv.setItem(22, wheat);
            recipesinv.setItem(15, pizza);
        }
        // Index 2, ice cream, goes back to the cupcake page, the pizza grid with sugar in place of
        // slime balls.
        if(i == 2){
            recipesinv.setItem(2, sugar);
            recipesinv.setItem(3, sugar);
            recipesinv.setItem(4, sugar);
            recipesinv.setItem(11, egg);
            recipesinv.setItem(12, milk);
            recipesinv.setItem(13, egg);
            recipesinv.setItem(20, wheat);
            recipesinv.setItem(21, wheat);
            recipesinv.setItem(22, wheat);
            recipesinv.setItem(15, cupcake);
        }
        // Index 3, cocoa, goes back to the ice cream page: milk in the centre with ice in all
        // eight slots around it.
        if(i == 3){
            recipesinv.setItem(2, ice);
            recipesinv.setItem(3, ice);
            recipesinv.setItem(4, ice);
            recipesinv.setItem(11, ice);
            recipesinv.setItem(12, milk);
            recipesinv.setItem(13, ice);
            recipesinv.setItem(20, ice);
            recipesinv.setItem(21, ice);
            recipesinv.setItem(22, ice);
            recipesinv.setItem(15, icescream);
        }
        // Index 4, sandwich2, goes back to the cocoa page. This grid is a cross, so slots 2, 4, 20
        // and 22 stay empty.
        if(i == 4){
            recipesinv.setItem(3, stick);
            recipesinv.setItem(11, magma_cream);
            recipesinv.setItem(12, milk);
            recipesinv.setItem(13, cocoa_beans);
            recipesinv.setItem(21, bottle);
            recipesinv.setItem(15, cocoa);
        }
        // Index 5, sandwich1, goes back to the sandwich2 page: cooked mutton between two seagrass,
        // with bread rows above and below.
        if(i == 5){
            recipesinv.setItem(2, bread);
            recipesinv.setItem(3, bread);
            recipesinv.setItem(4, bread);
            recipesinv.setItem(11, seagrass);
            recipesinv.setItem(12, mutton);
            recipesinv.setItem(13, seagrass);
            recipesinv.setItem(20, bread);
            recipesinv.setItem(21, bread);
            recipesinv.setItem(22, bread);
            recipesinv.setItem(15, sandwich2);
        }
        // Index 6, sandwich, goes back to the sandwich1 page, the same bread frame with a cooked
        // porkchop in the centre.
        if(i == 6){
            recipesinv.setItem(2, bread);
            recipesinv.setItem(3, bread);
            recipesinv.setItem(4, bread);
            recipesinv.setItem(11, seagrass);
            recipesinv.setItem(12, porkshop);
            recipesinv.setItem(13, seagrass);
            recipesinv.setItem(20, bread);
            recipesinv.setItem(21, bread);
            recipesinv.setItem(22, bread);
            recipesinv.setItem(15, sandwich1);
        }
        // Index 7, nether apple, goes back to the sandwich page, the same bread frame with cooked
        // beef in the centre.
        if(i == 7){
            recipesinv.setItem(2, bread);
            recipesinv.setItem(3, bread);
            recipesinv.setItem(4, bread);
            recipesinv.setItem(11, seagrass);
            recipesinv.setItem(12, steak);
            recipesinv.setItem(13, seagrass);
            recipesinv.setItem(20, bread);
            recipesinv.setItem(21, bread);
            recipesinv.setItem(22, bread);
            recipesinv.setItem(15, sandwich);
        }
        // Index 0 is the pizza, so going back from it wraps around to the nether apple page: an
        // apple ringed by eight nether wart.
        if(i == 0){
            recipesinv.setItem(2, nether_wart);
            recipesinv.setItem(3, nether_wart);
            recipesinv.setItem(4, nether_wart);
            recipesinv.setItem(11, nether_wart);
            recipesinv.setItem(12, apple);
            recipesinv.setItem(13, nether_wart);
            recipesinv.setItem(20, nether_wart);
            recipesinv.setItem(21, nether_wart);
            recipesinv.setItem(22, nether_wart);
            recipesinv.setItem(15, nether_apple);
        }
        // The buttons are added after the branch, so every page, whatever index was given, has
        // back, next and the crafting sign in the same slots.
        recipesinv.setItem(9, back);
        recipesinv.setItem(17, next);
        recipesinv.setItem(14, equals);
        p.openInventory(recipesinv);
    }
    /**
     * Builds the recipe page after dish index i and opens it for p; from the nether apple it wraps
     * around to pizza. It uses the same items and slots as generate_inventory_recipe_back and
     * differs only in which page each index picks.
     */
    public static void generate_inventory_recipe(Player p, int i){
        File f = new File("plugins/BetterMatrix/lang.yml");
        YamlConfiguration lang = YamlConfiguration.loadConfiguration(f);
        String craftingS, backS, nextS, cupcakeS, nether_appleS, sandwichS, sandwich1S, sandwich2S, cocoaS, icecreamS, pizzaS;
        craftingS = lang.getString("crafting");
        backS = lang.getString("Back");
        nextS = lang.getString("Next");
        cupcakeS = lang.getString("cupcake");
        nether_appleS = lang.getString("netherapple");
        sandwichS = lang.getString("sandwich1");
        sandwich1S = lang.getString("sandwich2");
        sandwich2S = lang.getString("sandwich3");
        cocoaS = lang.getString("cocoa");
        icecreamS = lang.getString("icecream");
        pizzaS = lang.getString("pizza");
        Inventory recipesinv = Bukkit.createInventory(null, 27, "BetterMatrix || Recipes");
        ItemStack back, next;
        back = new ItemStack(Material.REDSTONE);
        ItemMeta backMeta = back.getItemMeta();
        backMeta.setDisplayName(backS);
        backMeta.setCustomModelData(1111);
        back.setItemMeta(backMeta);

        next = new ItemStack(Material.SUGAR_CANE);
        ItemMeta nextMeta = back.getItemMeta();
        nextMeta.setDisplayName(nextS);
        nextMeta.setCustomModelData(1111);
        next.setItemMeta(nextMeta);

        ItemStack cupcake = new ItemStack(Material.CARROT);
        ItemMeta cupcakeMeta = cupcake.getItemMeta();
        cupcakeMeta.setDisplayName(cupcakeS);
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

        ItemStack equals = new ItemStack(Material.RABBIT_FOOT);
        ItemMeta equalsMeta = equals.getItemMeta();
        equalsMeta.setDisplayName(craftingS);
        equalsMeta.setCustomModelData(1112);
        equals.setItemMeta(equalsMeta);

        ItemStack bread = new ItemStack(Material.BREAD);
        ItemStack seagrass = new ItemStack(Material.SEAGRASS);
        ItemStack bottle = new ItemStack(Material.GLASS_BOTTLE);
        ItemStack nether_wart = new ItemStack(Material.NETHER_WART);
        ItemStack apple = new ItemStack(Material.APPLE);
        ItemStack ice = new ItemStack(Material.ICE);
        ItemStack milk = new ItemStack(Material.MILK_BUCKET);
        ItemStack sugar = new ItemStack(Material.SUGAR);
        ItemStack egg = new ItemStack(Material.EGG);
        ItemStack wheat = new ItemStack(Material.WHEAT);
        ItemStack magma_cream = new ItemStack(Material.MAGMA_CREAM);
        ItemStack stick = new ItemStack(Material.STICK);
        ItemStack cocoa_beans = new ItemStack(Material.COCOA_BEANS);
        ItemStack slime = new ItemStack(Material.SLIME_BALL);
        ItemStack porkshop = new ItemStack(Material.COOKED_PORKCHOP);
        ItemStack mutton = new ItemStack(Material.COOKED_MUTTON);
        ItemStack steak = new ItemStack(Material.COOKED_BEEF);

        // Index 7, the nether apple, wraps around to the pizza page, the same page the food menu
        // opens first.
        if (i == 7 ) {
            recipesinv.setItem(2, slime);
            recipesinv.setItem(3, slime);
            recipesinv.setItem(4, slime);
            recipesinv.setItem(11, egg);
            recipesinv.setItem(12, milk);
            recipesinv.setItem(13, egg);
            recipesinv.setItem(20, wheat);
            recipesinv.setItem(21, wheat);
            recipesinv.setItem(22, wheat);
            recipesinv.setItem(15, pizza);
        }
        // Index 0, pizza, moves on to the cupcake page.
        if(i == 0){
            recipesinv.setItem(2, sugar);
            recipesinv.setItem(3, sugar);
            recipesinv.setItem(4, sugar);
            recipesinv.setItem(11, egg);
            recipesinv.setItem(12, milk);
            recipesinv.setItem(13, egg);
            recipesinv.setItem(20, wheat);
            recipesinv.setItem(21, wheat);
            recipesinv.setItem(22, wheat);
            recipesinv.setItem(15, cupcake);
        }
        // Index 1, cupcake, moves on to the ice cream page.
        if(i == 1){
            recipesinv.setItem(2, ice);
            recipesinv.setItem(3, ice);
            recipesinv.setItem(4, ice);
            recipesinv.setItem(11, ice);
            recipesinv.setItem(12, milk);
            recipesinv.setItem(13, ice);
            recipesinv.setItem(20, ice);
            recipesinv.setItem(21, ice);
            recipesinv.setItem(22, ice);
            recipesinv.setItem(15, icescream);
        }
        // Index 2, ice cream, moves on to the cocoa page with its cross-shaped grid.
        if(i == 2){
            recipesinv.setItem(3, stick);
            recipesinv.setItem(11, magma_cream);
            recipesinv.setItem(12, milk);
            recipesinv.setItem(13, cocoa_beans);
            recipesinv.setItem(21, bottle);
            recipesinv.setItem(15, cocoa);
        }
        // Index 3, cocoa, moves on to the sandwich2 page with cooked mutton.
        if(i == 3){
            recipesinv.setItem(2, bread);
            recipesinv.setItem(3, bread);
            recipesinv.setItem(4, bread);
            recipesinv.setItem(11, seagrass);
            recipesinv.setItem(12, mutton);
            recipesinv.setItem(13, seagrass);
            recipesinv.setItem(20, bread);
            recipesinv.setItem(21, bread);
            recipesinv.setItem(22, bread);
            recipesinv.setItem(15, sandwich2);
        }
        // Index 4, sandwich2, moves on to the sandwich1 page with the cooked porkchop.
        if(i == 4){
            recipesinv.setItem(2, bread);
            recipesinv.setItem(3, bread);
            recipesinv.setItem(4, bread);
            recipesinv.setItem(11, seagrass);
            recipesinv.setItem(12, porkshop);
            recipesinv.setItem(13, seagrass);
            recipesinv.setItem(20, bread);
            recipesinv.setItem(21, bread);
            recipesinv.setItem(22, bread);
            recipesinv.setItem(15, sandwich1);
        }
        // Index 5, sandwich1, moves on to the sandwich page with cooked beef.
        if(i == 5){
            recipesinv.setItem(2, bread);
            recipesinv.setItem(3, bread);
            recipesinv.setItem(4, bread);
            recipesinv.setItem(11, seagrass);
            recipesinv.setItem(12, steak);
            recipesinv.setItem(13, seagrass);
            recipesinv.setItem(20, bread);
            recipesinv.setItem(21, bread);
            recipesinv.setItem(22, bread);
            recipesinv.setItem(15, sandwich);
        }
        // Index 6, sandwich, moves on to the nether apple page, the last before the wrap back to
        // pizza.
        if(i == 6){
            recipesinv.setItem(2, nether_wart);
            recipesinv.setItem(3, nether_wart);
            recipesinv.setItem(4, nether_wart);
            recipesinv.setItem(11, nether_wart);
            recipesinv.setItem(12, apple);
            recipesinv.setItem(13, nether_wart);
            recipesinv.setItem(20, nether_wart);
            recipesinv.setItem(21, nether_wart);
            recipesinv.setItem(22, nether_wart);
            recipesinv.setItem(15, nether_apple);
        }
        // The same button slots as the back builder let the Recipes handler match next and back on
        // every page.
        recipesinv.setItem(9, back);
        recipesinv.setItem(17, next);
        recipesinv.setItem(14, equals);
        p.openInventory(recipesinv);
    }
}
