// Stand-in for the Bukkit API: a flat world whose ground is solid below y = 64.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Piglin;
import org.bukkit.entity.Zombie;
import org.bukkit.entity.ZombieVillager;

/**
 * A flat world: every block below {@link #GROUND} is solid, every other block is air.
 */
public class World {

    /** The lowest air block; y = 63 is the top of the ground. */
    public static final int GROUND = 64;

    private final List<Entity> entities = new ArrayList<>();

    /**
     * Spawn an entity of the given type at the location, with its attributes at their defaults.
     */
    public Entity spawnEntity(Location location, EntityType type) {
        Entity entity;
        switch (type) {
            case ZOMBIE:
            case HUSK:
            case DROWNED:
            case ZOMBIFIED_PIGLIN:
                entity = new Zombie(type, location);
                break;
            case ZOMBIE_VILLAGER:
                entity = new ZombieVillager(location);
                break;
            case PIGLIN:
                entity = new Piglin(location);
                break;
            default:
                entity = new LivingEntity(type, location);
        }
        entities.add(entity);
        return entity;
    }

    /**
     * The y of the highest solid block at the location's x and z.
     */
    public int getHighestBlockYAt(Location location) {
        return GROUND - 1;
    }

    /**
     * The entities in this world, in spawn order; a removed entity leaves the list.
     */
    public List<Entity> getEntities() {
        return entities;
    }
}
