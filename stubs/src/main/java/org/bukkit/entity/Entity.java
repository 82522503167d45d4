// Stand-in for the Bukkit API (the Minecraft server's plug-in interface): an entity that can burn.
package org.bukkit.entity;

public class Entity {

    private int fireTicks;

    public int getFireTicks() {
        return fireTicks;
    }

    public void setFireTicks(int ticks) {
        fireTicks = ticks;
    }
}
