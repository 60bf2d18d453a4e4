package org.bukkit.command;

/**
 * Stand-in for the Bukkit API (not the real server): a command that plugin.yml declares, with the
 * executor and tab completer that the plug-in sets.
 */
public final class PluginCommand extends Command {

    private CommandExecutor executor;

    private TabCompleter completer;

    public PluginCommand(String name) {
        super(name);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /**
     * This is null until set here, whereas Bukkit's returns the owning plug-in then.
     */
    public CommandExecutor getExecutor() {
        return executor;
    }

    public void setTabCompleter(TabCompleter completer) {
        this.completer = completer;
    }

    public TabCompleter getTabCompleter() {
        return completer;
    }
}
