package com.prideza.ztrain.gui;

import com.prideza.ztrain.ZTrain;
import com.prideza.ztrain.config.GUIConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

/**
 * Manages all GUI interactions for the plugin
 */
public class GUIManager {

    private final ZTrain plugin;
    /**
     * Player UUID to the id of the last menu opened ("main", "admin" or a category name); an entry
     * stays until removeOpenGUI or the next open replaces it.
     */
    private final Map<UUID, String> openGuis = new HashMap<>();

    public GUIManager(ZTrain plugin) {
        this.plugin = plugin;
    }

    /**
     * Open the main mob selection GUI for a player
     * 
     * @param player The player to open the GUI for
     */
    public void openMainGUI(Player player) {
        MainGUI gui = new MainGUI(plugin, player);
        gui.open();
        // Tracked only after open() returns, so an exception while building items leaves the
        // previous id in place.
        trackOpenGUI(player, "main");
    }

    /**
     * Open a specific category GUI
     * 
     * @param player The player to open the GUI for
     * @param category The mob category to display
     */
    public void openCategoryGUI(Player player, String category) {
        CategoryGUI gui = new CategoryGUI(plugin, player, category);
        gui.open();
        // The raw category name is stored, not the mob config name it maps to.
        trackOpenGUI(player, category);
    }

    /**
     * Open the admin GUI for a player
     * 
     * @param player The player to open the GUI for
     */
    public void openAdminGUI(Player player) {
        AdminGUI gui = new AdminGUI(plugin, player);
        gui.open();
        trackOpenGUI(player, "admin");
    }

    /**
     * Get the GUI configuration manager
     * 
     * @return The GUI configuration
     */
    public GUIConfig getGuiConfig() {
        return plugin.getConfigManager().getGuiConfigManager();
    }
    
    /**
     * Track which GUI a player has open
     * 
     * @param player The player
     * @param guiId The GUI identifier
     */
    private void trackOpenGUI(Player player, String guiId) {
        // Overwrites any earlier id for the player; the GUI object itself is not kept.
        openGuis.put(player.getUniqueId(), guiId);
    }
    
    /**
     * Get the currently open GUI for a player
     * 
     * @param player The player
     * @return The GUI identifier or null
     */
    public String getOpenGUI(Player player) {
        // Null when nothing has been tracked for this player.
        return openGuis.get(player.getUniqueId());
    }
    
    /**
     * Remove tracking for a player's open GUI
     * 
     * @param player The player
     */
    public void removeOpenGUI(Player player) {
        openGuis.remove(player.getUniqueId());
    }
}
