package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Stand-in for the Bukkit API (not the real server): a stack of items; toString shows all of it.
 */
public class ItemStack {

    private final Material type;

    private int amount = 1;

    private short durability;

    private ItemMeta meta;

    public ItemStack(Material type) {
        if (type == null) {
            throw new IllegalArgumentException("Material cannot be null");
        }
        this.type = type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setDurability(short durability) {
        this.durability = durability;
    }

    public ItemMeta getItemMeta() {
        return meta == null ? new Meta() : meta;
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = itemMeta;
        return true;
    }

    /**
     * The copy shares this meta object; Bukkit's clone copies the meta.
     */
    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type);
        copy.amount = amount;
        copy.durability = durability;
        copy.meta = meta;
        return copy;
    }

    @Override
    public String toString() {
        return type + " x" + amount + " durability " + durability + (meta == null ? "" : " " + meta);
    }

    private static class Meta implements ItemMeta {

        private String name;

        private List<String> lore = new ArrayList<String>();

        private final Map<Enchantment, Integer> enchants = new LinkedHashMap<Enchantment, Integer>();

        private final Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

        public void setDisplayName(String name) {
            this.name = name;
        }

        public void setLore(List<String> lore) {
            this.lore = new ArrayList<String>(lore);
        }

        /**
         * Keeps any level and returns true regardless of ignoreLevelRestriction; Bukkit refuses a
         * level outside the enchantment's range unless that flag is set.
         */
        public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
            enchants.put(ench, level);
            return true;
        }

        public void addItemFlags(ItemFlag... itemFlags) {
            flags.addAll(Arrays.asList(itemFlags));
        }

        @Override
        public String toString() {
            return "name " + name + " lore " + lore + " enchants " + enchants + " flags " + flags;
        }
    }
}
