// Stand-in for the Bukkit API: the enchantments that mobs.yml names.
package org.bukkit.enchantments;

/**
 * Item enchantments.
 */
public enum Enchantment {
    SHARPNESS,
    PROTECTION,
    UNBREAKING;

    /**
     * The enchantment of that name, or null for an unknown name.
     */
    public static Enchantment getByName(String name) {
        for (Enchantment enchantment : values()) {
            if (enchantment.name().equals(name)) {
                return enchantment;
            }
        }
        return null;
    }
}
