// Stand-in for the Minecraft server and its Bukkit API, which no registry here serves: only what BetterMatrix calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/** A plug-in as the host loads it from its plugin.yml, with the data folder plugins/<name>/. */
public abstract class JavaPlugin {
    private Server server;
    private String name;
    private File configFile;
    private final Map<String, Command> commands = new HashMap<>();
    private FileConfiguration config;

    /** Called by the host before onEnable. */
    public final void init(Server server, Map<String, Object> description) {
        this.server = server;
        this.name = (String) description.get("name");
        this.configFile = new File(new File("plugins", name), "config.yml");
        Object declared = description.get("commands");
        if (declared instanceof Map)
            for (Object command : ((Map<?, ?>) declared).keySet())
                commands.put(command.toString(), new Command(command.toString()));
    }

    public void onEnable() {
    }

    public String getName() {
        return name;
    }

    public Server getServer() {
        return server;
    }

    /** The command of that name in plugin.yml, or null. */
    public Command getCommand(String name) {
        return commands.get(name);
    }

    public FileConfiguration getConfig() {
        if (config == null)
            reloadConfig();
        return config;
    }

    /** Drops the configuration and loads a new one from config.yml. */
    public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(configFile);
    }

    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Copies the config.yml that comes with the plug-in out, where none is. */
    public void saveDefaultConfig() {
        if (configFile.exists())
            return;
        try (InputStream bundled = getClass().getResourceAsStream("/config.yml")) {
            Files.createDirectories(configFile.getParentFile().toPath());
            Files.copy(bundled, configFile.toPath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
