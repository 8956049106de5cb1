/*
 * Holds three SubManager objects, built once with the plug-in, and lets onCommand hand the first
 * match the sender, the args and the plug-in. setup registers this executor and needs the
 * disableRecipe command declared in plugin.yml.
 */
package com.norredor.disablerecipe.commands;

import com.norredor.disablerecipe.DisableRecipe;
import com.norredor.disablerecipe.commands.commands.AddItemCMD;
import com.norredor.disablerecipe.commands.commands.HelpCMD;
import com.norredor.disablerecipe.commands.commands.ReloadCMD;

import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Executor of /disableRecipe: args[0] names the subcommand, by name or alias in any case, and the
 * whole args array is handed on to it.
 */
public class CommandManager implements CommandExecutor {

    private final DisableRecipe plugin;
    private final List<SubManager> commands;

    public CommandManager(DisableRecipe plugin) {
        this.plugin = plugin;
        this.commands = Arrays.asList(new HelpCMD(plugin), new ReloadCMD(plugin), new AddItemCMD(plugin));
    }

    public void setup() {
        // getCommand gives null for a command that plugin.yml does not declare, and setExecutor
        // would then throw a NullPointerException.
        plugin.getCommand("disableRecipe").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        for (SubManager sub : commands) {
            // The length check sends an empty args array, as for a bare /disableRecipe, past every
            // subcommand to the error reply.
            if (args.length > 0 && (sub.name().equalsIgnoreCase(args[0])
                    || Arrays.stream(sub.aliases()).anyMatch(args[0]::equalsIgnoreCase))) {
                sub.onCommand(sender, args, plugin);
                return true;
            }
        }
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("commands.error")));
        // This is true even for an unknown subcommand, so Bukkit does not add the command's usage
        // text.
        return true;
    }

}
