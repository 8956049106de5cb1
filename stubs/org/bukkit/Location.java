package org.bukkit;

/** Stand-in for Bukkit's Location (API 1.16.5): only the world is kept. */
public class Location {

    private final World world;

    public Location(World world) {
        this.world = world;
    }

    public World getWorld() {
        return world;
    }
}
