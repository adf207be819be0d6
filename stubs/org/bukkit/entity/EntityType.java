// Stand-in for the Bukkit API: the entity types that the plug-in and mobs.yml name.
package org.bukkit.entity;

/**
 * Entity types.
 */
public enum EntityType {
    PLAYER,
    ZOMBIE,
    HUSK,
    DROWNED,
    ZOMBIE_VILLAGER,
    ZOMBIFIED_PIGLIN,
    PIGLIN,
    PIGLIN_BRUTE,
    SKELETON,
    STRAY,
    WITHER_SKELETON
}
