package org.bukkit.configuration;

import java.util.Set;

/** Stand-in for Bukkit's ConfigurationSection (API 1.16.5). */
public interface ConfigurationSection {
    Set<String> getKeys(boolean deep);
}
