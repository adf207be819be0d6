/*
 * Exercises the /train player menu: opening it and refusals, the totem button, reading materials
 * from gui.yml, the category menus and their spawn buttons, and the guards that keep items inside
 * plugin menus. "click N" fires a click on slot N of the current player's top inventory, and
 * "right" makes it a right click. The totem count is set per player name through MainGUI's static
 * setter before the menu opens.
 */
package com.prideza.ztrain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prideza.ztrain.gui.MainGUI;
import com.prideza.ztrain.mob.TrainingMob;

import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryMoveItemEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class PlayerMenuTest extends ServerTestBase {

    @Test
    void trainOpensTheMainMenuWithTheTotemCount() {
        MainGUI.setPlayerTotemSetting("Steve", 2);
        String out = run("/train");
        assertTrue(out.contains("-- Training Mobs --"));
        assertTrue(out.contains("10: Totems: 2 [TOTEM_OF_UNDYING]"));
        assertEquals("main", plugin().getGuiManager().getOpenGUI(steve));
    }

    @Test
    void trainRefusesTheConsoleUnpermittedPlayersAndEveryoneWhileDisabled() throws Exception {
        assertTrue(run("console train").contains("[Console] [AzTrain] This command can only be used by players."));

        // Removing ztrain.use from the defaults refuses Alex. Steve, an operator, still gets past
        // the permission check and reaches the disabled message.
        Bukkit.getPluginManager().getDefaultPermissions().remove("ztrain.use");
        assertTrue(run("as Alex", "/train").contains("[Alex] [AzTrain] You don't have permission to use this command."));
        assertNull(alex.getOpenInventory());

        configure("config.yml", "enabled: true", "enabled: false");
        assertTrue(run("as Steve", "/train").contains("[Steve] [AzTrain] This plugin is currently disabled."));
        assertNull(steve.getOpenInventory());
    }

    @Test
    void totemControlStepsOneAtATimeWithinTheLimits() throws Exception {
        // With max-totems 3 and a start of 2, left clicks give 3 and then hold at 3. Right clicks
        // give 2, 1 and 0 and then hold at 0, so each click moves the count by one within 0 to
        // max-totems.
        configure("config.yml", "max-totems: 10", "max-totems: 3");
        MainGUI.setPlayerTotemSetting("Steve", 2);
        run("/train");

        String out = run("click 10");
        assertTrue(out.contains("[Steve] [AzTrain] Totems set to: 3 totems"));
        assertTrue(out.contains("[Steve] sound UI_BUTTON_CLICK"));
        // The console prints the menu only when the open inventory object changes, so this line
        // proves the menu was rebuilt, not edited in place.
        assertTrue(out.contains("10: Totems: 3 [TOTEM_OF_UNDYING]"), "the menu reopens with the new count");
        assertTrue(run("click 10").contains("Totems set to: 3 totems"), "held at max-totems");

        run("click 10 right", "click 10 right");
        assertTrue(run("click 10 right").contains("Totems set to: 0 totems"));
        assertTrue(run("click 10 right").contains("Totems set to: 0 totems"), "held at min-totems");
        assertEquals(0, MainGUI.getPlayerTotemSetting("Steve"));
    }

    @Test
    void aButtonWhoseMaterialIsNotExactlyNamedIsLeftOutAlone() throws Exception {
        // A material in lowercase is not accepted. Only the Zombies button drops out, and the
        // other buttons still show.
        configure("gui.yml", "material: ZOMBIE_HEAD", "material: zombie_head");
        String out = run("/train");
        assertFalse(out.contains("Zombies"), out);
        assertTrue(out.contains("13: Skeletons [SKELETON_SKULL]"), out);
    }

    @Test
    void mainMenuButtonsOpenTheCategoryMenusAndClose() {
        Map<Integer, String> menus = Map.of(12, "Zombies", 13, "Skeletons", 14, "Piglins", 15, "Zombie Villagers");
        menus.forEach((slot, title) -> {
            run("/train");
            assertTrue(run("click " + slot).contains("-- " + title + " --"), title);
        });
        run("/train");
        assertTrue(run("click 22").contains("-- menu closed --"));
        assertNull(plugin().getGuiManager().getOpenGUI(steve));
    }

    @Test
    void categoryButtonsSpawnTheirMobsAndBackReturnsToTheMainMenu() throws Exception {
        configure("config.yml", "max-mobs-per-player: 5", "max-mobs-per-player: 20");
        // Each row gives the main-menu slot, the category slot and the expected mob key. The
        // piglin menu uses slots 10, 12, 14 and 16, and the other menus use 11, 13 and 15.
        List<String[]> buttons = List.of(
                new String[] {"12", "11", "zombie"}, new String[] {"12", "13", "husk"},
                new String[] {"12", "15", "drowned"}, new String[] {"13", "11", "skeleton"},
                new String[] {"13", "13", "stray"}, new String[] {"13", "15", "wither_skeleton"},
                new String[] {"15", "11", "zombie_villager_nitwit"}, new String[] {"15", "13", "zombie_villager_cleric"},
                new String[] {"15", "15", "zombie_villager_fletcher"}, new String[] {"14", "10", "piglin"},
                new String[] {"14", "12", "piglin_brute"}, new String[] {"14", "14", "zombified_piglin"},
                new String[] {"14", "16", "armored_piglin"});
        for (String[] button : buttons) {
            assertTrue(run("/train", "click " + button[0], "click " + button[1]).contains("Spawned a"), button[2]);
            List<TrainingMob> mobs = plugin().getMobManager().getPlayerMobs(steve);
            // This relies on the owner's list keeping spawn order, so its last entry is the mob
            // that was just spawned.
            assertEquals(button[2], mobs.get(mobs.size() - 1).getMobData().getKey());
        }
        // The piglin menu has no button at the other menus' slots
        run("/train", "click 14", "click 11");
        // Slot 11 in the piglin menu spawned nothing, so the world holds exactly one mob per row.
        assertEquals(buttons.size(), console.getMobs().size());

        run("/train", "click 12");
        // Slot 40 of a category menu goes back to the main menu.
        assertTrue(run("click 40").contains("-- Training Mobs --"));
        assertEquals("main", plugin().getGuiManager().getOpenGUI(steve));
    }

    @Test
    void pluginMenusCannotBeTakenFromDraggedOrEmptiedByHoppers() {
        run("/train");
        Inventory menu = steve.getOpenInventory().getTopInventory();
        // If this click were not cancelled, the console would empty the slot and print "left
        // slot".
        assertFalse(run("click 0").contains("left slot"));
        assertNotNull(menu.getItem(0));

        InventoryDragEvent drag = new InventoryDragEvent(steve.getOpenInventory());
        Bukkit.getPluginManager().callEvent(drag);
        assertTrue(drag.isCancelled());

        Inventory hopper = Bukkit.createInventory(null, 9, "Hopper");
        // Hopper moves into or out of Steve's inventory are cancelled in both directions while his
        // plugin menu is open. Alex has no plugin menu open, so his moves are unaffected.
        for (InventoryMoveItemEvent move : List.of(new InventoryMoveItemEvent(hopper, steve.getInventory()),
                new InventoryMoveItemEvent(steve.getInventory(), hopper))) {
            Bukkit.getPluginManager().callEvent(move);
            assertTrue(move.isCancelled());
        }
        InventoryMoveItemEvent toAlex = new InventoryMoveItemEvent(hopper, alex.getInventory());
        Bukkit.getPluginManager().callEvent(toAlex);
        assertFalse(toAlex.isCancelled(), "Alex has no plug-in menu open");

        // Once the menu is closed, other inventories work as usual again
        run("close");
        assertNull(plugin().getGuiManager().getOpenGUI(steve));
        Inventory chest = Bukkit.createInventory(null, 9, "Chest");
        chest.setItem(0, new ItemStack(Material.BONE));
        steve.openInventory(chest);
        assertTrue(run("click 0").contains("the stack left slot 0"));
    }
}
