// Stand-in for the Bukkit API: the item types that the plug-in and its yml files name.
package org.bukkit;

/**
 * Item and block types.
 */
public enum Material {
    STONE,
    BONE,
    ARROW,
    BARRIER,
    COMPASS,
    COMPARATOR,
    REPEATER,
    WRITABLE_BOOK,
    SHIELD,
    TOTEM_OF_UNDYING,
    BLACK_STAINED_GLASS_PANE,
    GRAY_STAINED_GLASS_PANE,
    ZOMBIE_HEAD,
    SKELETON_SKULL,
    PIGLIN_HEAD,
    ZOMBIE_SPAWN_EGG,
    HUSK_SPAWN_EGG,
    DROWNED_SPAWN_EGG,
    SKELETON_SPAWN_EGG,
    STRAY_SPAWN_EGG,
    WITHER_SKELETON_SPAWN_EGG,
    ZOMBIE_VILLAGER_SPAWN_EGG,
    PIGLIN_SPAWN_EGG,
    PIGLIN_BRUTE_SPAWN_EGG,
    ZOMBIFIED_PIGLIN_SPAWN_EGG,
    NETHERITE_SWORD,
    NETHERITE_HELMET,
    NETHERITE_CHESTPLATE,
    NETHERITE_LEGGINGS,
    NETHERITE_BOOTS,
    GOLDEN_HELMET,
    GOLDEN_CHESTPLATE,
    GOLDEN_LEGGINGS,
    GOLDEN_BOOTS;

    /**
     * The material with exactly this name, or null when there is none.
     */
    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
