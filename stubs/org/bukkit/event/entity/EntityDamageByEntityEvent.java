// Stand-in for Bukkit's EntityDamageByEntityEvent, not the real API: an entity hit by another.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

/**
 * No damager or damage amount, unlike Bukkit's.
 */
public class EntityDamageByEntityEvent extends Event {

    private final Entity entity;

    public EntityDamageByEntityEvent(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }
}
