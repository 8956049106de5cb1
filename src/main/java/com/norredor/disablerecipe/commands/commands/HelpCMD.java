/*
 * Prints the configured help text, one chat line per entry of the commands.help list in
 * messages.yml, to senders holding the help or wildcard permission.
 */
package com.norredor.disablerecipe.commands.commands;

import com.norredor.disablerecipe.DisableRecipe;
import com.norredor.disablerecipe.commands.SubManager;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class HelpCMD extends SubManager {

    public HelpCMD(DisableRecipe plugin) {
        super(plugin);
    }

    @Override
    public void onCommand(CommandSender sender, String[] args, DisableRecipe plugin) {
        // Only the bare subcommand is handled; any extra argument makes the command do nothing,
        // with no message.
        if (args.length == 1) {
            if (sender.hasPermission("disablerecipe.cmd.help") || sender.hasPermission("disablerecipe.*")) {
                // Each list entry is sent as its own message, with & colour codes translated line
                // by line.
                for (String str : plugin.getMessages().getStringList("commands.help")) {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', str));
                }
            } else {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&'
                        , plugin.getMessages().getString("no-permission")));
            }
        }
    }

    @Override
    public String name() {
        return "help";
    }

    @Override
    public String info() {
        return "Shows this help message";
    }

    @Override
    public String[] aliases() {
        return new String[0];
    }

}
