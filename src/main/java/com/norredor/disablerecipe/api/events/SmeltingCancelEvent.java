/*
 * Like the crafting event but with no player: only the material and the world, fixed by the
 * constructor. It is not Cancellable, and HANDLERS is the one static list that both getHandlers
 * and getHandlerList return, as Bukkit needs for registering and firing.
 */
package com.norredor.disablerecipe.api.events;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Called after DisableRecipe kept a player from putting a listed item into a furnace.
 */
public class SmeltingCancelEvent extends Event {

    private static final HandlerList HANDLERS = new HandlerList();

    private final Material material;
    private final World world;

    public SmeltingCancelEvent(Material material, World world) {
        this.material = material;
        this.world = world;
    }

    public Material getMaterial() {
        return material;
    }

    public World getWorld() {
        return world;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }

}
