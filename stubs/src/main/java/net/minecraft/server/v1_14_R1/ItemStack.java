// Stand-in for the Minecraft server's item stack: the Bukkit stack it was copied from and its NBT
// tag, which is null for an item that never had meta.
package net.minecraft.server.v1_14_R1;

import java.util.TreeMap;

import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final org.bukkit.inventory.ItemStack item;
    private NBTTagCompound tag;

    public ItemStack(org.bukkit.inventory.ItemStack item) {
        this.item = item.clone();
        if (item.hasItemMeta()) {
            tag = new NBTTagCompound();
            tag.map.putAll(item.getItemMeta().tags);
        }
    }

    public boolean hasTag() {
        return tag != null;
    }

    public NBTTagCompound getTag() {
        return tag;
    }

    public void setTag(NBTTagCompound tag) {
        this.tag = tag;
    }

    public org.bukkit.inventory.ItemStack asBukkitCopy() {
        org.bukkit.inventory.ItemStack copy = item.clone();
        if (tag != null) {
            ItemMeta meta = copy.getItemMeta();
            meta.tags = new TreeMap<>(tag.map);
            copy.setItemMeta(meta);
        }
        return copy;
    }
}
