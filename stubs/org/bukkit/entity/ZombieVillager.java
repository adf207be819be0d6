// Stand-in for the Bukkit API: a zombie villager with a villager profession.
package org.bukkit.entity;

import org.bukkit.Location;

/**
 * A zombie villager; it spawns with no profession.
 */
public class ZombieVillager extends Zombie {

    private Villager.Profession profession = Villager.Profession.NONE;

    public ZombieVillager(Location location) {
        super(EntityType.ZOMBIE_VILLAGER, location);
    }

    public Villager.Profession getVillagerProfession() {
        return profession;
    }

    public void setVillagerProfession(Villager.Profession profession) {
        this.profession = profession;
    }
}
