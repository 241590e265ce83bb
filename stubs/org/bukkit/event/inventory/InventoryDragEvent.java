// Stand-in for Bukkit's InventoryDragEvent, not the real API.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;

public class InventoryDragEvent extends InventoryInteractEvent {

    public InventoryDragEvent(Player whoClicked) {
        super(whoClicked);
    }
}
