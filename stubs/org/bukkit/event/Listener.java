package org.bukkit.event;

/** Stand-in for Bukkit's Listener (API 1.16.5). */
public interface Listener {
}
