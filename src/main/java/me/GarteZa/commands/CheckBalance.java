/*
 * Handles the balance and expbalance commands for players. With no argument it shows the sender's
 * own economy balance or total experience, and with one argument it shows that of a named online
 * player; more arguments get Too-Many-Args. Each reply is a configured message template with
 * {balance} or {exp-balance}, {player} and {displayname} filled in. Money comes from the shared
 * Main.econ economy and experience from ExperienceFIX.
 */
package me.GarteZa.commands;

import me.GarteZa.ExperienceFIX;
import me.GarteZa.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CheckBalance implements CommandExecutor {

    private Main pl = Main.getPlugin(Main.class);

    public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) {
        // Console and other non-player senders fall through to the final return and get no reply.
        if (sender instanceof Player) {
            Player p = (Player) sender;
            if (cmd.getName().equalsIgnoreCase("balance")) {
                if (sender.hasPermission("bnxpb.balance.money")) {
                    if (args.length == 0) {
                        // Main.color runs on the raw template before the replacements, so the
                        // inserted balance and names are not color-translated.
                        p.sendMessage(Main.color(pl.getConfig().getString("Messages.Balance"))
                                .replace("{balance}", Main.econ.format(Main.econ.getBalance(p)))
                                .replace("{player}", p.getName())
                                .replace("{displayname}", p.getDisplayName()));
                        return true;
                    } else if (args.length == 1) {
                        Player t;
                        // An unknown or offline name gets no message at all, and the command still
                        // returns true.
                        if ((t = Bukkit.getPlayer(args[0])) != null) {
                            p.sendMessage(Main.color(pl.getConfig().getString("Messages.Other-Balance"))
                                    .replace("{balance}", Main.econ.format(Main.econ.getBalance(t)))
                                    .replace("{player}", t.getName())
                                    .replace("{displayname}", t.getDisplayName()));
                        }
                        return true;
                    } else {
                        sender.sendMessage(Main.color(pl.getConfig().getString("Messages.Too-Many-Args")));
                        return true;
                    }
                } else {
                    // There is no return here, so control reaches the expbalance check, which
                    // cannot match the same command name, and ends at the final return true.
                    sender.sendMessage(Main.color(pl.getConfig().getString("Messages.No-Permission")));
                }
            } 
            if (cmd.getName().equalsIgnoreCase("expbalance")) {
                if (sender.hasPermission("bnxpb.balance.exp")) {
                    if (args.length == 0) {
                        // Mirrors the balance branch, but takes the number from
                        // ExperienceFIX.getTotalExperience and checks the bnxpb.balance.exp
                        // permission.
                        p.sendMessage(Main.color(pl.getConfig().getString("Messages.Exp-Balance"))
                                .replace("{exp-balance}", String.valueOf(ExperienceFIX.getTotalExperience(p)))
                                .replace("{player}", p.getName())
                                .replace("{displayname}", p.getDisplayName()));
                        return true;
                    } else if (args.length == 1) {
                        Player t;
                        if ((t = Bukkit.getPlayer(args[0])) != null) {
                            p.sendMessage(Main.color(pl.getConfig().getString("Messages.Other-Exp-Balance"))
                                    .replace("{exp-balance}", String.valueOf(ExperienceFIX.getTotalExperience(t)))
                                    .replace("{player}", t.getName())
                                    .replace("{displayname}", t.getDisplayName()));
                        }
                        return true;
                    } else {
                        sender.sendMessage(Main.color(pl.getConfig().getString("Messages.Too-Many-Args")));
                        return true;
                    }
                } else {
                    sender.sendMessage(Main.color(pl.getConfig().getString("Messages.No-Permission")));
                }
            }
        }
        // Every path returns true, so Bukkit never prints the command's usage text.
        return true;
    }

}
