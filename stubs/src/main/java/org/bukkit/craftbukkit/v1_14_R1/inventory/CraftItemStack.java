// Stand-in for CraftBukkit (the Minecraft server's implementation of the Bukkit API): copies
// between Bukkit item stacks and the server's.
package org.bukkit.craftbukkit.v1_14_R1.inventory;

import net.minecraft.server.v1_14_R1.ItemStack;

public final class CraftItemStack {

    private CraftItemStack() {
    }

    public static ItemStack asNMSCopy(org.bukkit.inventory.ItemStack item) {
        return new ItemStack(item);
    }

    public static org.bukkit.inventory.ItemStack asBukkitCopy(ItemStack item) {
        return item.asBukkitCopy();
    }
}
