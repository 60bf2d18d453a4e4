package net.milkbowl.vault.economy;

import org.bukkit.OfflinePlayer;

/**
 * Stand-in for Vault's economy API (not the real plug-in): money by player.
 */
public interface Economy {

    /**
     * Vault's Economy declares many more methods, and only these two are here.
     */
    String format(double amount);

    double getBalance(OfflinePlayer player);
}
