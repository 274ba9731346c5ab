// Stand-in for the Minecraft server and its Bukkit API, which no registry here serves: only what BetterMatrix calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/** A click in an open view: raw slots below the top inventory's size are in it, the rest in the player's own. */
public class InventoryClickEvent extends Event {
    private final InventoryView view;
    private final Inventory clicked;
    private final int slot;
    private final ClickType click;

    public InventoryClickEvent(InventoryView view, int rawSlot, ClickType click) {
        int top = view.getTopInventory().getSize();
        this.view = view;
        this.clicked = rawSlot < top ? view.getTopInventory() : view.getPlayer().getInventory();
        this.slot = rawSlot < top ? rawSlot : rawSlot - top;
        this.click = click;
    }

    public ItemStack getCurrentItem() {
        return clicked.getItem(slot);
    }

    public InventoryView getView() {
        return view;
    }

    public Player getWhoClicked() {
        return view.getPlayer();
    }

    public Inventory getClickedInventory() {
        return clicked;
    }

    public Inventory getInventory() {
        return view.getTopInventory();
    }

    public ClickType getClick() {
        return click;
    }

    public int getSlot() {
        return slot;
    }
}
