// Stand-in for the Bukkit API: a menu as one player sees it.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

/**
 * An open menu and the player looking at it.
 */
public class InventoryView {

    private final Inventory topInventory;
    private final HumanEntity player;

    public InventoryView(Inventory topInventory, HumanEntity player) {
        this.topInventory = topInventory;
        this.player = player;
    }

    public Inventory getTopInventory() {
        return topInventory;
    }

    public HumanEntity getPlayer() {
        return player;
    }

    public String getTitle() {
        return topInventory.getTitle();
    }
}
