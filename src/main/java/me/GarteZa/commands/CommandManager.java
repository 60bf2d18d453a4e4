/*
 * Routes /bnxpb to its sub-commands. setup registers this object as the executor and fills the
 * sub-command list, so it has to run before any dispatch. onCommand answers an empty call with the
 * help text and a bare give with a usage or permission message. Otherwise it looks up the first
 * argument by name or alias and passes the full args array to the match. Sub-command exceptions
 * are caught and reported, so the command always returns true.
 */
package me.GarteZa.commands;

import java.util.ArrayList;
import java.util.Iterator;

import me.GarteZa.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandManager implements CommandExecutor {

    private ArrayList<SubCommand> commands = new ArrayList<SubCommand>();

    private Main pl = Main.getPlugin(Main.class);

    private String maincommand = "bnxpb";

    /**
     * Package-private so sub-commands can read these through the plugin's commandManager field;
     * GiveCommand and AboutCommand return them as their names.
     */
    String give = "give";
    String help = "help";
    String reload = "reload";
    String about = "about";

    public void setup() {
        pl.getCommand(maincommand).setExecutor(this);
        commands.add(new GiveCommand());
        commands.add(new HelpCommand());
        commands.add(new reloadCommand());
        commands.add(new AboutCommand());
    }

    public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) {
        if (cmd.getName().equalsIgnoreCase(maincommand)) {
            if (args.length == 0) {
                sender.sendMessage(Main.color(pl.getConfig().getString("Messages.Help")));
                return true;
            } else if (args.length == 1 && args[0].equalsIgnoreCase("give")) {
                if (sender.hasPermission("bnxpb.admin.give")) {
                    sender.sendMessage(Main.color(pl.getConfig().getString("Messages.Not-Enough-Args")));
                    return true;
                } else {
                    sender.sendMessage(Main.color(pl.getConfig().getString("Messages.No-Permission")));
                    return true;
                }
            } 
            // args is non-empty here because the empty case returned above.
            SubCommand target = get(args[0]);
            if (target == null) {
                sender.sendMessage(Main.color(pl.getConfig().getString("Messages.Invalid-Args")));
                return true;
            }    
            
            try {
                target.onCommand(sender, args);
            } catch (Exception e) {
                sender.sendMessage(Main.color(pl.getConfig().getString("Messages.Error")));
                e.printStackTrace();
            }

        }
        return true;
    }

    /**
     * Linear search in registration order that compares the name and then each alias without case,
     * so the first match wins and a later sub-command with the same name is never reached.
     */
    private SubCommand get(String name) {
        Iterator<SubCommand> subCommandIterator = commands.iterator();

        while (subCommandIterator.hasNext()) {
            SubCommand sc = subCommandIterator.next();
            if (sc.name().equalsIgnoreCase(name)) {
                return sc;
            } else {
                for (String alias : sc.aliases()) {
                    if (name.equalsIgnoreCase(alias)) {
                        return sc;
                    }
                }
            }
        } 
        return null;
    }
    
}
