package org.bukkit.command;

import java.util.List;

/**
 * Stand-in for the Bukkit API (not the real server): completes a command's last argument.
 */
public interface TabCompleter {

    List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args);
}
