package me.GarteZa;

import me.GarteZa.commands.CheckBalance;
import me.GarteZa.commands.CommandManager;
import me.GarteZa.commands.TabCompleter;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's main class: writes the default config, hooks Vault's Economy and registers the
 * commands' executors and the tab completer.
 */
public class Main extends JavaPlugin {

    /**
     * This is null until onEnable runs, and other classes read the economy from here.
     */
    public static Economy econ;

    public CommandManager commandManager;

    @Override
    public void onEnable() {
        registerConfig();
        // An Economy provider must already be registered, since getRegistration returns null when
        // there is none.
        econ = getServer().getServicesManager().getRegistration(Economy.class).getProvider();

        commandManager = new CommandManager();
        commandManager.setup();

        CheckBalance checkBalance = new CheckBalance();
        // One CheckBalance instance serves both commands.
        getCommand("balance").setExecutor(checkBalance);
        getCommand("expbalance").setExecutor(checkBalance);
        getCommand("bnxpb").setTabCompleter(new TabCompleter());
    }

    /**
     * Writes the default config.yml into the data folder when none is there.
     */
    public void registerConfig() {
        saveDefaultConfig();
    }

    /**
     * Turns '&' colour codes into the server's.
     */
    public static String color(String s) {
        // Example: "&6Help" becomes "§6Help", and an '&' not followed by a code stays as it is.
        return ChatColor.translateAlternateColorCodes('&', s);
    }
}
