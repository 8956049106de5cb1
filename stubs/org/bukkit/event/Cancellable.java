package org.bukkit.event;

/** Stand-in for Bukkit's Cancellable (API 1.16.5). */
public interface Cancellable {
    boolean isCancelled();

    void setCancelled(boolean cancel);
}
