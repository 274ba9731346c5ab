// Stand-in for the Minecraft server and its Bukkit API, which no registry here serves: only what BetterMatrix calls.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/** A player on the server: their hand is slot 0 of their inventory. */
public class Player extends CommandSender {
    private final UUID uuid = UUID.randomUUID();
    private final Inventory inventory = new Inventory(36, "Inventory");
    private final InventoryView crafting = new InventoryView(new Inventory(5, "Crafting"), this);
    private final Map<PotionEffectType, PotionEffect> effects = new HashMap<>();
    private final Spigot spigot = new Spigot();
    private InventoryView view = crafting;
    private Location location;
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean sneaking;
    private int foodLevel = 20;

    public Player(String name, Location location) {
        super(name, false);
        this.location = location;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    /** A player the host hands to the plug-in is on the server. */
    public boolean isOnline() {
        return true;
    }

    public Location getLocation() {
        return new Location(location.getWorld(), location.getX(), location.getY(), location.getZ(), location.getYaw(),
                location.getPitch());
    }

    /**
     * No teleport event is fired here, unlike Bukkit, where listeners see the move and can cancel
     * it.
     */
    public void teleport(Location to) {
        location = to;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode mode) {
        gameMode = mode;
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneak) {
        sneaking = sneak;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int value) {
        foodLevel = value;
    }

    public Inventory getInventory() {
        return inventory;
    }

    /** An air stack of amount 0 when the hand is empty. */
    public ItemStack getItemInHand() {
        ItemStack item = inventory.getItem(0);
        return item != null ? item : new ItemStack(Material.AIR, 0);
    }

    public void setItemInHand(ItemStack item) {
        inventory.setItem(0, item);
    }

    /**
     * Does nothing here; on the server this resends the player's inventory to their client.
     */
    public void updateInventory() {
    }

    public InventoryView getOpenInventory() {
        return view;
    }

    /** Closes what is open first, as the host does. */
    public InventoryView openInventory(Inventory inventory) {
        if (view != crafting)
            closeInventory();
        view = new InventoryView(inventory, this);
        System.out.println("[" + getName() + "] opened " + inventory);
        return view;
    }

    public void closeInventory() {
        InventoryView closed = view;
        view = crafting;
        Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(closed));
    }

    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        System.out.println("[" + getName() + "] gets " + effect);
        return true;
    }

    /**
     * Effects never wear off here, since the stub has no durations running, unlike the game, where
     * an effect ends when its time runs out.
     */
    public boolean hasPotionEffect(PotionEffectType type) {
        return effects.containsKey(type);
    }

    public Spigot spigot() {
        return spigot;
    }

    public class Spigot {
        public void sendMessage(ChatMessageType position, BaseComponent... components) {
            receive(" " + position, BaseComponent.toPlainText(components));
        }
    }
}
