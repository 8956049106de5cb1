/*
 * Re-reads config.yml and messages.yml from disk for senders with the reload or wildcard
 * permission, so edits made to the files take effect without a restart.
 */
package com.norredor.disablerecipe.commands.commands;

import com.norredor.disablerecipe.DisableRecipe;
import com.norredor.disablerecipe.commands.SubManager;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class ReloadCMD extends SubManager {

    public ReloadCMD(DisableRecipe plugin) {
        super(plugin);
    }

    @Override
    public void onCommand(CommandSender sender, String[] args, DisableRecipe plugin) {
        // Extra arguments make the command do nothing, with no message.
        if (args.length == 1) {
            if (sender.hasPermission("disablerecipe.cmd.reload") || sender.hasPermission("disablerecipe.*")) {
                // The confirmation is sent before reloading, so its text comes from the messages
                // loaded before this reload.
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&'
                        , plugin.getMessages().getString("commands.reload.success")));
                // reloadConfig discards in-memory config changes that were not saved, and the API
                // reads the config on every call, so its answers change at once.
                plugin.reloadConfig();
                plugin.getConfigManager().reload("messages.yml");
            } else {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&'
                        , plugin.getMessages().getString("no-permission")));
            }
        }
    }

    @Override
    public String name() {
        return "reload";
    }

    @Override
    public String info() {
        return "Reload the plugin's files";
    }

    @Override
    public String[] aliases() {
        return new String[0];
    }

}
