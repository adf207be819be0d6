// Stand-in for the Bukkit API: a piglin, which may be immune to zombification.
package org.bukkit.entity;

import org.bukkit.Location;

/**
 * A piglin.
 */
public class Piglin extends LivingEntity {

    private boolean immuneToZombification;

    public Piglin(Location location) {
        super(EntityType.PIGLIN, location);
    }

    public boolean isImmuneToZombification() {
        return immuneToZombification;
    }

    public void setImmuneToZombification(boolean immune) {
        this.immuneToZombification = immune;
    }
}
