/*
 * Checks totem refills on training mobs. After the console's kill uses the off-hand totem, a new
 * one appears within 20 ticks, up to the owner's count. While the config flag is on, zombified
 * piglins are refilled without limit.
 */
package com.prideza.ztrain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prideza.ztrain.gui.MainGUI;

import org.bukkit.Material;
import org.bukkit.entity.LivingEntity;
import org.junit.jupiter.api.Test;

class TotemTest extends ServerTestBase {

    @Test
    void aUsedTotemIsRefilledAfterTheDelayAtMostTheOwnersCount() {
        MainGUI.setPlayerTotemSetting("Steve", 2);
        run("/ztrain spawn zombies/zombie");
        LivingEntity zombie = mob(1);
        // With a count of 2, the spawn totem and two refills save the zombie three times. After
        // the third use no refill comes within 60 ticks, and the next kill is fatal.
        for (int refill = 1; refill <= 2; refill++) {
            assertTrue(run("kill 1").contains("ZOMBIE used its totem of undying and lives on with 1 health."));
            assertNull(offhand(zombie));
            run("wait 20");
            assertEquals(Material.TOTEM_OF_UNDYING, offhand(zombie), "refill " + refill);
        }
        run("kill 1", "wait 60");
        assertNull(offhand(zombie));
        assertTrue(run("kill 1").contains("ZOMBIE died"));
    }

    @Test
    void aCountOfZeroGivesNoTotem() {
        MainGUI.setPlayerTotemSetting("Steve", 0);
        run("/ztrain spawn zombies/zombie");
        assertNull(offhand(mob(1)));
    }

    @Test
    void zombifiedPiglinsRefillWithoutEndOnlyWhileTheSettingIsOn() throws Exception {
        MainGUI.setPlayerTotemSetting("Steve", 1);
        run("/ztrain spawn piglins/zombified_piglin");
        for (int use = 0; use < 3; use++) {
            run("kill 1", "wait 5");
            assertEquals(Material.TOTEM_OF_UNDYING, offhand(mob(1)));
        }

        configure("config.yml", "unlimited-zombified-piglin-totems: true", "unlimited-zombified-piglin-totems: false");
        // With the flag off, a zombified piglin with a count of 1 gets one refill, as other mobs
        // do, and then no more.
        run("/ztrain spawn piglins/zombified_piglin", "kill 2", "wait 20");
        assertEquals(Material.TOTEM_OF_UNDYING, offhand(mob(2)));
        run("kill 2", "wait 60");
        assertNull(offhand(mob(2)), "the owner's count of one is used up");
    }
}
