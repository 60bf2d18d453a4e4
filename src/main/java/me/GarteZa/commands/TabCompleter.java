/*
 * Suggests completions for /bnxpb. The first argument gets the sub-command names. After give,
 * senders holding bnxpb.admin.give get online player names, item types, sample values, stack sizes
 * and a signer entry for arguments two to six. Typed text is matched as a case-insensitive prefix,
 * and the name and type lists are sorted; anything else gets an empty list.
 */
package me.GarteZa.commands;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TabCompleter implements org.bukkit.command.TabCompleter {

    /**
     * The lower-cased constant names are what gets suggested; they are not read from
     * CommandManager, so a new sub-command needs a constant here to appear.
     */
    private enum Options {
        GIVE,
        RELOAD,
        HELP,
        ABOUT
    }
    private enum ItemTypes {
                BANKNOTE,
                XPBOTTLE
    }

    public List<String> onTabComplete(CommandSender sender, Command cmd, String s, String[] args) {

        if (cmd.getName().equalsIgnoreCase("bnxpb")) {

            // args[0] is read on every call, so this relies on args holding at least one element.
            boolean give = args[0].equalsIgnoreCase("give");

            if (args.length == 1) {

                List<String> opt = new ArrayList<>();

                // E.g. "" offers about, give, help and reload after sorting, while "RE" offers
                // only reload.
                if (!args[0].equalsIgnoreCase("")) {
                    for (Options o : Options.values()) {
                        if (o.toString().toLowerCase().startsWith(args[0].toLowerCase())) {
                            opt.add(o.toString().toLowerCase());
                        }
                    }
                } else {
                    for (Options o : Options.values()) {
                        if (o != null) {
                            opt.add(o.toString().toLowerCase());
                        }
                    }
                }
                Collections.sort(opt);

                return opt;
            } else if (sender.hasPermission("bnxpb.admin.give")) {
                if (args.length == 2 && give) {

                    List<String> players = Lists.newArrayList();

                    if (!args[1].equalsIgnoreCase("")) {
                        for (Player p : Bukkit.getOnlinePlayers()) {
                            // Names keep their case; only the comparison is lower-cased, so "st"
                            // matches Steve.
                            if (p.getName().toLowerCase().startsWith(args[1].toLowerCase())) {
                                players.add(p.getName());
                            }
                        }
                    } else {
                        for (Player p : Bukkit.getOnlinePlayers()) {
                            if (p != null) {
                                players.add(p.getName());
                            }
                        }
                    }
                    Collections.sort(players);

                    return players;
                } else if (args.length == 3 && give) {

                    List<String> opt = new ArrayList<>();

                    if (!args[2].equalsIgnoreCase("")) {
                        for (ItemTypes o : ItemTypes.values()) {
                            if (o.toString().toLowerCase().startsWith(args[2].toLowerCase())) {
                                opt.add(o.toString().toLowerCase());
                            }
                        }
                    } else {
                        for (ItemTypes o : ItemTypes.values()) {
                            if (o != null) {
                                opt.add(o.toString().toLowerCase());
                            }
                        }
                    }
                    Collections.sort(opt);

                    return opt;
                } else if (args.length == 4 && give) {
                    // Fixed sample values, not filtered by the typed text or by the configured MIN
                    // and MAX.
                    return Lists.newArrayList("1", "10", "100", "1000", "10000", "100000");
                } else if (args.length == 5 && give) {
                    // One, then multiples of four up to a full stack of 64, unfiltered.
                    return Lists.newArrayList(new String[] { "1", "4", "8", "12", "16", "20", "24", "28", "32", "36", "40", "44", "48", "52", "56", "60", "64" });
                } else if (args.length == 6 && give) {
                    // Accepting this entry signs the item as &eSigner, which buildItem colors.
                    return Lists.newArrayList("&eSigner");
                }
            } 
        }
        // Other commands, senders without the permission, first arguments other than give, and
        // more than six arguments all end here.
        return Collections.emptyList();
    }
}
