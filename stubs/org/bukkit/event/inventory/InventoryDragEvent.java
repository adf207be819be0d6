// Stand-in for the Bukkit API: a drag of items across an open menu.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryView;

/**
 * A drag in a view.
 */
public class InventoryDragEvent extends Event implements Cancellable {

    private final InventoryView view;
    private boolean cancelled;

    public InventoryDragEvent(InventoryView view) {
        this.view = view;
    }

    public HumanEntity getWhoClicked() {
        return view.getPlayer();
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
