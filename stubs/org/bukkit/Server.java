package org.bukkit;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;

/** Stand-in for Bukkit's Server (API 1.16.5); host.StandInServer implements it. */
public interface Server {
    PluginManager getPluginManager();

    World getWorld(String name);

    PluginCommand getPluginCommand(String name);
}
