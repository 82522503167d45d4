// Stand-in for the Bukkit API (the Minecraft server's plug-in interface): handlers run in this order.
package org.bukkit.event;

public enum EventPriority {
    LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
