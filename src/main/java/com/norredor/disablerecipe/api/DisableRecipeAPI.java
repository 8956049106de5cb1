/*
 * Reads disabled-recipe entries from the plugin's live config, keyed as
 * crafting.worlds.<world>.<n> or smelting.worlds.<world>.<n>, each with a material and, for
 * crafting, a bypass-permission. List methods walk every numbered key of a world's section;
 * single-item methods look up one number and resolve its material name through XMaterial. Lookup
 * exceptions are printed, and the method returns an empty list or null instead of throwing.
 */
package com.norredor.disablerecipe.api;

import com.norredor.autolapis.core.compatibility.XMaterial;
import com.norredor.disablerecipe.DisableRecipe;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.World;

public class DisableRecipeAPI {

    private final DisableRecipe plugin;

    public DisableRecipeAPI(DisableRecipe plugin) {
        this.plugin = plugin;
    }

    /**
     * Reads straight from the config on each call, so a reload takes effect at once; a missing key
     * reads as false.
     */
    public boolean isCraftingEnabled() {
        return plugin.getConfig().getBoolean("crafting.enabled");
    }

    public boolean isSmeltingEnabled() {
        return plugin.getConfig().getBoolean("smelting.enabled");
    }

    /**
     * Adds one entry per numbered key in the world's section, walking the same section as
     * getCraftingItems, so for the same config index i of both lists describes the same entry; an
     * entry without bypass-permission contributes "" to keep that alignment.
     */
    public List<String> getCraftingPermissions(World world) {
        final List<String> permissions = new ArrayList<>();
        // A world with no crafting section makes getConfigurationSection return null; the
        // resulting exception is caught, so the caller gets an empty list.
        try {
            plugin.getConfig().getConfigurationSection("crafting.worlds." + world.getName())
                    .getKeys(false).forEach(item -> {
                if (!plugin.getConfig().contains("crafting.worlds." + world.getName() + "." + item + ".bypass-permission")) {
                    permissions.add("");
                    return;
                }
                permissions.add(plugin.getConfig().getString("crafting.worlds." + world.getName() + "." + item + ".bypass-permission"));
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return permissions;
    }

    /**
     * Yields raw material names as written in the config, with null for a key that has no
     * material.
     */
    public List<String> getCraftingItems(World world) {
        final List<String> items = new ArrayList<>();
        try {
            plugin.getConfig().getConfigurationSection("crafting.worlds." + world.getName())
                    .getKeys(false).forEach(item ->
                    items.add(plugin.getConfig().getString("crafting.worlds." + world.getName() + "." + item + ".material")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    public List<String> getSmeltingItems(World world) {
        final List<String> items = new ArrayList<>();
        try {
            plugin.getConfig().getConfigurationSection("smelting.worlds." + world.getName())
                    .getKeys(false).forEach(item ->
                    items.add(plugin.getConfig().getString("smelting.worlds." + world.getName() + "." + item + ".material")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * item is the numeric key, for example 3 reads crafting.worlds.<world>.3.material; an absent
     * or unmatched name ends in a caught exception and a null result.
     */
    public Material getCraftingItem(World world, int item) {
        Material material = null;
        try {
            material = XMaterial.matchXMaterial(plugin.getConfig().getString("crafting.worlds." + world.getName()
                    + "." + item + ".material")).get().parseMaterial();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return material;
    }

    public Material getSmeltingItem(World world, int item) {
        Material material = null;
        try {
            // Here the name is upper-cased before matching; a missing entry throws on toUpperCase
            // and the method returns null.
            material = XMaterial.matchXMaterial(plugin.getConfig().getString("smelting.worlds." + world.getName()
                    + "." + item + ".material").toUpperCase()).get().parseMaterial();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return material;
    }

    /**
     * Returns null when the entry has no bypass-permission.
     */
    public String getCraftingPermission(World world, int item) {
        String permission = null;
        try {
            permission = plugin.getConfig().getString("crafting.worlds." + world.getName()
                    + "." + item + ".bypass-permission");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return permission;
    }

}
