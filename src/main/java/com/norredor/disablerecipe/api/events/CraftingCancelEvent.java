/*
 * Immutable record of a refused craft: the player, the result's material and the world, fixed by
 * the constructor and only read back. It does not implement Cancellable, so listeners can only
 * react to it.
 */
package com.norredor.disablerecipe.api.events;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Called after DisableRecipe cancelled a player's craft of a listed item.
 */
public class CraftingCancelEvent extends Event {

    /**
     * Bukkit finds the static getHandlerList by reflection when registering and fires through
     * getHandlers, so both return this one shared list.
     */
    private static final HandlerList HANDLERS = new HandlerList();

    private final Player player;
    private final Material material;
    private final World world;

    public CraftingCancelEvent(Player player, Material material, World world) {
        this.player = player;
        this.material = material;
        this.world = world;
    }

    public Player getPlayer() {
        return player;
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
