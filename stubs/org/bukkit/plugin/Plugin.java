package org.bukkit.plugin;

/** Stand-in for Bukkit's Plugin (API 1.16.5). */
public interface Plugin {
}
