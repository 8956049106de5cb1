/*
 * Blocks crafting of items that the config lists per world under "crafting.worlds", unless
 * crafting checks are switched off or the player has a permission that exempts them. For each
 * craft it walks the configured world keys and picks the one matching the player's world, then
 * compares each numbered entry's item with the recipe result. A match cancels the craft, fires a
 * CraftingCancelEvent, clears the result slot and sends the player the configured message.
 */
package com.norredor.disablerecipe.listeners;

import com.norredor.autolapis.core.compatibility.XMaterial;
import com.norredor.disablerecipe.DisableRecipe;
import com.norredor.disablerecipe.api.events.CraftingCancelEvent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;

public class CraftListener implements Listener {

    private final DisableRecipe plugin;

    public CraftListener(final DisableRecipe plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onCraftItem(final CraftItemEvent event) {
        final Player player = (Player) event.getWhoClicked();
        // When the API reports crafting checks as off, no config is read and the craft goes ahead
        // unchanged.
        if (!DisableRecipe.getAPI().isCraftingEnabled())
            return;
        // getKeys(false) returns only the direct children of "crafting.worlds", and each one is
        // treated as a world name.
        this.plugin.getConfig().getConfigurationSection("crafting.worlds").getKeys(false).forEach(world -> {
            if (world.isEmpty())
                return;
            // The match ignores case, so a key "World" matches a world named "world", but
            // Bukkit.getWorld(world) below looks up the key as it is written.
            if (world.equalsIgnoreCase(player.getLocation().getWorld().getName())) {
                // Item keys go through Integer.parseInt, so they must be numeric such as "0" or
                // "1"; any other key throws NumberFormatException.
                this.plugin.getConfig().getConfigurationSection("crafting.worlds." + world).getKeys(false).forEach(item -> {
                    if (this.plugin.getConfig().contains("crafting.worlds." + world + "." + item + ".material")) {
                        if (XMaterial.matchXMaterial(DisableRecipe.getAPI()
                                .getCraftingItem(Bukkit.getWorld(world), Integer.parseInt(item)))
                                .isSimilar(event.getRecipe().getResult())) {
                            // This return leaves only the lambda for the current entry, so a
                            // player who bypasses one entry is still checked against the others.
                            if (this.plugin.getConfig().contains("crafting.worlds." + world + "." + item + ".bypass-permission"))
                                if (player.hasPermission(DisableRecipe.getAPI().getCraftingPermission(Bukkit.getWorld(world),
                                        Integer.parseInt(item))))
                                    return;
                            // A player holding "disablerecipe.*" is exempt from every entry.
                            if (!player.hasPermission("disablerecipe.*")) {
                                event.setCancelled(true);
                                Bukkit.getServer().getPluginManager().callEvent(new CraftingCancelEvent(player,
                                        XMaterial.matchXMaterial(DisableRecipe.getAPI()
                                                .getCraftingItem(Bukkit.getWorld(world), Integer.parseInt(item)))
                                                .parseMaterial(),
                                        Bukkit.getWorld(world)));
                                // Setting AIR as the result, on top of cancelling, leaves the
                                // crafting output slot empty.
                                event.getInventory().setResult(XMaterial.AIR.parseItem());
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                        this.plugin.getMessages().getString("crafting.cannot-craft")));
                            }
                        }
                    }
                });
            }
        });
    }
}
