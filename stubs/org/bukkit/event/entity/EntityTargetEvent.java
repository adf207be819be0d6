// Stand-in for the Bukkit API: an entity choosing a target.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

/**
 * A target being chosen; a null target means none.
 */
public class EntityTargetEvent extends EntityEvent implements Cancellable {

    private final Entity target;
    private boolean cancelled;

    public EntityTargetEvent(Entity entity, Entity target) {
        super(entity);
        this.target = target;
    }

    public Entity getTarget() {
        return target;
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
