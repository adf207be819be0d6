// Stand-in for the Bukkit API: a human entity with its own inventory and an open menu.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;

/**
 * A human: it has a name, its own inventory and at most one open menu.
 */
public class HumanEntity extends LivingEntity implements InventoryHolder {

    private final String name;
    private final Inventory inventory = new Inventory(this, 36, "Inventory", InventoryType.PLAYER);
    private InventoryView openView;

    public HumanEntity(String name, Location location) {
        super(EntityType.PLAYER, location);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }

    /**
     * The open menu's view, or null when no menu is open.
     */
    public InventoryView getOpenInventory() {
        return openView;
    }

    /**
     * Open the menu; a menu already open is closed first.
     */
    public InventoryView openInventory(Inventory menu) {
        closeInventory();
        openView = new InventoryView(menu, this);
        return openView;
    }

    /**
     * Close the open menu, firing an InventoryCloseEvent for it.
     */
    public void closeInventory() {
        if (openView != null) {
            InventoryView closed = openView;
            openView = null;
            Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(closed));
        }
    }
}
