// Stand-in for the Minecraft server and its Bukkit API, which no registry here serves: only what BetterMatrix calls.
package org.bukkit.inventory;

import org.bukkit.Material;

public class Inventory {
    private final ItemStack[] items;
    private final String title;

    public Inventory(int size, String title) {
        this.items = new ItemStack[size];
        this.title = title;
    }

    public int getSize() {
        return items.length;
    }

    public String getTitle() {
        return title;
    }

    /** The stack in the slot (changes to it change the inventory), or null when it is empty. */
    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item == null || item.getType() == Material.AIR ? null : new ItemStack(item);
    }

    /** Fills stacks of the same item up to 64, then empty slots; what does not fit is lost. */
    public void addItem(ItemStack item) {
        // Bukkit returns the leftovers as a map.
        int left = item.getAmount();
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < items.length && left > 0; i++) {
                if (pass == 1 && items[i] == null) {
                    items[i] = new ItemStack(item);
                    items[i].setAmount(0);
                }
                if (items[i] != null && items[i].isSimilar(item)) {
                    // Always 64 here; Bukkit uses the item's own maximum stack, such as 16.
                    int add = Math.min(left, 64 - items[i].getAmount());
                    items[i].setAmount(items[i].getAmount() + add);
                    left -= add;
                }
            }
        }
    }

    public boolean isEmpty() {
        for (ItemStack item : items)
            if (item != null)
                return false;
        return true;
    }

    public ItemStack[] getContents() {
        return items.clone();
    }

    /** The slots items are put in: all of them here, as a player's inventory holds no armour. */
    public ItemStack[] getStorageContents() {
        return getContents();
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("\"" + title + "\"");
        for (int i = 0; i < items.length; i++)
            if (items[i] != null)
                text.append("\n  ").append(i).append(": ").append(items[i]);
        return text.toString();
    }
}
