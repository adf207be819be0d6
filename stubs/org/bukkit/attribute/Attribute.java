// Stand-in for the Bukkit API: entity attributes with their default and maximum values.
package org.bukkit.attribute;

/**
 * Entity attributes; each starts at its default value and its value is capped at its maximum.
 */
public enum Attribute {
    GENERIC_MAX_HEALTH(20.0, 1024.0),
    GENERIC_ATTACK_DAMAGE(2.0, 2048.0),
    GENERIC_KNOCKBACK_RESISTANCE(0.0, 1.0),
    GENERIC_FOLLOW_RANGE(32.0, 2048.0),
    GENERIC_MOVEMENT_SPEED(0.7, 1024.0),
    GENERIC_ATTACK_SPEED(4.0, 1024.0);

    private final double defaultValue;
    private final double maxValue;

    Attribute(double defaultValue, double maxValue) {
        this.defaultValue = defaultValue;
        this.maxValue = maxValue;
    }

    double getMaxValue() {
        return maxValue;
    }

    public double getDefaultValue() {
        return defaultValue;
    }
}
