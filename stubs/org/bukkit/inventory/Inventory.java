package org.bukkit.inventory;

import org.bukkit.Location;
import org.bukkit.event.inventory.InventoryType;

/** Stand-in for Bukkit's Inventory (API 1.16.5). */
public interface Inventory {
    InventoryType getType();

    Location getLocation();
}
