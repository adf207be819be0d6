// Stand-in for the Bukkit API: a hopper-style move of items between two inventories.
package org.bukkit.event.inventory;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

/**
 * Items moving from a source inventory to a destination inventory.
 */
public class InventoryMoveItemEvent extends Event implements Cancellable {

    private final Inventory source;
    private final Inventory destination;
    private boolean cancelled;

    public InventoryMoveItemEvent(Inventory source, Inventory destination) {
        this.source = source;
        this.destination = destination;
    }

    public Inventory getSource() {
        return source;
    }

    public Inventory getDestination() {
        return destination;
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
