// Stand-in for Bukkit's BlockPlaceEvent, not the real API.
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

/**
 * Carries no block, unlike Bukkit's.
 */
public class BlockPlaceEvent extends PlayerEvent {

    public BlockPlaceEvent(Player player) {
        super(player);
    }
}
