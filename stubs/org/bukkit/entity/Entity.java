// Stand-in for the Bukkit API: an entity in a world.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

/**
 * An entity; it stays valid until it is removed or dies.
 */
public class Entity {

    private final UUID uniqueId = UUID.randomUUID();
    private final EntityType type;
    private Location location;
    private String customName;
    private boolean customNameVisible;
    private boolean removed;

    public Entity(EntityType type, Location location) {
        this.type = type;
        this.location = location.clone();
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public EntityType getType() {
        return type;
    }

    /**
     * A copy of the entity's location.
     */
    public Location getLocation() {
        return location.clone();
    }

    /**
     * Move the entity to the location, facing where it faces.
     */
    public boolean teleport(Location location) {
        this.location = location.clone();
        return true;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String name) {
        this.customName = name;
    }

    public void setCustomNameVisible(boolean visible) {
        this.customNameVisible = visible;
    }

    /**
     * Take the entity out of its world.
     */
    public void remove() {
        removed = true;
        location.getWorld().getEntities().remove(this);
    }

    public boolean isDead() {
        return removed;
    }

    public boolean isValid() {
        return !isDead();
    }
}
