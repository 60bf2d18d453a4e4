package org.bukkit.inventory;

import java.util.HashMap;

/**
 * Stand-in for the Bukkit API (not the real server): an inventory.
 */
public interface Inventory {

    /**
     * Returns the items that did not fit, by their index in the arguments.
     */
    HashMap<Integer, ItemStack> addItem(ItemStack... items);
}
