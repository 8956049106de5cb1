package org.bukkit.configuration;

/** Stand-in for Bukkit's Configuration (API 1.16.5). */
public interface Configuration {
}
