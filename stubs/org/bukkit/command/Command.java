package org.bukkit.command;

/** Stand-in for Bukkit's Command (API 1.16.5). */
public abstract class Command {
    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);
}
