/*
 * Builds the admin menu from the "admin" GUI configuration. setupItems runs when the menu opens.
 * It places an optional border, then one item per configured entry, then optional filler. Entries
 * are matched by key to a click action, and keys with no match become inert items. Config items
 * placed after the border replace border pieces in the same slot, while filler only takes slots
 * still free.
 */
package com.prideza.ztrain.gui;

import com.prideza.ztrain.ZTrain;
import com.prideza.ztrain.config.GUIConfig;
import com.prideza.ztrain.utils.ColorUtils;
import com.prideza.ztrain.utils.ItemBuilder;

import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class AdminGUI extends GUI {

    public AdminGUI(ZTrain plugin, Player player) {
        // The "admin" data is looked up twice because the superclass call must come first and
        // cannot use a local variable. Title and size feed the inventory created in the base
        // constructor.
        super(plugin, player, 
                plugin.getConfigManager().getGuiConfigManager().getGUIData("admin").getTitle(),
                plugin.getConfigManager().getGuiConfigManager().getGUIData("admin").getSize());
    }

    @Override
    protected void setupItems() {
        // Fetched again at setup, so the menu reflects whatever configuration is current when it
        // opens.
        GUIConfig.GUIData guiData = plugin.getConfigManager().getGuiConfigManager().getGUIData("admin");
        
        // Add border if enabled
        if (guiData.getBorderMaterial() != null) {
            addBorder(guiData.getBorderMaterial(), guiData.getBorderName());
        }
        
        // Add items from config
        Map<String, GUIConfig.GUIItemData> items = guiData.getItems();
        // If two entries share a slot, the later one in iteration order wins, because addItem
        // replaces by slot.
        for (Map.Entry<String, GUIConfig.GUIItemData> entry : items.entrySet()) {
            String key = entry.getKey();
            GUIConfig.GUIItemData itemData = entry.getValue();
            
            // Each stack is built before its key is checked, so special and plain entries alike
            // show the configured material, name and lore.
            ItemStack item = new ItemBuilder(itemData.getMaterial())
                    .setName(itemData.getName())
                    .setLore(itemData.getLore())
                    .build();
            
            // Handle special items
            if (key.equals("edit_mobs")) {
                addItem(new GUIItem(item, itemData.getSlot(), context -> {
                    player.closeInventory();
                    player.sendMessage(ColorUtils.colorize("&7[&cZTrain&7] &eEditing mob presets is not yet implemented."));
                }));
            } else if (key.equals("spawn_settings")) {
                addItem(new GUIItem(item, itemData.getSlot(), context -> {
                    player.closeInventory();
                    player.sendMessage(ColorUtils.colorize("&7[&cZTrain&7] &eSpawn settings configuration is not yet implemented."));
                }));
            } else if (key.equals("plugin_settings")) {
                addItem(new GUIItem(item, itemData.getSlot(), context -> {
                    player.closeInventory();
                    player.sendMessage(ColorUtils.colorize("&7[&cZTrain&7] &ePlugin settings configuration is not yet implemented."));
                }));
            } else if (key.equals("reload")) {
                // Closes first, then reloads. The reload affects menus built afterwards, not this
                // already populated inventory.
                addItem(new GUIItem(item, itemData.getSlot(), context -> {
                    player.closeInventory();
                    plugin.getConfigManager().reloadConfigurations();
                    player.sendMessage(ColorUtils.colorize("&7[&cZTrain&7] &aAll plugin configurations have been reloaded!"));
                }));
            } else if (key.equals("close")) {
                addItem(new GUIItem(item, itemData.getSlot(), context -> {
                    player.closeInventory();
                }));
            } else {
                // Keys without a match get no action, yet GUI.handleClick still reports a click on
                // them as handled.
                addItem(new GUIItem(item, itemData.getSlot()));
            }
        }
        
        // Fill empty slots
        if (guiData.getFillerMaterial() != null) {
            fillEmptySlots(guiData.getFillerMaterial(), guiData.getFillerName());
        }
    }
}
