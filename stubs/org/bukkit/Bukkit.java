package org.bukkit;

import org.bukkit.plugin.PluginManager;

/** Stand-in for Bukkit's Bukkit (API 1.16.5): the running server, set by the stand-in server in host/. */
public final class Bukkit {

    private static Server server;

    public static Server getServer() {
        return server;
    }

    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }

    public static World getWorld(String name) {
        return server.getWorld(name);
    }
}
