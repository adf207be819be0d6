// Stand-in for the Bukkit API: an entity with health, attributes, equipment and potion effects.
package org.bukkit.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * A living entity: every attribute starts at its default value and health at its maximum.
 */
public class LivingEntity extends Entity {

    private final Map<Attribute, AttributeInstance> attributes = new EnumMap<>(Attribute.class);
    private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);
    private final EntityEquipment equipment = new EntityEquipment();
    private double health;

    public LivingEntity(EntityType type, Location location) {
        super(type, location);
        for (Attribute attribute : Attribute.values()) {
            attributes.put(attribute, new AttributeInstance(attribute));
        }
        health = getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue();
    }

    public AttributeInstance getAttribute(Attribute attribute) {
        return attributes.get(attribute);
    }

    public double getHealth() {
        return health;
    }

    /**
     * Set the health, from 0 up to the maximum health; 0 kills the entity.
     */
    public void setHealth(double health) {
        double max = getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue();
        if (health < 0 || health > max) {
            throw new IllegalArgumentException("Health must be between 0 and " + max + ", but was " + health);
        }
        this.health = health;
    }

    @Override
    public boolean isDead() {
        return super.isDead() || health <= 0;
    }

    /**
     * Add the effect, replacing any effect of the same type.
     */
    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        return true;
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        return effects.values();
    }

    public EntityEquipment getEquipment() {
        return equipment;
    }
}
