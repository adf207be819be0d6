/*
 * Builds the main menu with four spawner buttons, a totem counter adjusted by clicks, and a close
 * button. Each spawner button closes this menu and, two ticks later, opens a category menu. The
 * per-player totem count lives in a static map shared by every MainGUI. It is read through
 * getPlayerTotemSetting, which falls back to the configured default, and written through
 * setPlayerTotemSetting, which clamps to the configured range. setupItems runs in a fixed order:
 * border, spawners, totem item, close button, then filler. Later items therefore replace border
 * pieces, and filler takes only the slots left empty.
 */
package com.prideza.ztrain.gui;

import com.prideza.ztrain.ZTrain;
import com.prideza.ztrain.config.GUIConfig;
import com.prideza.ztrain.utils.ColorUtils;
import com.prideza.ztrain.utils.ItemBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MainGUI extends GUI {

    // Totem count chosen by each player, keyed by player name
    private static final Map<String, Integer> playerTotemSettings = new HashMap<>();
    
    /**
     * Title and size come from the "main" GUI data and are passed to the base constructor, which
     * creates the inventory.
     */
    public MainGUI(ZTrain plugin, Player player) {
        super(plugin, player, 
                plugin.getConfigManager().getGuiConfigManager().getGUIData("main").getTitle(),
                plugin.getConfigManager().getGuiConfigManager().getGUIData("main").getSize());
    }

    /**
     * Get the player's totem count setting
     * 
     * @param playerName The player's name
     * @return The totem count setting
     */
    public static int getPlayerTotemSetting(String playerName) {
        // Uses the plugin singleton because this static method has no instance plugin field.
        ZTrain plugin = ZTrain.getInstance();
        int defaultCount = plugin.getConfigManager().getConfig().getInt("totem.default-count", 2);
        // A player with no stored value gets the configured default, or 2 if the key is absent.
        // That default is neither clamped nor stored here.
        return playerTotemSettings.getOrDefault(playerName, defaultCount);
    }

    /**
     * Set the player's totem count setting
     * 
     * @param playerName The player's name
     * @param count The new count
     */
    public static void setPlayerTotemSetting(String playerName, int count) {
        // Get the min/max from config
        ZTrain plugin = ZTrain.getInstance();
        // Falls back to 0 and 64 when the keys are missing.
        int minTotems = plugin.getConfigManager().getConfig().getInt("totem.min-totems", 0);
        int maxTotems = plugin.getConfigManager().getConfig().getInt("totem.max-totems", 64);
        
        // Enforce limits
        count = Math.max(minTotems, Math.min(maxTotems, count));
        // For example, with min 0 and max 64, a requested -3 is stored as 0 and 70 as 64.
        playerTotemSettings.put(playerName, count);
    }
    
    @Override
    protected void setupItems() {
        // Read fresh on each setup, so the layout follows the current configuration.
        GUIConfig.GUIData guiData = plugin.getConfigManager().getGuiConfigManager().getGUIData("main");
        
        // Add border if enabled
        if (guiData.getBorderMaterial() != null) {
            addBorder(guiData.getBorderMaterial(), guiData.getBorderName());
        }
        
        // Get all items from config
        Map<String, GUIConfig.GUIItemData> configItems = guiData.getItems();
        
        // Add mob spawner items
        addMobSpawnerItems(configItems);
        
        // Add totem control item
        addTotemControlItem(configItems);
        
        // Add close button
        addCloseButton(guiData);
        
        // Fill remaining slots if configured
        if (guiData.getFillerMaterial() != null) {
            fillEmptySlots(guiData.getFillerMaterial(), guiData.getFillerName());
        }
    }
    
    /**
     * Add all the mob spawner category items
     */
    private void addMobSpawnerItems(Map<String, GUIConfig.GUIItemData> configItems) {
        // Add zombie spawner
        addZombieSpawnerItem(configItems);
        
        // Add skeleton spawner
        addSkeletonSpawnerItem(configItems);
        
        // Add piglin spawner
        addPiglinSpawnerItem(configItems);
        
        // Add villager spawner
        addVillagerSpawnerItem(configItems);
    }
    
    private void addZombieSpawnerItem(Map<String, GUIConfig.GUIItemData> configItems) {
        // With no "zombie_spawner" entry there is no zombie button. When present, it is placed at
        // slot 12 whatever slot the entry configures.
        GUIConfig.GUIItemData itemData = configItems.get("zombie_spawner");
        if (itemData != null) {
            ItemStack item = new ItemBuilder(itemData.getMaterial())
                    .setName(itemData.getName())
                    .setLore(itemData.getLore())
                    .build();
            
            addItem(new GUIItem(item, 12, context -> {
                // The menu is closed and tracking cleared at once, while the category menu opens
                // two ticks later through the scheduler rather than inside this click callback.
                player.closeInventory();
                // No open GUI is recorded for the player during the two-tick gap. openCategoryGUI
                // then records the new category id.
                plugin.getGuiManager().removeOpenGUI(player);
                plugin.getServer().getScheduler().runTaskLater(plugin, () -> 
                    plugin.getGuiManager().openCategoryGUI(player, "zombie"), 2L);
            }));
        }
    }
    
    private void addSkeletonSpawnerItem(Map<String, GUIConfig.GUIItemData> configItems) {
        GUIConfig.GUIItemData itemData = configItems.get("skeleton_spawner");
        if (itemData != null) {
            ItemStack item = new ItemBuilder(itemData.getMaterial())
                    .setName(itemData.getName())
                    .setLore(itemData.getLore())
                    .build();
            
            // This button uses the slot from its configuration entry.
            addItem(new GUIItem(item, itemData.getSlot(), context -> {
                player.closeInventory();
                plugin.getGuiManager().removeOpenGUI(player);
                plugin.getServer().getScheduler().runTaskLater(plugin, () -> 
                    plugin.getGuiManager().openCategoryGUI(player, "skeleton"), 2L);
            }));
        }
    }
    
    private void addPiglinSpawnerItem(Map<String, GUIConfig.GUIItemData> configItems) {
        GUIConfig.GUIItemData itemData = configItems.get("piglin_spawner");
        if (itemData != null) {
            ItemStack item = new ItemBuilder(itemData.getMaterial())
                    .setName(itemData.getName())
                    .setLore(itemData.getLore())
                    .build();
            
            // Fixed at slot 14, like the zombie button at 12.
            addItem(new GUIItem(item, 14, context -> {
                player.closeInventory();
                plugin.getGuiManager().removeOpenGUI(player);
                plugin.getServer().getScheduler().runTaskLater(plugin, () -> 
                    plugin.getGuiManager().openCategoryGUI(player, "piglin"), 2L);
            }));
        }
    }
    
    private void addVillagerSpawnerItem(Map<String, GUIConfig.GUIItemData> configItems) {
        GUIConfig.GUIItemData itemData = configItems.get("villager_spawner");
        if (itemData != null) {
            ItemStack item = new ItemBuilder(itemData.getMaterial())
                    .setName(itemData.getName())
                    .setLore(itemData.getLore())
                    .build();
            
            addItem(new GUIItem(item, itemData.getSlot(), context -> {
                player.closeInventory();
                plugin.getGuiManager().removeOpenGUI(player);
                // Passes "villager-zombie", which CategoryGUI translates to "zombie_villagers"
                // when spawning.
                plugin.getServer().getScheduler().runTaskLater(plugin, () -> 
                    plugin.getGuiManager().openCategoryGUI(player, "villager-zombie"), 2L);
            }));
        }
    }
    
    /**
     * Add the totem control item
     */
    private void addTotemControlItem(Map<String, GUIConfig.GUIItemData> configItems) {
        GUIConfig.GUIItemData itemData = configItems.get("totem_control");
        if (itemData != null) {
            // Read when the menu is built, so the name and lore start at the stored or default
            // count.
            int currentSetting = getPlayerTotemSetting(player.getName());
            
            // Create item
            String displayName = itemData.getName().replace("%totem_count%", String.valueOf(currentSetting));
            // The %totem_count% placeholder is substituted before building. For example, "Totems:
            // %totem_count%" with a count of 2 becomes "Totems: 2".
            ItemStack item = new ItemBuilder(itemData.getMaterial())
                    .setName(displayName)
                    .build();
            
            // Update the lore
            ItemMeta itemMeta = item.getItemMeta();
            // Lore is assembled here rather than through the builder, so each line gets the count
            // substituted and is colorized.
            List<String> lore = new ArrayList<>();
            for (String line : itemData.getLore()) {
                line = line.replace("%totem_count%", String.valueOf(currentSetting));
                lore.add(ColorUtils.colorize(line));
            }
            itemMeta.setLore(lore);
            item.setItemMeta(itemMeta);
            
            // Add the item with click action
            addItem(new GUIItem(item, 10, clickContext -> {
                // Re-read on every click instead of captured, so repeated clicks on the same open
                // menu build on the stored value.
                int current = getPlayerTotemSetting(player.getName());
                
                // Only the left and right flags are tested, so a shift click also falls into one
                // of these branches. If neither flag is set, the count is stored unchanged.
                if (clickContext.isLeftClick()) {
                    // Increase totems
                    int maxTotems = plugin.getConfigManager().getConfig().getInt("totem.max-totems", 5);
                    // For example, with max 5, a count of 4 becomes 5, and 5 stays 5.
                    current = Math.min(current + 1, maxTotems);
                } else if (clickContext.isRightClick()) {
                    // Decrease totems
                    int minTotems = plugin.getConfigManager().getConfig().getInt("totem.min-totems", 0);
                    // For example, with min 0, a count of 1 becomes 0, and 0 stays 0.
                    current = Math.max(current - 1, minTotems);
                }
                
                // Update the player's setting
                setPlayerTotemSetting(player.getName(), current);
                // Read back the stored count, which the setter clamps once more
                current = getPlayerTotemSetting(player.getName());
                
                // Play sound feedback
                player.playSound(player.getLocation(), Sound.UI_BUTTON_CLICK, 1.0F, 1.0F);
                
                // Send chat feedback
                player.sendMessage(ColorUtils.colorize("&7[&cAzTrain&7] &aTotems set to: &f" + current + (current != 1 ? " totems" : " totem")));
                
                // Debug logging if enabled
                if (plugin.getConfigManager().getConfig().getBoolean("settings.debug", false)) {
                    // Logs the clamped value read back from the map, the same one shown in chat.
                    plugin.getLogger().info("Player " + player.getName() + " adjusted totem count to " + current);
                }
                
                // Create a new item with updated values
                ItemStack updatedItem = new ItemBuilder(itemData.getMaterial())
                        .setName(ColorUtils.colorize(itemData.getName().replace("%totem_count%", String.valueOf(current))))
                        .build();
                
                // Update lore
                ItemMeta updatedMeta = updatedItem.getItemMeta();
                // The lore is set only when meta is available.
                if (updatedMeta != null) {
                    List<String> updatedLore = new ArrayList<>();
                    for (String line : itemData.getLore()) {
                        updatedLore.add(ColorUtils.colorize(line.replace("%totem_count%", String.valueOf(current))));
                    }
                    updatedMeta.setLore(updatedLore);
                    updatedItem.setItemMeta(updatedMeta);
                }
                
                // Set the item in the inventory
                inventory.setItem(10, updatedItem);
                // Only the displayed stack in slot 10 changes. The GUIItem in the slot map keeps
                // its original stack, but its action reads the count afresh, so further clicks
                // still work.
                player.updateInventory();
            }));
        }
    }
    
    /**
     * Add the close button
     */
    private void addCloseButton(GUIConfig.GUIData guiData) {
        // The close button is looked up by the "close" key, separately from the other items.
        GUIConfig.GUIItemData closeItem = guiData.getItem("close");
        
        if (closeItem != null) {
            ItemStack item = new ItemBuilder(closeItem.getMaterial())
                    .setName(closeItem.getName())
                    .setLore(closeItem.getLore())
                    .build();
            
            String action = closeItem.getAction();
            // The item is treated as a close button when its action is "close" in any letter case,
            // or when its material is BARRIER even without that action.
            boolean isCloseAction = action != null && action.equalsIgnoreCase("close");
            
            // Check if the material is a barrier item (common for close buttons)
            if (isCloseAction || closeItem.getMaterial() == Material.BARRIER) {
                // Close action
                addItem(new GUIItem(item, closeItem.getSlot(), context -> {
                    // Tracking is cleared immediately, while the inventory closes on the next tick
                    // through the scheduler.
                    plugin.getGuiManager().removeOpenGUI(player);
                    plugin.getServer().getScheduler().runTask(plugin, () -> {
                        player.closeInventory();
                    });
                }));
            } else {
                // Item without a close action: log its command in debug mode, then close
                String command = closeItem.getCommand();
                // The command string is captured when the menu is built, so a click uses that
                // value even after a configuration reload.
                addItem(new GUIItem(item, closeItem.getSlot(), context -> {
                    if (command != null && !command.isEmpty()) {
                        // The command is only logged, not executed
                        if (plugin.getConfigManager().getConfig().getBoolean("settings.debug", false)) {
                            plugin.getLogger().info("Would execute command: " + command);
                        }
                    }
                    plugin.getGuiManager().removeOpenGUI(player);
                    // This branch closes the inventory immediately inside the click handler,
                    // without scheduling.
                    player.closeInventory();
                }));
            }
        }
    }
}
