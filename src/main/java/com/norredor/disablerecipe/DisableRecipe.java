/*
 * Starts the plugin on enable. It prepares config.yml and messages.yml, sets up the command
 * handler, exposes a static API object over the config, and registers the craft and smelt
 * listeners. The accessors give commands and the API the shared configuration.
 */
package com.norredor.disablerecipe;

import com.norredor.autolapis.core.configuration.ConfigManager;
import com.norredor.disablerecipe.api.DisableRecipeAPI;
import com.norredor.disablerecipe.commands.CommandManager;
import com.norredor.disablerecipe.listeners.CraftListener;
import com.norredor.disablerecipe.listeners.SmeltListener;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class DisableRecipe extends JavaPlugin {

    private CommandManager commandManager;
    private ConfigManager configManager;
    /**
     * Static so that other code can reach it through getAPI; it stays null until onEnable has run.
     */
    private static DisableRecipeAPI disableRecipeAPI;

    @Override
    public void onEnable() {
        // With copyDefaults, bundled default keys are merged into the loaded config, and
        // saveDefaultConfig writes config.yml only when no file exists yet, so admin edits survive
        // restarts.
        getConfig().options().copyDefaults(true);
        saveDefaultConfig();

        // Messages are loaded before commands and listeners are created, since their handlers read
        // text through getMessages.
        configManager = new ConfigManager(this);
        configManager.load("messages.yml");
        configManager.save("messages.yml");

        commandManager = new CommandManager(this);
        commandManager.setup();

        disableRecipeAPI = new DisableRecipeAPI(this);

        Bukkit.getPluginManager().registerEvents(new CraftListener(this), this);
        Bukkit.getPluginManager().registerEvents(new SmeltListener(this), this);
    }

    public static DisableRecipeAPI getAPI() {
        return disableRecipeAPI;
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public FileConfiguration getMessages() {
        return configManager.get("messages.yml");
    }

}
