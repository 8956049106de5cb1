package org.bukkit.inventory;

/** Stand-in for Bukkit's Recipe (API 1.16.5). */
public interface Recipe {
    ItemStack getResult();
}
