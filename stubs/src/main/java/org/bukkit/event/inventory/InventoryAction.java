// Stand-in for the Bukkit API (the Minecraft server's plug-in interface).
package org.bukkit.event.inventory;

public enum InventoryAction {
    PICKUP_ALL, PICKUP_ONE, MOVE_TO_OTHER_INVENTORY
}
