// Stand-in for the Bukkit API: a zombie, husk, drowned or zombified piglin.
package org.bukkit.entity;

import org.bukkit.Location;

/**
 * A zombie; as on a server, one in twenty spawns as a baby.
 */
public class Zombie extends LivingEntity {

    private boolean baby = Math.random() < 0.05;

    public Zombie(EntityType type, Location location) {
        super(type, location);
    }

    public boolean isBaby() {
        return baby;
    }

    public void setBaby(boolean baby) {
        this.baby = baby;
    }
}
