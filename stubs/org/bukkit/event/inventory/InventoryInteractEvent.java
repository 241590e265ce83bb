// Stand-in for Bukkit's InventoryInteractEvent, not the real API: a player acting in an open inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public abstract class InventoryInteractEvent extends Event {

    private final Player whoClicked;
    private final InventoryView view = new InventoryView();

    public InventoryInteractEvent(Player whoClicked) {
        this.whoClicked = whoClicked;
    }

    public Player getWhoClicked() {
        return whoClicked;
    }

    public InventoryView getView() {
        return view;
    }
}
