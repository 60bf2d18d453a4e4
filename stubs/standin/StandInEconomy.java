package standin;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.OfflinePlayer;

/**
 * Stand-in for an economy plug-in behind Vault (not a real one): balances held in memory by
 * player name, amounts formatted as dollars.
 */
public class StandInEconomy implements Economy {

    private final Map<String, Double> balances = new HashMap<String, Double>();

    public void setBalance(String name, double amount) {
        balances.put(name, amount);
    }

    public String format(double amount) {
        return String.format(Locale.US, "$%,.2f", amount);
    }

    public double getBalance(OfflinePlayer player) {
        Double balance = balances.get(player.getName());
        return balance == null ? 0 : balance;
    }
}
