// Stand-in for the Bukkit API: kinds of click in an inventory.
package org.bukkit.event.inventory;

/**
 * Kinds of click.
 */
public enum ClickType {
    LEFT,
    RIGHT,
    SHIFT_LEFT,
    SHIFT_RIGHT
}
