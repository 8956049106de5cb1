package org.bukkit.event;

/** Stand-in for Bukkit's Event (API 1.16.5). */
public abstract class Event {
    public abstract HandlerList getHandlers();
}
