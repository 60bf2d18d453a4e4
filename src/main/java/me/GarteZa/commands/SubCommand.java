/*
 * CommandManager matches name() or aliases() against the first /bnxpb argument, then calls
 * onCommand with all arguments.
 */
package me.GarteZa.commands;

import org.bukkit.command.CommandSender;

public abstract class SubCommand {

    public abstract void onCommand(CommandSender sender, String[] args);

    public abstract String name();

    public abstract String info();

    public abstract String[] aliases();
    
}
