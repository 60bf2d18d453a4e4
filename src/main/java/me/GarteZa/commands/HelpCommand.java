/*
 * Sub-command that sends the configured Messages.Help text; its routing name is the literal help,
 * while info() returns the command manager's help field.
 */
package me.GarteZa.commands;

import me.GarteZa.Main;

import org.bukkit.command.CommandSender;

public class HelpCommand extends SubCommand {

    private Main pl = Main.getPlugin(Main.class);

    @Override
    public void onCommand(CommandSender sender, String[] args) {
        sender.sendMessage(Main.color(pl.getConfig().getString("Messages.Help")));
    }

    @Override
    public String name() {
        return "help";
    }

    @Override
    public String info() {
        return pl.commandManager.help;
    }

    @Override 
    public String[] aliases() {
        return new String[0];
    }
    
}
