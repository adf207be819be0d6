// Stand-in for the Bukkit API: whatever owns an inventory.
package org.bukkit.inventory;

/**
 * The owner of an inventory.
 */
public interface InventoryHolder {

    Inventory getInventory();
}
