/*
 * Base for subcommands: each supplies a name, help text and aliases, and handles its arguments
 * with the plugin passed into onCommand.
 */
package com.norredor.disablerecipe.commands;

import com.norredor.disablerecipe.DisableRecipe;

import org.bukkit.command.CommandSender;

public abstract class SubManager {

    private final DisableRecipe plugin;

    public SubManager(DisableRecipe plugin) {
        this.plugin = plugin;
    }

    public abstract void onCommand(CommandSender sender, String[] args, DisableRecipe plugin);

    public abstract String name();

    public abstract String info();

    public abstract String[] aliases();

}
