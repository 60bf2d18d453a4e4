package standin;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Stand-in for an online player (not the real server's): name, display name, permissions (or op:
 * every permission), level and progress as the players file gives them. Messages and items that
 * reach the player are printed. The inventory has the players file's free-slots (default 36) of
 * 64 items each; what does not fit is returned, and items dropped in the player's world are printed.
 */
public class StandInPlayer implements Player, PlayerInventory, World {

    private final String name;

    private final Map<String, Object> data;

    private final PrintStream out;

    private int freeSlots;

    public StandInPlayer(String name, Map<String, Object> data, PrintStream out) {
        this.name = name;
        this.data = data;
        this.out = out;
        this.freeSlots = data.containsKey("free-slots") ? number("free-slots").intValue() : 36;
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

    public World getWorld() {
        return this;
    }

    public Location getLocation() {
        return new Location(this, 0, 64, 0);
    }

    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftover = new HashMap<Integer, ItemStack>();
        for (int i = 0; i < items.length; i++) {
            // Only free slots count here, at 64 per slot, whereas Bukkit's addItem would first top
            // up matching partial stacks.
            int fits = Math.min(items[i].getAmount(), freeSlots * 64);
            freeSlots -= (fits + 63) / 64;
            if (fits > 0) {
                out.println("[" + name + "] received " + part(items[i], fits));
            }
            if (fits < items[i].getAmount()) {
                leftover.put(i, part(items[i], items[i].getAmount() - fits));
            }
        }
        return leftover;
    }

    public Item dropItemNaturally(Location location, ItemStack item) {
        out.println("[" + name + "] dropped " + item);
        // This returns null, whereas Bukkit returns the dropped Item.
        return null;
    }

    static ItemStack part(ItemStack item, int amount) {
        ItemStack part = item.clone();
        part.setAmount(amount);
        return part;
    }

    Number number(String key) {
        Object value = data.get(key);
        return value instanceof Number ? (Number) value : Integer.valueOf(0);
    }
}
