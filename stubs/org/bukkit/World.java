package org.bukkit;

/** Stand-in for Bukkit's World (API 1.16.5). */
public interface World {
    String getName();
}
