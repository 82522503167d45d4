// Stand-in for the Bukkit API (the Minecraft server's plug-in interface): a click on an item in an
// open inventory.
package org.bukkit.event.inventory;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {

    private final Inventory inventory;
    private final ItemStack currentItem;
    private final InventoryAction action;
    private boolean cancelled;

    public InventoryClickEvent(Inventory inventory, ItemStack currentItem, InventoryAction action) {
        this.inventory = inventory;
        this.currentItem = currentItem;
        this.action = action;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getCurrentItem() {
        return currentItem;
    }

    public InventoryAction getAction() {
        return action;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
