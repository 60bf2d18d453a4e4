package org.bukkit.entity;

/**
 * Stand-in for the Bukkit API (not the real server): an item lying in a world.
 */
public interface Item {
}
