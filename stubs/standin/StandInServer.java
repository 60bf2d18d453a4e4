package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for a Bukkit server (not the real one): it loads one plug-in from its jar, enables it,
 * and runs typed lines "<sender> <command> [args...]" and "<sender> tab <command> [args...]"
 * through the executor and tab completer that the plug-in registered. The sender is "console" or
 * an online player from the players file; the economy is a StandInEconomy.
 *
 * Start: java standin.StandInServer <plugin jar> [players file, default stubs/players.yml]
 */
public class StandInServer implements Server, ServicesManager {

    private final Map<String, StandInPlayer> players = new LinkedHashMap<String, StandInPlayer>();

    private final StandInEconomy economy = new StandInEconomy();

    private final PrintStream out;

    private final CommandSender console;

    private JavaPlugin plugin;

    public StandInServer(File playersFile, final PrintStream out) throws Exception {
        this.out = out;
        Map<String, Map<String, Object>> data;
        try (Reader reader = Files.newBufferedReader(playersFile.toPath(), StandardCharsets.UTF_8)) {
            data = new Yaml().load(reader);
        }
        for (Map.Entry<String, Map<String, Object>> entry : data.entrySet()) {
            StandInPlayer player = new StandInPlayer(entry.getKey(), entry.getValue(), out);
            players.put(entry.getKey().toLowerCase(), player);
            economy.setBalance(entry.getKey(), player.number("balance").doubleValue());
        }
        console = new CommandSender() {
            public void sendMessage(String message) {
                out.println("[CONSOLE] " + message);
            }

            public boolean hasPermission(String name) {
                return true;
            }

            public String getName() {
                return "CONSOLE";
            }
        };
        Bukkit.setServer(this);
    }

    /**
     * Loads the plug-in from its jar (or classes folder), with its data folder in pluginsFolder,
     * and enables it.
     */
    public JavaPlugin load(File pluginFile, File pluginsFolder) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] { pluginFile.toURI().toURL() },
                getClass().getClassLoader());
        PluginDescriptionFile description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new PluginDescriptionFile(in);
        }
        plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(pluginsFolder, description.getName()));
        // Only onEnable is called, unlike Bukkit, which calls the plug-in's onLoad before enabling
        // it.
        plugin.onEnable();
        return plugin;
    }

    /**
     * Runs one typed line; commands split on spaces, tab completions keep a trailing empty
     * argument.
     */
    public void run(String line) {
        String[] words = line.split(" ", -1);
        boolean tab = words.length > 2 && words[1].equals("tab");
        int at = tab ? 2 : 1;
        CommandSender sender = words[0].equals("console") ? console : players.get(words[0].toLowerCase());
        PluginCommand command = words.length > at ? plugin.getCommand(words[at]) : null;
        if (sender == null) {
            out.println("Unknown sender: " + words[0]);
        } else if (command == null || (tab && command.getTabCompleter() == null)) {
            out.println("Unknown command: " + line.substring(words[0].length()).trim());
        } else if (tab) {
            String[] args = Arrays.copyOfRange(words, at + 1, words.length);
            out.println(command.getTabCompleter().onTabComplete(sender, command, words[at], args));
        } else {
            words = line.split(" ");
            command.getExecutor().onCommand(sender, command, words[at], Arrays.copyOfRange(words, at + 1, words.length));
        }
    }

    public Player getPlayer(String name) {
        // Only an exact name, in any case, finds a player, unlike Bukkit's getPlayer(String),
        // which also falls back to the online player whose name starts with the given text.
        return players.get(name.toLowerCase());
    }

    public Collection<? extends Player> getOnlinePlayers() {
        return players.values();
    }

    public ServicesManager getServicesManager() {
        return this;
    }

    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        return service == Economy.class ? new RegisteredServiceProvider<T>(service.cast(economy)) : null;
    }

    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(System.out, true, "UTF-8");
        StandInServer server = new StandInServer(new File(args.length > 1 ? args[1] : "stubs/players.yml"), out);
        server.load(new File(args[0]), new File("target/plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null;) {
            server.run(line);
        }
    }
}
