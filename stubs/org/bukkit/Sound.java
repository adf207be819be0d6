// Stand-in for the Bukkit API: the sounds that the plug-in and config.yml name.
package org.bukkit;

/**
 * Sounds a player can hear.
 */
public enum Sound {
    UI_BUTTON_CLICK,
    BLOCK_CHEST_CLOSE,
    ENTITY_GENERIC_EXPLODE,
    ENTITY_WITHER_SPAWN,
    ENTITY_ZOMBIE_AMBIENT,
    ENTITY_SKELETON_AMBIENT,
    ENTITY_WITHER_SKELETON_AMBIENT,
    ENTITY_PIGLIN_AMBIENT,
    ENTITY_ZOMBIFIED_PIGLIN_AMBIENT,
    ENTITY_VILLAGER_AMBIENT,
    ENTITY_ZOMBIE_VILLAGER_AMBIENT
}
