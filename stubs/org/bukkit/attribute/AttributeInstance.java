// Stand-in for the Bukkit API: one attribute of one entity.
package org.bukkit.attribute;

/**
 * An entity's value for one attribute.
 */
public class AttributeInstance {

    private final Attribute attribute;
    private double baseValue;

    public AttributeInstance(Attribute attribute) {
        this.attribute = attribute;
        this.baseValue = attribute.getDefaultValue();
    }

    public double getBaseValue() {
        return baseValue;
    }

    public void setBaseValue(double value) {
        this.baseValue = value;
    }

    /**
     * The value in effect; with no modifiers it is the base value, capped at the attribute's maximum.
     */
    public double getValue() {
        return Math.min(baseValue, attribute.getMaxValue());
    }
}
