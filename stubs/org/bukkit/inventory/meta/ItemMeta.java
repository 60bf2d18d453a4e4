package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

/**
 * Stand-in for the Bukkit API (not the real server): an item's name, lore, enchantments and flags.
 */
public interface ItemMeta {

    void setDisplayName(String name);

    void setLore(List<String> lore);

    boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction);

    void addItemFlags(ItemFlag... itemFlags);
}
