// Stand-in for the Bukkit API: an entity dropping an item.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

/**
 * An entity about to drop an item.
 */
public class EntityDropItemEvent extends EntityEvent implements Cancellable {

    private boolean cancelled;

    public EntityDropItemEvent(Entity entity) {
        super(entity);
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }
}
