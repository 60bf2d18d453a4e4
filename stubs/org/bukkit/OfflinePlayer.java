package org.bukkit;

/**
 * Stand-in for the Bukkit API (not the real server): a player known to the server.
 */
public interface OfflinePlayer {

    String getName();
}
