/*
 * Stops items that the config lists per world under "smelting.worlds" from being put into
 * furnaces, whether a player moves them or a hopper does. Both handlers walk the configured world
 * keys, pick the one matching the relevant world without regard to case, and compare each numbered
 * entry's item with the item being moved. A player move that matches is cancelled, fires a
 * SmeltingCancelEvent and sends the player a message. A hopper move that matches is only
 * cancelled. Unlike crafting, neither path checks any bypass permission.
 */
package com.norredor.disablerecipe.listeners;

import com.norredor.autolapis.core.compatibility.XMaterial;
import com.norredor.disablerecipe.DisableRecipe;
import com.norredor.disablerecipe.api.events.SmeltingCancelEvent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryMoveItemEvent;
import org.bukkit.event.inventory.InventoryType;

public class SmeltListener implements Listener {

    private final DisableRecipe plugin;

    public SmeltListener(final DisableRecipe plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onInventoryClick(final InventoryClickEvent event) {
        final Player player = (Player) event.getWhoClicked();
        // When the API reports smelting checks as off, player clicks are not checked.
        if (!DisableRecipe.getAPI().isSmeltingEnabled())
            return;
        // A click outside any inventory window has a null clicked inventory and is ignored.
        if (event.getClickedInventory() == null || event.getView().getTopInventory() == null)
            return;
        // Only views whose inventory is of type FURNACE are checked, so other containers are
        // unaffected.
        if (event.getInventory().getType().equals(InventoryType.FURNACE)) {
            this.plugin.getConfig().getConfigurationSection("smelting.worlds").getKeys(false).forEach(world -> {
                if (world.isEmpty())
                    return;
                if (world.equalsIgnoreCase(player.getLocation().getWorld().getName())) {
                    this.plugin.getConfig().getConfigurationSection("smelting.worlds." + world).getKeys(false).forEach(item -> {
                        if (this.plugin.getConfig().contains("smelting.worlds." + world + "." + item + ".material")) {
                            // A shift-click in the player's own lower inventory sends the clicked
                            // stack into the furnace, so getCurrentItem() is the item tested.
                            if (event.getClickedInventory().equals(event.getView().getBottomInventory()) && event.isShiftClick()) {
                                if (XMaterial.matchXMaterial(DisableRecipe.getAPI().getSmeltingItem(Bukkit.getWorld(world),
                                        Integer.parseInt(item))).isSimilar(event.getCurrentItem())) {
                                    // Cancelling the click keeps the item out of the furnace, and
                                    // the event and message tell listeners and the player why.
                                    event.setCancelled(true);
                                    Bukkit.getServer().getPluginManager()
                                        .callEvent(new SmeltingCancelEvent(
                                                XMaterial.matchXMaterial(DisableRecipe.getAPI().getSmeltingItem(Bukkit.getWorld(world),
                                                        Integer.parseInt(item))).parseMaterial(),
                                                Bukkit.getWorld(world)));
                                    player.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                            this.plugin.getMessages().getString("smelting.cannot-smelt")));
                                }
                            } else if (event.getClickedInventory().equals(event.getView().getTopInventory())) {
                                // For a click inside the furnace, getHotbarButton() is -1 unless a
                                // number key was pressed, and then the cursor stack is tested.
                                // Otherwise the hotbar slot being swapped in is tested, so the "3"
                                // key gives index 2. This applies to every slot of the furnace,
                                // the output slot included.
                                if (XMaterial.matchXMaterial(DisableRecipe.getAPI().getSmeltingItem(Bukkit.getWorld(world),
                                        Integer.parseInt(item))).isSimilar(event.getHotbarButton() < 0 ? event.getCursor()
                                        : player.getInventory().getItem(event.getHotbarButton()))) {
                                    // This cancellation, event and message are the same as on the
                                    // shift-click path.
                                    event.setCancelled(true);
                                    Bukkit.getServer().getPluginManager()
                                        .callEvent(new SmeltingCancelEvent(
                                                XMaterial.matchXMaterial(DisableRecipe.getAPI().getSmeltingItem(Bukkit.getWorld(world),
                                                        Integer.parseInt(item))).parseMaterial(),
                                                Bukkit.getWorld(world)));
                                    player.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                            this.plugin.getMessages().getString("smelting.cannot-smelt")));
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Blocks hoppers from feeding configured items into furnaces, using the same config walk as
     * player clicks.
     */
    @EventHandler
    public void onHopperTransfer(final InventoryMoveItemEvent event){
        // Only moves from a hopper inventory straight into a furnace are checked, and the smelting
        // switch is read only after this match.
        if (event.getSource().getType() == InventoryType.HOPPER && event.getDestination().getType() == InventoryType.FURNACE) {
            if (!DisableRecipe.getAPI().isSmeltingEnabled())
                return;
            this.plugin.getConfig().getConfigurationSection("smelting.worlds").getKeys(false).forEach(world -> {
                if (world.isEmpty())
                    return;
                // The world comes from the furnace's location, because no player is involved here.
                if (world.equalsIgnoreCase(event.getDestination().getLocation().getWorld().getName())) {
                    this.plugin.getConfig().getConfigurationSection("smelting.worlds." + world).getKeys(false).forEach(item -> {
                        if (this.plugin.getConfig().contains("smelting.worlds." + world + "." + item + ".material")) {
                            if (XMaterial.matchXMaterial(DisableRecipe.getAPI().getSmeltingItem(Bukkit.getWorld(world),
                                    Integer.parseInt(item))).isSimilar(event.getItem())) {
                                // No event is fired and no message sent, and the cancelled move
                                // leaves the item where it was.
                                event.setCancelled(true);
                            }
                        }
                    });
                }
            });
        }
    }
}
