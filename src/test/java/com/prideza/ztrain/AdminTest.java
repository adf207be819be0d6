/*
 * Drives the /ztrain admin command and its chest menu through console lines, and checks the text
 * that each line prints. It covers help and refusals, the gui subcommand, how spawn parses its
 * argument, permissions for each subcommand, reloading edited files and the menu's buttons. Steve
 * acts unless a line switches to Alex with "as Alex". Each run also prints a "-- title --" or "--
 * menu closed --" line whenever the current player's open menu changes.
 */
package com.prideza.ztrain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class AdminTest extends ServerTestBase {

    private static final String REFUSED = "[Alex] [AzTrain] You don't have permission to use this command.";

    @Test
    void ztrainShowsHelpAndRefusesNonAdminsAndUnknownSubcommands() {
        assertTrue(run("/ztrain").contains("[Steve] AzTrain - Admin Commands"));
        assertTrue(run("/ztrain fly").contains("[Steve] [AzTrain] Unknown subcommand. Use /ztrain for help."));
        // Alex does not have ztrain.admin here, so he is refused. The assertNull shows that the
        // refusal comes before any menu is opened.
        assertTrue(run("as Alex", "/ztrain gui").contains(REFUSED));
        assertNull(alex.getOpenInventory());
    }

    @Test
    void guiOpensTheAdminMenuForPlayersOnly() {
        assertTrue(run("/ztrain gui").contains("-- AzTrain Admin --"));
        assertTrue(run("console ztrain gui").contains("[Console] [AzTrain] This command can only be used by players."));
    }

    @Test
    void spawnChecksItsArgument() {
        assertTrue(run("/ztrain spawn zombies/zombie").contains("[Steve] [AzTrain] Spawned a [TRAIN] Zombie for training!"));
        assertTrue(run("/ztrain spawn").contains("[Steve] [AzTrain] Usage: /ztrain spawn <mob>"));
        // A mob argument must split on '/' into exactly two parts, so one part or three parts give
        // the format message. Two parts that name no known mob, as with zombies/giant, give the
        // type message instead.
        for (String wrong : List.of("zombies", "a/b/c")) {
            assertTrue(run("/ztrain spawn " + wrong).contains("Invalid mob format. Use <category>/<mob_key>"), wrong);
        }
        assertTrue(run("/ztrain spawn zombies/giant").contains("[Steve] [AzTrain] Invalid mob type."));
        assertTrue(run("console ztrain spawn zombies/zombie").contains("This command can only be used by players."));
        assertEquals(1, console.getMobs().size());
    }

    @Test
    void spawnEditAndReloadEachNeedTheirOwnPermission() {
        // Granting ztrain.admin to everyone is enough for the gui subcommand. Spawn, edit and
        // reload are still refused, and nothing spawns, so each of them checks another permission.
        Bukkit.getPluginManager().getDefaultPermissions().add("ztrain.admin");
        run("as Alex");
        for (String subcommand : List.of("spawn zombies/zombie", "edit", "reload")) {
            assertTrue(run("/ztrain " + subcommand).contains(REFUSED), subcommand);
        }
        assertTrue(console.getMobs().isEmpty());
        assertTrue(run("/ztrain gui").contains("-- AzTrain Admin --"));
    }

    @Test
    void editIsNotImplementedAndReloadRereadsTheFiles() throws Exception {
        assertTrue(run("/ztrain edit").contains("[Steve] [AzTrain] The mob editing feature is not yet implemented."));

        // String.replace changes every line that reads "  health: 40.0". The plugin only sees the
        // new health and the disabled flag after the reload line.
        edit("mobs.yml", "  health: 40.0", "  health: 50.0");
        edit("config.yml", "enabled: true", "enabled: false");
        assertTrue(run("/ztrain reload").contains("[Steve] [AzTrain] All plugin configurations have been reloaded!"));
        assertTrue(run("/train").contains("This plugin is currently disabled."));
        // The admin spawn still works while config.yml says disabled, and the new zombie carries
        // the reloaded health of 50.
        run("/ztrain spawn zombies/zombie");
        assertEquals(50.0, mob(1).getHealth());
    }

    @Test
    void adminMenuButtons() throws Exception {
        // Each of these slots sends its message and closes the menu. That is why the menu is
        // reopened before every click.
        Map<Integer, String> notYet = Map.of(11, "Editing mob presets is not yet implemented.",
                13, "Spawn settings configuration is not yet implemented.",
                15, "Plugin settings configuration is not yet implemented.");
        notYet.forEach((slot, message) -> {
            run("/ztrain gui");
            String out = run("click " + slot);
            assertTrue(out.contains(message) && out.contains("-- menu closed --"), out);
        });

        edit("config.yml", "enabled: true", "enabled: false");
        run("/ztrain gui");
        assertTrue(run("click 31").contains("All plugin configurations have been reloaded!"));
        assertTrue(run("/train").contains("This plugin is currently disabled."));

        run("/ztrain gui");
        assertTrue(run("click 40").contains("-- menu closed --"));

        // Slot 31 of the player's own inventory below the menu is no button
        run("/ztrain gui");
        // The event names Steve's own inventory as the clicked one while the menu is open. The
        // listener still cancels the click but sends nothing, which getMessages shows directly
        // because no run line has printed and cleared the messages yet.
        steve.getInventory().setItem(31, new ItemStack(Material.BONE));
        InventoryClickEvent own = new InventoryClickEvent(steve.getOpenInventory(), steve.getInventory(), 31, ClickType.LEFT);
        Bukkit.getPluginManager().callEvent(own);
        assertTrue(own.isCancelled());
        assertEquals(List.of(), steve.getMessages());
    }
}
