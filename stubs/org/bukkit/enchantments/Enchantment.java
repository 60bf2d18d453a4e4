package org.bukkit.enchantments;

/**
 * Stand-in for the Bukkit API (not the real server): the enchantments that the plug-in uses.
 */
public abstract class Enchantment {

    public static final Enchantment PROTECTION_ENVIRONMENTAL = new Enchantment("PROTECTION_ENVIRONMENTAL") {
    };

    private final String name;

    protected Enchantment(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // This gives only the name, whereas Bukkit's toString wraps it as Enchantment[id or key,
        // name].
        return name;
    }
}
