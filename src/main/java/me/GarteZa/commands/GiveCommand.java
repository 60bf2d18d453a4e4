/*
 * Gives banknote or experience-bottle items for /bnxpb give <player> <banknote|xpbottle> <value>
 * [stack-size] [signer]. onCommand checks the permission, that the target is online and the item
 * type, then builds the base stack from the configured ID and passes the configured MIN and MAX to
 * giveBanknote or giveXpBottle. Those methods validate the value, choose the stack size, message
 * sender and target, and set the damage value; buildItem then fills the display name and lore, and
 * addOrDrop delivers the item. Config sections are read on every call, so reloaded values apply to
 * the next command.
 */
package me.GarteZa.commands;

import java.util.ArrayList;
import java.util.List;

import me.GarteZa.Main;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GiveCommand extends SubCommand {

    private Main pl = Main.getPlugin(Main.class);

    @Override
    public void onCommand(CommandSender sender, String[] args) {
        ConfigurationSection banknote_item = pl.getConfig().getConfigurationSection("Banknote.Item");
        ConfigurationSection banknote_range = pl.getConfig().getConfigurationSection("Banknote.Range");
        ConfigurationSection xpbottle_item = pl.getConfig().getConfigurationSection("XpBottle.Item");
        ConfigurationSection xpbottle_range = pl.getConfig().getConfigurationSection("XpBottle.Range");
        ConfigurationSection msg = pl.getConfig().getConfigurationSection("Messages");

        // Argument layout: args[0] is give, args[1] the target, args[2] the item type, args[3] the
        // value, args[4] the optional stack size and args[5] the optional signer.
        if (sender.hasPermission("bnxpb.admin.give")) {
            if (args.length >= 2) {
                Player t;
                // Only online players resolve; otherwise Player-Not-Online echoes the typed name
                // as {arg}.
                if ((t = pl.getServer().getPlayer(args[1])) != null) {
                    // At least four arguments are needed to carry a value, e.g. give Steve
                    // banknote 500.
                    if (args.length >= 4) {
                        if (args[2].equalsIgnoreCase("banknote")) {
                            // A missing MAX or MIN key reads as 0 through getLong's default, which
                            // would leave only 0 in range.
                            long max = banknote_range.getLong("MAX");
                            long min = banknote_range.getLong("MIN");
                            // The ID may be a material name or a numeric material id
                            try {
                                // Any exception in this attempt, including one thrown out of
                                // giveBanknote, moves on to the numeric-id attempt; if that fails
                                // too, the sender gets Error and the printed trace is the first
                                // attempt's.
                                ItemStack item = new ItemStack(Material.getMaterial(banknote_item.getString("ID")));
                                giveBanknote(t, item, sender, args, max, min);
                            } catch (Exception e) {
                                try {
                                    ItemStack item = new ItemStack(Material.getMaterial(banknote_item.getInt("ID")));
                                    giveBanknote(t, item, sender, args, max, min);
                                } catch (Exception x) {
                                    sender.sendMessage(Main.color(msg.getString("Error")));
                                    e.printStackTrace();
                                }
                            }
                        } else if (args[2].equalsIgnoreCase("xpbottle")) {
                            long max = xpbottle_range.getLong("MAX");
                            long min = xpbottle_range.getLong("MIN");
                            try {
                                ItemStack itemStack = new ItemStack(Material.getMaterial(xpbottle_item.getString("ID")));
                                giveXpBottle(t, itemStack, sender, args, max, min);
                            } catch (Exception e) {
                                try {
                                    ItemStack itemStack = new ItemStack(Material.getMaterial(xpbottle_item.getInt("ID")));
                                    giveXpBottle(t, itemStack, sender, args, max, min);
                                } catch (Exception x) {
                                    sender.sendMessage(Main.color(msg.getString("Error")));
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // Item types other than banknote and xpbottle, compared without case,
                            // get Invalid-Args.
                            sender.sendMessage(Main.color(msg.getString("Invalid-Args")));
                        }
                    } else {
                        sender.sendMessage(Main.color(msg.getString("Not-Enough-Args")));
                    }
                } else {
                    sender.sendMessage(Main.color(msg.getString("Player-Not-Online").replace("{arg}", args[1])));
                }

            } else {
                sender.sendMessage(Main.color(msg.getString("Not-Enough-Args")));
            }
        } else {
            sender.sendMessage(Main.color(msg.getString("No-Permission")));
        }
        // Checked after the branches above, so seven or more arguments still perform the give and
        // then also send Too-Many-Args.
        if (args.length > 6) {
            sender.sendMessage(Main.color(msg.getString("Too-Many-Args")));
        }
    }

    /**
     * Fills {player} with signer, {money} with value through the economy formatter, {exp} with exp
     * and {balance} with p's balance at build time, in both the display name and each lore line.
     * It then writes the meta back and returns the same stack it was given.
     */
    ItemStack buildItem(String signer, Player p, ItemStack item, String name, List<String> lore, long value, int exp, boolean glow) {
        ItemMeta meta = item.getItemMeta();

        // {money} and {exp} show the same value in two formats; for a value of 500, {money} uses
        // the economy format and {exp} is 500.
        meta.setDisplayName(Main.color((name.replace("{player}", signer)
        .replace("{money}", Main.econ.format(value))
        .replace("{exp}", String.valueOf(exp))
        .replace("{balance}", Main.econ.format(Main.econ.getBalance(p))))));

        // Here the replacements happen before Main.color, so & codes inside a signer such as
        // &eSigner are translated too.
        List<String> list = new ArrayList<String>();        
        for (String s : lore) {
            list.add(Main.color(s.replace("{player}", signer)
            .replace("{money}", Main.econ.format(value))
            .replace("{exp}", String.valueOf(exp))
            .replace("{balance}", Main.econ.format(Main.econ.getBalance(p)))));
        }
        lore.addAll(list);
        meta.setLore(list);

        // Glow is a level-0 enchantment added past the level limit and hidden with HIDE_ENCHANTS,
        // so the item shines without an enchantment line in its tooltip.
        if (glow) {
            meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 0, true);
            meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        }
            
        // getItemMeta returns a copy, so none of the changes above reach the stack until this
        // call.
        item.setItemMeta(meta);
        return item;
    }

    /**
     * Adds the item to the target's inventory; what does not fit is dropped at the target's feet.
     */
    private void addOrDrop(Player t, ItemStack item) {
        // addItem returns the stacks that did not fit; e.g. 64 bottles with room for 20 leave a
        // stack of 44 in the map.
        for (ItemStack left : t.getInventory().addItem(item).values()) {
            t.getWorld().dropItemNaturally(t.getLocation(), left);
        }
    }

    /**
     * Parses args[3] as a long and accepts it only when min <= value <= max; e.g. with MIN 1 and
     * MAX 1000, 500 passes, 2000 gets Not-In-Range and abc gets Not-A-Number-Amount. Any exception
     * escaping the steps inside the outer try also ends in Not-A-Number-Amount with a printed
     * trace.
     */
    private void giveXpBottle(Player t, ItemStack item, CommandSender sender, String[] args, long max, long min) {
        ConfigurationSection xpbottle_item = pl.getConfig().getConfigurationSection("XpBottle.Item");
        ConfigurationSection msg = pl.getConfig().getConfigurationSection("Messages");

        // The name is colored here and colored again in buildItem after its placeholders are
        // filled.
        String name = Main.color(xpbottle_item.getString("Display.name"));
        List<String> lore = xpbottle_item.getStringList("Display.lore");
        boolean glow = xpbottle_item.getBoolean("Display.glow");

        try {
            long value = Long.parseLong(args[3]);
            // max is tested first, then min; both failures send the same Not-In-Range message with
            // {arg}, {max} and {min}.
            if (value <= max) {
                if (value >= min) {
                    if (args.length >= 5) {
                        try {
                            // A stack size that fails to parse or is below one falls back to one
                            // item and still gives the bottle, then warns the sender.
                            int amt = Integer.parseInt(args[4]);
                            if (amt < 1) {
                                throw new NumberFormatException(args[4]);
                            }
                            // The amount set here reaches the delivered item, because buildItem
                            // and addOrDrop work on this same stack.
                            item.setAmount(amt);
                            // Templates are colored before the replacements, and {stack-size}
                            // echoes the typed text, e.g. 16.
                            sender.sendMessage(Main.color(msg.getString("xpbottle.gave"))
                                    .replace("{player}", t.getName())
                                    .replace("{displayname}", t.getDisplayName())
                                    .replace("{exp}", String.valueOf(value))
                                    .replace("{stack-size}", args[4]));

                            t.sendMessage(Main.color(msg.getString("xpbottle.received"))
                                    .replace("{player}", t.getName())
                                    .replace("{displayname}", t.getDisplayName())
                                    .replace("{exp}", String.valueOf(value))
                                    .replace("{stack-size}", args[4])
                                    .replace("{sender}", sender.getName()));
                        } catch (Exception e) {
                            sender.sendMessage(Main.color(msg.getString("xpbottle.gave"))
                                    .replace("{player}", t.getName())
                                    .replace("{displayname}", t.getDisplayName())
                                    .replace("{exp}", String.valueOf(value))
                                    .replace("{stack-size}", "1"));

                            t.sendMessage(Main.color(msg.getString("xpbottle.received"))
                                    .replace("{player}", t.getName())
                                    .replace("{displayname}", t.getDisplayName())
                                    .replace("{exp}", String.valueOf(value))
                                    .replace("{stack-size}", "1")
                                    .replace("{sender}", sender.getName()));
                            sender.sendMessage(Main.color(msg.getString("Not-A-Number-Stack-Size"))
                                    .replace("{arg}", args[4]));
                        }
                    } else {
                        // Without a stack size, the item keeps the amount of one it was created
                        // with, matching the "1" in the messages.
                        sender.sendMessage(Main.color(msg.getString("xpbottle.gave"))
                                .replace("{player}", t.getName())
                                .replace("{displayname}", t.getDisplayName())
                                .replace("{exp}", String.valueOf(value))
                                .replace("{stack-size}", "1"));

                        t.sendMessage(Main.color(msg.getString("xpbottle.received"))
                                .replace("{player}", t.getName())
                                .replace("{displayname}", t.getDisplayName())
                                .replace("{exp}", String.valueOf(value))
                                .replace("{stack-size}", "1")
                                .replace("{sender}", sender.getName()));
                    }
                    // The config int is cast to short, so values outside -32768 to 32767 wrap;
                    // e.g. 40000 becomes -25536.
                    int damageValue = xpbottle_item.getInt("DamageValue");
                    item.setDurability((short)damageValue);
                    try {
                        // args[5] is the signer with underscores turned into spaces, e.g.
                        // Bank_of_Town becomes Bank of Town; when it is missing, the index error
                        // moves control to the catch, which signs with the sender's name.
                        addOrDrop(t, buildItem(args[5].replace("_", " "), t, item, name, lore, value, (int)value, glow));
                    } catch (Exception e) {
                        // This fallback also runs if building or delivering the item with the
                        // given signer throws.
                        addOrDrop(t, buildItem(sender.getName(), t, item, name, lore, value, (int)value, glow));
                    }
                } else {
                    sender.sendMessage(Main.color(msg.getString("Not-In-Range")
                    .replace("{arg}", args[3])
                    .replace("{max}", String.valueOf(max))
                    .replace("{min}", String.valueOf(min))));
                }
            } else {
                sender.sendMessage(Main.color(msg.getString("Not-In-Range")
                    .replace("{arg}", args[3])
                    .replace("{max}", String.valueOf(max))
                    .replace("{min}", String.valueOf(min))));
            }
        } catch (Exception e) {
            e.printStackTrace();
            sender.sendMessage(Main.color(msg.getString("Not-A-Number-Amount")
                    .replace("{arg}", args[3])));
        }
    }

    /**
     * Same flow as giveXpBottle, using the Banknote config and the banknote.* messages with
     * {money} instead of {exp}; the name is only colored once, in buildItem.
     */
    private void giveBanknote(Player t, ItemStack item, CommandSender sender, String[] args, long max, long min) {

        ConfigurationSection bn_Item = pl.getConfig().getConfigurationSection("Banknote.Item");
        ConfigurationSection msg = pl.getConfig().getConfigurationSection("Messages");
    
        String name = bn_Item.getString("Display.name");
        // buildItem appends the filled lines to this list but sets only its own filled copy as the
        // item's lore.
        List<String> lore = bn_Item.getStringList("Display.lore");
        boolean glow = bn_Item.getBoolean("Display.glow");
    
        try {
            long value = Long.parseLong(args[3]);
            if (value <= max) {
                if (value >= min) {
                    if (args.length >= 5) {
                        try {
                            int amt = Integer.parseInt(args[4]);
                            if (amt < 1) {
                                throw new NumberFormatException(args[4]);
                            }
                            item.setAmount(amt);
                            // Chat messages carry the raw number, e.g. 500, while the item's
                            // {money} goes through the economy formatter in buildItem.
                            sender.sendMessage(
                                    Main.color(msg.getString("banknote.gave"))
                                    .replace("{player}", t.getName())
                                    .replace("{displayname}", t.getDisplayName())
                                    .replace("{money}", String.valueOf(value))
                                    .replace("{stack-size}", args[4]));
                            t.sendMessage(
                                    Main.color(msg.getString("banknote.received"))
                                    .replace("{player}", t.getName())
                                    .replace("{displayname}", t.getDisplayName())
                                    .replace("{money}", String.valueOf(value))
                                    .replace("{stack-size}", args[4])
                                    .replace("{sender}", sender.getName()));
                        } catch (Exception e) {
                            sender.sendMessage(
                                    Main.color(msg.getString("banknote.gave"))
                                    .replace("{player}", t.getName())
                                    .replace("{displayname}", t.getDisplayName())
                                    .replace("{money}", String.valueOf(value))
                                    .replace("{stack-size}", "1"));

                            t.sendMessage(Main.color(msg.getString("banknote.received"))
                                    .replace("{player}", t.getName())
                                    .replace("{displayname}", t.getDisplayName())
                                    .replace("{money}", String.valueOf(value))
                                    .replace("{stack-size}", "1")
                                    .replace("{sender}", sender.getName()));
                            sender.sendMessage(Main.color(msg.getString("Not-A-Number-Stack-Size"))
                                    .replace("{arg}", args[4]));
                        }
                    } else {
                        sender.sendMessage(Main.color(msg.getString("banknote.gave"))
                                .replace("{player}", t.getName())
                                .replace("{displayname}", t.getDisplayName())
                                .replace("{money}", String.valueOf(value))
                                .replace("{stack-size}", "1"));

                        t.sendMessage(Main.color(msg.getString("banknote.received"))
                                .replace("{player}", t.getName())
                                .replace("{displayname}", t.getDisplayName())
                                .replace("{money}", String.valueOf(value))
                                .replace("{stack-size}", "1")
                                .replace("{sender}", sender.getName()));
                    }
                    int damageValue = bn_Item.getInt("DamageValue");
                    item.setDurability((short) damageValue);
                    try {
                        // (int) value keeps only the low 32 bits for {exp}; e.g. a value of
                        // 3000000000 allowed by MAX shows as -1294967296, while {money} uses the
                        // full long.
                        addOrDrop(t, buildItem(args[5].replace("_", " "), t, item, name, lore, value, (int) value, glow));
                    } catch (Exception e) {
                        addOrDrop(t, buildItem(sender.getName(), t, item, name, lore, value, (int) value, glow));
                    }
                } else {
                    sender.sendMessage(Main.color(msg.getString("Not-In-Range")
                    .replace("{arg}", args[3])
                    .replace("{max}", String.valueOf(max))
                    .replace("{min}", String.valueOf(min))));
                }
            } else {
                sender.sendMessage(Main.color(msg.getString("Not-In-Range")
                .replace("{arg}", args[3])
                .replace("{max}", String.valueOf(max))
                .replace("{min}", String.valueOf(min))));
            }
        } catch (Exception e) {
            e.printStackTrace();
            sender.sendMessage(Main.color(msg.getString("Not-A-Number-Amount")
                    .replace("{arg}", args[3])));
        }
    }
    
    /**
     * Returns the manager's give field, so CommandManager.get routes "give" here; there is no info
     * text or alias.
     */
    @Override
    public String name() {
        return pl.commandManager.give;
    }

    @Override
    public String info() {
        return "";
    }

    @Override
    public String[] aliases() {
        return new String[0];
    }
}
