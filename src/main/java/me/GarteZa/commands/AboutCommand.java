/*
 * Sub-command that answers the sender with the plugin's version and name from its description
 * file, plus a fixed author line and description line, all passed through Main.color. Its routing
 * name is the command manager's about field, and it has no info text or aliases.
 */
package me.GarteZa.commands;

import me.GarteZa.Main;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;

public class AboutCommand extends SubCommand {
    
    private Main pl = Main.getPlugin(Main.class);

    @Override
    public void onCommand(CommandSender sender, String[] args) {
        PluginDescriptionFile pdf = pl.getDescription();
        sender.sendMessage(Main.color("&eAuthor: &6ExampleDev\n&eVersion: &6" + pdf.getVersion()
                + "\n&ePluginName: &6" + pdf.getName()
                + "\n&eDescription: &6A Simple plugin that is very Customizable"));
    }

    @Override
    public String name() {
        return pl.commandManager.about;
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
