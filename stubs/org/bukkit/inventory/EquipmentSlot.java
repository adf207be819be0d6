// Stand-in for the Bukkit API: the slots of an entity's equipment.
package org.bukkit.inventory;

/**
 * Equipment slots.
 */
public enum EquipmentSlot {
    HAND,
    OFF_HAND,
    HEAD,
    CHEST,
    LEGS,
    FEET
}
