package com.norredor.autolapis.core.configuration;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Replacement for the maker's autolapis ConfigManager, written from its callers: YAML files of the
 * plugin's data folder by name, copied from the plugin's jar when absent, the bundled keys as
 * defaults.
 */
public class ConfigManager {

    private final JavaPlugin plugin;
    private final Map<String, FileConfiguration> configs = new HashMap<>();

    public ConfigManager(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    public void load(String name) {
        plugin.saveResource(name, false);
        final FileConfiguration config = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), name));
        config.setDefaults(YamlConfiguration.loadConfiguration(
                new InputStreamReader(plugin.getResource(name), StandardCharsets.UTF_8)));
        config.options().copyDefaults(true);
        configs.put(name, config);
    }

    public void save(String name) {
        try {
            configs.get(name).save(new File(plugin.getDataFolder(), name));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void reload(String name) {
        load(name);
    }

    public FileConfiguration get(String name) {
        return configs.get(name);
    }

}
