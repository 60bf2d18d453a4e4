package org.bukkit.inventory;

/**
 * Stand-in for the Bukkit API (not the real server): what an item's tooltip hides.
 */
public enum ItemFlag {
    HIDE_ENCHANTS
}
