package org.bukkit.inventory;

/** Stand-in for Bukkit's PlayerInventory (API 1.16.5). */
public interface PlayerInventory extends Inventory {
    ItemStack getItemInMainHand();

    ItemStack getItem(int index);
}
