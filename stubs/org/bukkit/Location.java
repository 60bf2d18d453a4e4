package org.bukkit;

/**
 * Stand-in for the Bukkit API (not the real server): a place in a world. Nothing here reads it
 * back, so it keeps nothing.
 */
public class Location {

    public Location(World world, double x, double y, double z) {
    }
}
