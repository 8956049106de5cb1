package org.bukkit.configuration.file;

/** Stand-in for Bukkit's FileConfigurationOptions (API 1.16.5). */
public class FileConfigurationOptions {

    boolean copyDefaults;

    public FileConfigurationOptions copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }
}
