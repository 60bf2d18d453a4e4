package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Stand-in for the Bukkit API (not the real server): a plug-in's main class, with its commands
 * from plugin.yml and its config.yml in its data folder.
 */
public abstract class JavaPlugin {

    private static final Map<Class<?>, JavaPlugin> PLUGINS = new HashMap<Class<?>, JavaPlugin>();

    private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();

    private Server server;

    private PluginDescriptionFile description;

    private File dataFolder;

    private FileConfiguration config;

    public JavaPlugin() {
        PLUGINS.put(getClass(), this);
    }

    /**
     * Stand-in only: what the server hands the plug-in before it enables it.
     */
    public final void init(Server server, PluginDescriptionFile description, File dataFolder) {
        this.server = server;
        this.description = description;
        this.dataFolder = dataFolder;
        for (String name : description.getCommands().keySet()) {
            commands.put(name.toLowerCase(), new PluginCommand(name));
        }
    }

    public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
        // This gives null for a class never constructed, whereas Bukkit's getPlugin throws
        // instead.
        return clazz.cast(PLUGINS.get(clazz));
    }

    public void onEnable() {
    }

    public Server getServer() {
        return server;
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public InputStream getResource(String filename) {
        return getClass().getClassLoader().getResourceAsStream(filename);
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    /**
     * Reads config.yml from the data folder, or the jar's own when the folder has none.
     */
    public void reloadConfig() {
        File file = new File(dataFolder, "config.yml");
        try (Reader reader = file.exists() ? Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)
                : new InputStreamReader(getResource("config.yml"), StandardCharsets.UTF_8)) {
            // Unlike Bukkit, the jar's config.yml is not set as defaults, so a key removed from
            // the file reads as missing.
            config = YamlConfiguration.loadConfiguration(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Copies the jar's config.yml into the data folder when none is there.
     */
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (!file.exists()) {
            dataFolder.mkdirs();
            try (InputStream in = getResource("config.yml")) {
                Files.copy(in, file.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
