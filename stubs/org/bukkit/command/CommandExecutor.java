package org.bukkit.command;

/** Stand-in for Bukkit's CommandExecutor (API 1.16.5). */
public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
