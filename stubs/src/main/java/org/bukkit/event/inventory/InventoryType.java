// Stand-in for the Bukkit API (the Minecraft server's plug-in interface).
package org.bukkit.event.inventory;

public enum InventoryType {
    PLAYER, ANVIL
}
