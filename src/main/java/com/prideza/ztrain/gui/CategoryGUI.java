/*
 * Builds a per-category mob menu whose layout comes from the GUI configuration entry named by the
 * category string. Every configured item except the back button spawns a mob when clicked. The
 * item's config key names the mob, and a mob category name is translated from the GUI category.
 * The back button reopens the main menu. The category is kept in a field because setupItems runs
 * later, when the menu opens.
 */
package com.prideza.ztrain.gui;

import com.prideza.ztrain.ZTrain;
import com.prideza.ztrain.config.GUIConfig;
import com.prideza.ztrain.utils.ItemBuilder;

import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CategoryGUI extends GUI {

    private final String category;

    public CategoryGUI(ZTrain plugin, Player player, String category) {
        super(plugin, player, 
                plugin.getConfigManager().getGuiConfigManager().getGUIData(category).getTitle(),
                plugin.getConfigManager().getGuiConfigManager().getGUIData(category).getSize());
        this.category = category;
    }

    @Override
    protected void setupItems() {
        GUIConfig.GUIData guiData = plugin.getConfigManager().getGuiConfigManager().getGUIData(category);
         
        // Add border if enabled
        if (guiData.getBorderMaterial() != null) {
            addBorder(guiData.getBorderMaterial(), guiData.getBorderName());
        }
        
        // Add items from config
        Map<String, GUIConfig.GUIItemData> items = guiData.getItems();
        // The entry key doubles as the mob identifier passed to the spawner, so renaming a key in
        // the configuration changes which mob is requested.
        for (Map.Entry<String, GUIConfig.GUIItemData> entry : items.entrySet()) {
            String itemKey = entry.getKey();
            GUIConfig.GUIItemData itemData = entry.getValue();
            
            ItemStack item = new ItemBuilder(itemData.getMaterial())
                    .setName(itemData.getName())
                    .setLore(itemData.getLore())
                    .build();
            
            // Special case for back button
            if (itemKey.equals("back")) {
                // The main menu is opened directly from this handler, without closing this one
                // first.
                addItem(new GUIItem(item, itemData.getSlot(), context -> {
                    plugin.getGuiManager().openMainGUI(player);
                }));
            } else {
                // Default action for mob spawn buttons
                String mobCategory = getCategoryConfigName(category);
                addItem(new GUIItem(item, itemData.getSlot(), context -> {
                    // The inventory is closed before the spawn call runs.
                    player.closeInventory(); 
                    plugin.getMobManager().spawnMob(player, mobCategory, itemKey);
                }));
            }
        }
        
        // Fill remaining slots if configured
        if (guiData.getFillerMaterial() != null) {
            fillEmptySlots(guiData.getFillerMaterial(), guiData.getFillerName());
        }
    }
    
    /**
     * Maps GUI category names to mob category names, so "villager-zombie" becomes
     * "zombie_villagers". Any unlisted name passes through unchanged.
     */
    private String getCategoryConfigName(String guiCategory) {
        switch (guiCategory) {
            case "zombie": return "zombies"; 
            case "skeleton": return "skeletons";
            case "villager-zombie": return "zombie_villagers";
            case "piglin": return "piglins";
            default: return guiCategory;
        }
    }
}
