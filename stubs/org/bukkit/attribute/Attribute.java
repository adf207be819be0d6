// Stand-in for the Bukkit API: entity attributes with their default values.
package org.bukkit.attribute;

/**
 * Entity attributes; each starts at its default value.
 */
public enum Attribute {
    GENERIC_MAX_HEALTH(20.0),
    GENERIC_ATTACK_DAMAGE(2.0),
    GENERIC_KNOCKBACK_RESISTANCE(0.0),
    GENERIC_FOLLOW_RANGE(32.0),
    GENERIC_MOVEMENT_SPEED(0.7),
    GENERIC_ATTACK_SPEED(4.0);

    private final double defaultValue;

    Attribute(double defaultValue) {
        this.defaultValue = defaultValue;
    }

    public double getDefaultValue() {
        return defaultValue;
    }
}
