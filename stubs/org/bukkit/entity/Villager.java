// Stand-in for the Bukkit API: villager professions.
package org.bukkit.entity;

/**
 * A villager; only its professions are used here.
 */
public interface Villager {

    /**
     * Villager professions.
     */
    enum Profession {
        NONE,
        NITWIT,
        CLERIC,
        FLETCHER
    }
}
