// Stand-in for Bukkit's InventoryClickEvent, not the real API.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;

public class InventoryClickEvent extends InventoryInteractEvent {

    public InventoryClickEvent(Player whoClicked) {
        super(whoClicked);
    }
}
