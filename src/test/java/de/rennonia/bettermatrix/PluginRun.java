/*
 * Base class for the tests. Its static fields start the server with the plugin once per test run,
 * so the world and the plugin's files are shared by every test class. The helpers set blocks from
 * data strings, build named items with model data, and fire events. They return each event so a
 * test can read whether a listener cancelled it. They also advance the scheduler by a given number
 * of ticks.
 */
package de.rennonia.bettermatrix;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/** The stand-in server with the plug-in enabled, once for the whole run, in a fresh plugins/ folder. */
abstract class PluginRun {
    /**
     * Static initialisation runs once, on first use of any subclass, so every test class shares
     * this server.
     */
    static final Server server = start();
    static final World world = server.getWorld("world");

    private static Server start() {
        try (Stream<Path> old = Files.exists(Path.of("plugins")) ? Files.walk(Path.of("plugins")) : Stream.empty()) {
            // Reverse order lists files before the directories holding them, so each directory is
            // empty when it is deleted. This clears files left by an earlier run before the plugin
            // writes new ones.
            old.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            return Server.start();
        } catch (Exception e) {
            // A failure here aborts class initialisation, so the tests in every class fail.
            throw new IllegalStateException(e);
        }
    }

    static Player join(String name) {
        // Every player spawns at the centre of block 0, 64, 0.
        return server.join(name, new Location(world, 0.5, 64, 0.5));
    }

    /** Sets a block from its data, e.g. "wheat[age=7]". */
    static Block block(int x, int y, int z, String data) {
        Block block = world.getBlockAt(x, y, z);
        block.setBlockData(Bukkit.createBlockData("minecraft:" + data));
        return block;
    }

    static ItemStack item(Material type, int amount, String name, int model) {
        ItemStack item = new ItemStack(type, amount);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        meta.setCustomModelData(model);
        item.setItemMeta(meta);
        return item;
    }

    static <E extends Event> E call(E event) {
        server.getPluginManager().callEvent(event);
        return event;
    }

    /** One interaction per player in 100 ms goes through (CoolDown). */
    static PlayerInteractEvent rightClick(Player p, Block block) throws InterruptedException {
        // Sleeping 101 ms puts each click just past the 100 ms cooldown.
        Thread.sleep(101);
        return call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, block));
    }

    static InventoryClickEvent click(Player p, int slot, ClickType click) {
        // The slot is a raw index into the open view, top inventory first.
        return call(new InventoryClickEvent(p.getOpenInventory(), slot, click));
    }

    static BlockPlaceEvent place(Player p, Block block) {
        return call(new BlockPlaceEvent(block, p));
    }

    static String lastMessage(Player p) {
        List<String> messages = p.getMessages();
        // Throws if the player has received no message.
        return messages.get(messages.size() - 1);
    }

    static String name(ItemStack item) {
        return item.getItemMeta().getDisplayName();
    }

    static void ticks(int ticks) {
        server.getScheduler().runTicks(ticks);
    }
}
