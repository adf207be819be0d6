// Stand-in for the Bukkit API: the potion effects that mobs.yml names.
package org.bukkit.potion;

/**
 * Potion effect types.
 */
public enum PotionEffectType {
    SPEED,
    RESISTANCE,
    FIRE_RESISTANCE;

    /**
     * The effect type of that name, or null for an unknown name.
     */
    public static PotionEffectType getByName(String name) {
        for (PotionEffectType type : values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return null;
    }
}
