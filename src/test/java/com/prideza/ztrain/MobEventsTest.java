/*
 * Checks the plugin's reactions to events on training mobs, raised by the console's kill, target,
 * transform, drop and quit lines. Death clears the loot and the tracking, targeting is allowed
 * only at the owner, and quitting removes only the quitting player's mobs.
 */
package com.prideza.ztrain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prideza.ztrain.gui.MainGUI;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.junit.jupiter.api.Test;

class MobEventsTest extends ServerTestBase {

    @Test
    void aDeadTrainingMobLeavesNothingAndIsNoLongerTracked() {
        // With a totem count of 0 the zombie carries no totem, so kill 1 goes straight to the
        // death event.
        MainGUI.setPlayerTotemSetting("Steve", 0);
        run("/ztrain spawn zombies/zombie");
        String out = run("kill 1");
        assertTrue(out.contains("ZOMBIE died and dropped [] and 0 experience."));
        assertTrue(out.contains("[Steve] sound ENTITY_GENERIC_EXPLODE"));
        assertTrue(plugin().getMobManager().getPlayerMobs(steve).isEmpty());

        // A mob that is not a training mob keeps its loot
        Bukkit.getServer().getWorld().spawnEntity(new Location(Bukkit.getServer().getWorld(), 0, 64, 0), EntityType.ZOMBIE);
        // The console's kill always offers one bone and 5 experience. The training zombie ended
        // with both cleared, while this plain zombie keeps them.
        assertTrue(run("kill 1").contains("ZOMBIE died and dropped [BONE] and 5 experience."));
    }

    @Test
    void aTrainingMobTargetsOnlyItsOwnerAndNeitherTransformsNorDrops() {
        run("/ztrain spawn piglins/zombified_piglin");
        assertTrue(run("target 1 Alex").contains("Targeting Alex was cancelled."));
        assertTrue(run("target 1 Steve").contains("Targeting Steve went ahead."));
        assertTrue(run("transform 1").contains("Transforming was cancelled."));
        assertTrue(run("drop 1").contains("Dropping an item was cancelled."));
    }

    @Test
    void quittingRemovesOnlyThatPlayersMobs() {
        // Alex spawns a husk from his menu (main slot 12, then slot 13) before Steve quits, so
        // exactly that mob must remain.
        run("/ztrain spawn zombies/zombie", "as Alex", "/train", "click 12", "click 13", "as Steve");
        assertTrue(run("quit").contains("Steve left the game."));
        assertEquals(1, console.getMobs().size());
        assertEquals(EntityType.HUSK, mob(1).getType());
        assertTrue(plugin().getMobManager().getPlayerMobs(steve).isEmpty());
    }
}
