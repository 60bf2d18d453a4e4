package org.bukkit;

import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for the Bukkit API (not the real server): a world.
 */
public interface World {

    /**
     * Drops the item at the location, as a block broken there would.
     */
    Item dropItemNaturally(Location location, ItemStack item);
}
