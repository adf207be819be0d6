// Stand-in for the Bukkit API: kinds of inventory.
package org.bukkit.event.inventory;

/**
 * Kinds of inventory.
 */
public enum InventoryType {
    CHEST,
    PLAYER
}
