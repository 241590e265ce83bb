// Stand-in for Bukkit's InventoryView, not the real API: an open inventory that can be closed.
package org.bukkit.event.inventory;

public class InventoryView {

    private boolean closed;

    /**
     * Just a flag; Bukkit closes the player's screen.
     */
    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }
}
