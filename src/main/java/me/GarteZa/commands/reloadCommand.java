/*
 * Reload subcommand: rereads and re-registers the plugin config for senders holding the admin
 * reload permission, otherwise replies with a no-permission message.
 */
package me.GarteZa.commands;

import me.GarteZa.Main;

import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;

public class reloadCommand extends SubCommand {

	private Main pl = Main.getPlugin(Main.class);

	@Override
	public void onCommand(CommandSender sender, String[] args) {

		// Fetched before reloadConfig, so the reply text comes from the config as it was before
		// reloading.
		ConfigurationSection message = pl.getConfig().getConfigurationSection("Messages");

		if (sender.hasPermission("bnxpb.admin.reload")) {
			pl.reloadConfig();
			pl.registerConfig();
			sender.sendMessage(Main.color(message.getString("Reload-Message")));
		} else {
			sender.sendMessage(Main.color(message.getString("No-Permission")));
		}
	}

	@Override
	public String name() {
		return pl.commandManager.reload;
	}

	@Override
	public String info() {
		return "";
	}

	@Override
	public String[] aliases() {
		return new String[] {};
	}
}
