// Stand-in for the Bukkit API: an entity turning into another kind.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

/**
 * An entity about to transform.
 */
public class EntityTransformEvent extends EntityEvent implements Cancellable {

    private boolean cancelled;

    public EntityTransformEvent(Entity entity) {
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
