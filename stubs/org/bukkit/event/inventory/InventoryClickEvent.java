package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/** Stand-in for Bukkit's InventoryClickEvent (API 1.16.5): a click in a view, null clicked inventory outside it. */
public class InventoryClickEvent extends Event implements Cancellable {

    private static final HandlerList HANDLERS = new HandlerList();

    private final InventoryView view;
    private final Inventory clickedInventory;
    private final boolean shiftClick;
    private final ItemStack currentItem;
    private final ItemStack cursor;
    private final int hotbarButton;
    private boolean cancelled;

    /**
     * Bukkit's constructor takes a slot type, slot, click type and action; this one takes the
     * resulting values directly and derives none of them.
     */
    public InventoryClickEvent(InventoryView view, Inventory clickedInventory, boolean shiftClick, ItemStack currentItem, ItemStack cursor, int hotbarButton) {
        this.view = view;
        this.clickedInventory = clickedInventory;
        this.shiftClick = shiftClick;
        this.currentItem = currentItem;
        this.cursor = cursor;
        this.hotbarButton = hotbarButton;
    }

    public HumanEntity getWhoClicked() {
        return view.getPlayer();
    }

    public Inventory getClickedInventory() {
        return clickedInventory;
    }

    public InventoryView getView() {
        return view;
    }

    public Inventory getInventory() {
        return view.getTopInventory();
    }

    public boolean isShiftClick() {
        return shiftClick;
    }

    public ItemStack getCurrentItem() {
        return currentItem;
    }

    public ItemStack getCursor() {
        return cursor;
    }

    /** The pressed number key's hotbar slot, or -1 when the click was no number key. */
    public int getHotbarButton() {
        return hotbarButton;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }
}
