package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

/**
 * Stand-in for the Bukkit API (not the real server): an online player.
 */
public interface Player extends CommandSender, OfflinePlayer {

    String getDisplayName();

    PlayerInventory getInventory();

    World getWorld();

    Location getLocation();

    int getLevel();

    /**
     * Progress to the next level, from 0 to 1.
     */
    float getExp();
}
