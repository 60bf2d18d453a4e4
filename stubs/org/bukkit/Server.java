package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.plugin.ServicesManager;

/**
 * Stand-in for the Bukkit API (not the real server): the server that runs the plug-in.
 */
public interface Server {

    Player getPlayer(String name);

    Collection<? extends Player> getOnlinePlayers();

    ServicesManager getServicesManager();
}
