/*
 * Checks that enabling the plugin writes the three default files and registers both commands, that
 * a restart keeps an edited config, and that disabling removes the spawned mobs.
 */
package com.prideza.ztrain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Console;
import org.bukkit.entity.LivingEntity;
import org.junit.jupiter.api.Test;

class StartTest extends ServerTestBase {

    @Test
    void enablingWritesTheDefaultFilesAndRegistersTheCommands() throws Exception {
        for (String file : List.of("config.yml", "gui.yml", "mobs.yml")) {
            assertTrue(Files.isRegularFile(dir.resolve("plugins/AzTrain/" + file)), file);
        }
        assertTrue(run("/train").contains("-- Training Mobs --"));
        assertTrue(run("/ztrain").contains("AzTrain - Admin Commands"));

        // A file that already exists is kept at the next start
        edit("config.yml", "max-mobs-per-player: 5", "max-mobs-per-player: 7");
        // The new Console enables the plugin again in the same folder. It must read the existing
        // config.yml there rather than overwrite it.
        console.stop();
        console = new Console(dir.toFile());
        assertTrue(Files.readString(dir.resolve("plugins/AzTrain/config.yml")).contains("max-mobs-per-player: 7"));
        assertEquals(7, plugin().getConfigManager().getConfig().getInt("settings.max-mobs-per-player"));
    }

    @Test
    void disablingRemovesSpawnedMobs() {
        run("/ztrain spawn zombies/zombie");
        LivingEntity zombie = mob(1);
        console.stop();
        // The test still holds the zombie, so isValid shows it was removed from the world, not
        // merely left out of the list.
        assertFalse(zombie.isValid());
        assertTrue(console.getMobs().isEmpty());
    }
}
