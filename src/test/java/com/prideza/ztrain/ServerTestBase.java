package com.prideza.ztrain;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Console;
import org.bukkit.Material;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server and the plug-in through the console, in a fresh folder per test
 */
abstract class ServerTestBase {

    @TempDir
    Path dir;
    Console console;
    Player steve;
    Player alex;

    @BeforeEach
    void startServer() throws Exception {
        console = new Console(dir.toFile());
        steve = console.getPlayer("Steve");
        alex = console.getPlayer("Alex");
    }

    @AfterEach
    void stopServer() {
        console.stop();
    }

    /**
     * Run console lines in turn and return all they printed
     */
    String run(String... lines) {
        StringBuilder out = new StringBuilder();
        for (String line : lines) {
            out.append(console.run(line));
        }
        return out.toString();
    }

    /**
     * Change a file in the plug-in's data folder, as an admin would
     */
    void edit(String file, String from, String to) throws IOException {
        Path path = dir.resolve("plugins/AzTrain/" + file);
        String text = Files.readString(path);
        assertTrue(text.contains(from), from);
        Files.writeString(path, text.replace(from, to));
    }

    /**
     * Change a file in the data folder, then reload the plug-in's configuration
     */
    void configure(String file, String from, String to) throws IOException {
        edit(file, from, to);
        run("console ztrain reload");
    }

    ZTrain plugin() {
        return ZTrain.getInstance();
    }

    LivingEntity mob(int number) {
        return console.getMobs().get(number - 1);
    }

    Material offhand(LivingEntity mob) {
        ItemStack item = mob.getEquipment().getItemInOffHand();
        return item == null ? null : item.getType();
    }
}
