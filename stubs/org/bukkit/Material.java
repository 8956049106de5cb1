package org.bukkit;

/** Stand-in for Bukkit's Material (API 1.16.5): air and a short list of common items. */
public enum Material {
    AIR, STONE, COBBLESTONE, OAK_LOG, OAK_PLANKS, STICK, COAL, IRON_ORE, IRON_INGOT, GOLD_ORE, GOLD_INGOT,
    DIAMOND, DIAMOND_SWORD, IRON_PICKAXE, SAND, GLASS, BEEF, COOKED_BEEF, BREAD, TNT
}
