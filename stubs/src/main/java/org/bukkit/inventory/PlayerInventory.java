// Stand-in for the Bukkit API (the Minecraft server's plug-in interface): 36 slots, a held slot
// and four armor slots.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.event.inventory.InventoryType;

public class PlayerInventory extends Inventory {

    /**
     * Only the 36 storage slots, where Bukkit's getContents and setItem also reach the armor and
     * off-hand slots 36 to 40.
     */
    private final ItemStack[] contents = new ItemStack[36];
    // boots, leggings, chestplate, helmet
    private ItemStack[] armor = new ItemStack[4];
    private int heldItemSlot;

    public PlayerInventory() {
        super(InventoryType.PLAYER);
    }

    public ItemStack getItem(int slot) {
        return contents[slot];
    }

    public void setItem(int slot, ItemStack item) {
        contents[slot] = item;
    }

    public ItemStack[] getContents() {
        return contents.clone();
    }

    public int firstEmpty() {
        return Arrays.asList(contents).indexOf(null);
    }

    /** Tops up similar stacks to the material's stack size, then fills empty slots. */
    public void addItem(ItemStack item) {
        // Unlike Bukkit, which returns leftovers in a map, nothing is returned, so items that do
        // not fit are lost.
        int left = item.getAmount();
        int max = item.getType().getMaxStackSize();
        for (int i = 0; i < contents.length && left > 0; i++) {
            if (contents[i] != null && contents[i].isSimilar(item) && contents[i].getAmount() < max) {
                int added = Math.min(left, max - contents[i].getAmount());
                contents[i].setAmount(contents[i].getAmount() + added);
                left -= added;
            }
        }
        for (int i = 0; i < contents.length && left > 0; i++) {
            if (contents[i] == null) {
                contents[i] = item.clone();
                contents[i].setAmount(Math.min(left, max));
                left -= contents[i].getAmount();
            }
        }
    }

    /**
     * Bukkit returns what could not be removed; this stub returns nothing.
     */
    public void removeItem(ItemStack item) {
        int left = item.getAmount();
        for (int i = 0; i < contents.length && left > 0; i++) {
            if (contents[i] != null && contents[i].isSimilar(item)) {
                int taken = Math.min(left, contents[i].getAmount());
                contents[i].setAmount(contents[i].getAmount() - taken);
                left -= taken;
                if (contents[i].getAmount() == 0) {
                    contents[i] = null;
                }
            }
        }
    }

    public int getHeldItemSlot() {
        return heldItemSlot;
    }

    public void setHeldItemSlot(int slot) {
        heldItemSlot = slot;
    }

    public ItemStack getItemInHand() {
        return contents[heldItemSlot];
    }

    public void setItemInHand(ItemStack item) {
        contents[heldItemSlot] = item;
    }

    public ItemStack[] getArmorContents() {
        return armor.clone();
    }

    public void setArmorContents(ItemStack[] items) {
        armor = items.clone();
    }

    public ItemStack getBoots() {
        return armor[0];
    }

    public ItemStack getLeggings() {
        return armor[1];
    }

    public ItemStack getChestplate() {
        return armor[2];
    }

    public ItemStack getHelmet() {
        return armor[3];
    }
}
