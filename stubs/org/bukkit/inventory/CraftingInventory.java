package org.bukkit.inventory;

/** Stand-in for Bukkit's CraftingInventory (API 1.16.5). */
public interface CraftingInventory extends Inventory {
    void setResult(ItemStack newResult);
}
