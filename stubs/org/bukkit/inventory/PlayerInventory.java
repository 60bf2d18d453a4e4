package org.bukkit.inventory;

/**
 * Stand-in for the Bukkit API (not the real server): a player's inventory.
 */
public interface PlayerInventory extends Inventory {
}
