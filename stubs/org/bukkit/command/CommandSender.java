package org.bukkit.command;

/** Stand-in for Bukkit's CommandSender (API 1.16.5). */
public interface CommandSender {
    void sendMessage(String message);

    boolean hasPermission(String name);
}
