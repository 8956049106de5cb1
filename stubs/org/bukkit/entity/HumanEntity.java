package org.bukkit.entity;

import org.bukkit.inventory.PlayerInventory;

/** Stand-in for Bukkit's HumanEntity (API 1.16.5). */
public interface HumanEntity {
    PlayerInventory getInventory();
}
