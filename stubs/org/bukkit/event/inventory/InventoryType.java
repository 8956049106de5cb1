package org.bukkit.event.inventory;

/** Stand-in for Bukkit's InventoryType (API 1.16.5): a few of its types. */
public enum InventoryType {
    CHEST, FURNACE, HOPPER, WORKBENCH, PLAYER
}
