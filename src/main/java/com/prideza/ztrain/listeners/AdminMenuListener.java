package com.prideza.ztrain.listeners;

import com.prideza.ztrain.ZTrain;
import com.prideza.ztrain.utils.ColorUtils;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;

/**
 * Listener for admin menu interactions
 */
public class AdminMenuListener implements Listener {

    private final ZTrain plugin;

    public AdminMenuListener(ZTrain plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onAdminMenuClick(InventoryClickEvent event) {
        // Menu is recognised only by its title, so any inventory with the same title as the
        // configured "admin" GUI is treated as this menu.
        if (!event.getView().getTitle().equals(plugin.getConfigManager().getGuiConfigManager().getGUIData("admin").getTitle())) {
            return;
        }

        // Cancelled before the empty-slot check, so clicks on empty slots also cannot place or
        // take items.
        event.setCancelled(true);

        // Slot numbers count within the clicked inventory, so a click in the player's own inventory
        // below the menu triggers no button.
        if (event.getCurrentItem() == null || event.getClickedInventory().getType() == InventoryType.PLAYER) {
            return;
        }

        // The cast assumes the clicker is a Player; no other entity type is checked for here.
        Player player = (Player) event.getWhoClicked();

        // Handle button clicks
        if (event.getSlot() == 11) {
            // Manage mobs (not implemented yet)
            player.sendMessage(ColorUtils.colorize("&7[&cZTrain&7] &cEditing mob presets is not yet implemented."));
        } else if (event.getSlot() == 13) {
            // Spawn Settings (not implemented yet)
            player.sendMessage(ColorUtils.colorize("&7[&cZTrain&7] &cSpawn settings configuration is not yet implemented."));
        } else if (event.getSlot() == 15) {
            // Plugin Settings (not implemented yet)
            player.sendMessage(ColorUtils.colorize("&7[&cZTrain&7] &cPlugin settings configuration is not yet implemented."));
        } else if (event.getSlot() == 31) {
            // Reload Plugin
            plugin.getConfigManager().reloadConfigurations();
            player.sendMessage(ColorUtils.colorize("&7[&cZTrain&7] &aConfiguration reloaded successfully!"));
        } else if (event.getSlot() == 40) {
            // Close
            player.closeInventory();
        }
    }
}
