// Stand-in for the Minecraft server and its Bukkit API, which no registry here serves: only what BetterMatrix calls.
package org.bukkit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/** The server, run in the current folder: it loads the plug-in, keeps worlds, players and recipes, and runs commands. */
public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, World> worlds = new HashMap<>();
    private final List<Player> players = new ArrayList<>();
    private final Map<NamespacedKey, Recipe> recipes = new HashMap<>();
    private final CommandSender console = new CommandSender("CONSOLE", true);
    private JavaPlugin plugin;

    /** Starts the server and loads and enables the plug-in from its plugin.yml. */
    public static Server start() throws IOException, ReflectiveOperationException {
        Server server = new Server();
        Bukkit.setServer(server);
        Map<String, Object> description;
        try (InputStream in = Server.class.getResourceAsStream("/plugin.yml")) {
            description = new Yaml().load(in);
        }
        server.plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        server.plugin.init(server, description);
        server.plugin.onEnable();
        return server;
    }

    /** Starts the server, joins an operator, runs 20 ticks a second and each line typed as their command. */
    public static void main(String[] args) throws Exception {
        Server server = start();
        Player player = server.join("Steve", new Location(server.getWorld("world"), 0.5, 64, 0.5));
        player.setOp(true);
        Thread ticks = new Thread(() -> {
            try {
                while (true) {
                    synchronized (server) {
                        server.getScheduler().runTicks(1);
                    }
                    Thread.sleep(50);
                }
            } catch (InterruptedException e) {
                // the server stops
            }
        });
        ticks.setDaemon(true);
        ticks.start();
        System.out.println("Steve joined; type a command (food, lootpool, farmer, updatefarmer, activateseacore)");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null;) {
            if (!line.isBlank())
                synchronized (server) {
                    server.dispatchCommand(player, line.trim().replaceFirst("^/", ""));
                }
        }
        ticks.interrupt();
    }

    public Player join(String name, Location location) {
        Player player = new Player(name, location);
        players.add(player);
        return player;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public Collection<Player> getOnlinePlayers() {
        return new ArrayList<>(players);
    }

    public World getWorld(String name) {
        // Asking for a world that does not exist creates an empty one here, while Bukkit gives
        // null for a world name it does not have.
        return worlds.computeIfAbsent(name, World::new);
    }

    public boolean addRecipe(Recipe recipe) {
        recipes.put(recipe.getKey(), recipe);
        return true;
    }

    public Recipe getRecipe(NamespacedKey key) {
        return recipes.get(key);
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    /** Runs a command line as the sender typed it, without the slash. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" +");
        Command command = plugin.getCommand(words[0].toLowerCase());
        if (command == null || command.getExecutor() == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        try {
            // The boolean from onCommand is ignored here, so false never sends the command's usage
            // text as Bukkit does; the method returns true whenever an executor ran.
            command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            e.printStackTrace();
            sender.sendMessage("An internal error occurred while attempting to perform this command");
        }
        return true;
    }
}
