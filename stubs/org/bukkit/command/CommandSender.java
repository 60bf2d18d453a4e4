package org.bukkit.command;

/**
 * Stand-in for the Bukkit API (not the real server): whoever sends a command.
 */
public interface CommandSender {

    void sendMessage(String message);

    boolean hasPermission(String name);

    String getName();
}
