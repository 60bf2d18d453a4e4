package standin;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Stand-in for an online player (not the real server's): name, display name, permissions (or op:
 * every permission), level and progress as the players file gives them. Messages and items that
 * reach the player are printed.
 */
public class StandInPlayer implements Player, PlayerInventory {

    private final String name;

    private final Map<String, Object> data;

    private final PrintStream out;

    public StandInPlayer(String name, Map<String, Object> data, PrintStream out) {
        this.name = name;
        this.data = data;
        this.out = out;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        Object displayName = data.get("displayname");
        return displayName == null ? name : displayName.toString();
    }

    public void sendMessage(String message) {
        out.println("[" + name + "] " + message);
    }

    public boolean hasPermission(String permission) {
        Object permissions = data.get("permissions");
        return Boolean.TRUE.equals(data.get("op"))
                || (permissions instanceof List && ((List<?>) permissions).contains(permission));
    }

    public int getLevel() {
        return number("level").intValue();
    }

    public float getExp() {
        return number("exp").floatValue();
    }

    public PlayerInventory getInventory() {
        return this;
    }

    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        for (ItemStack item : items) {
            out.println("[" + name + "] received " + item);
        }
        return new HashMap<Integer, ItemStack>();
    }

    Number number(String key) {
        Object value = data.get(key);
        return value instanceof Number ? (Number) value : Integer.valueOf(0);
    }
}
