/*
 * Drives the plugin's chest menus for any player whose open menu is tracked by name in the GUI
 * manager, and blocks item movement while such a menu is open. A click is routed by that name
 * ("main", one of four mob categories, or "admin") and by slot number within the top inventory.
 * The main menu adjusts a per-player totem count kept by MainGUI and opens category menus, and
 * category menus spawn mobs through the mob manager. The close handler clears the tracked name, so
 * the name marks the span from opening a menu to closing any inventory.
 */
package com.prideza.ztrain.listeners;

import com.prideza.ztrain.ZTrain;
import com.prideza.ztrain.gui.MainGUI;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryMoveItemEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.InventoryHolder;

/**
 * Listener for GUI-related events
 */
public class GUIListener implements Listener {

    /**
     * Gives access to the GUI, config and mob managers, the scheduler and the logger.
     */
    private final ZTrain plugin;

    public GUIListener(ZTrain plugin) {
        this.plugin = plugin;
    }

    /**
     * Only reacts when the GUI manager reports a menu name for the clicker, so clicks in ordinary
     * inventories pass through untouched.
     */
    @EventHandler(priority = EventPriority.HIGH)
    public void onInventoryClick(InventoryClickEvent event) {
        // Non-player clickers are ignored; the pattern binds the player for the rest of the
        // method.
        if (!(event.getWhoClicked() instanceof Player player)) {
            return;
        }

        // A null name means no tracked menu, and the event is left as it is.
        String openGUI = plugin.getGuiManager().getOpenGUI(player);
        if (openGUI == null) {
            return;
        }

        // Cancel the event to prevent taking items from GUIs
        event.setCancelled(true);

        // Check if it's a custom inventory
        if (event.getClickedInventory() == null || event.getClickedInventory().getType() == InventoryType.PLAYER) {
            // Clicks outside the window or in the player's own inventory stay cancelled but press
            // no button, since slot numbers count within the clicked inventory.
            return;
        }

        // Determine the click type
        boolean isLeftClick = event.getClick() == ClickType.LEFT;
        // Only plain left and right clicks change the totem count; any other click type stores the
        // count unchanged.
        boolean isRightClick = event.getClick() == ClickType.RIGHT;
        boolean isShiftClick = event.getClick() == ClickType.SHIFT_LEFT || event.getClick() == ClickType.SHIFT_RIGHT;

        int slot = event.getSlot();

        // Handle clicks based on which GUI is open
        if (openGUI.equals("main")) {
            // Totem setting slot (slot 10)
            if (slot == 10) {
                // Get current totem setting
                int totems = MainGUI.getPlayerTotemSetting(player.getName());
                
                // Left click to increase, right click to decrease
                if (isLeftClick) {
                    // Left click raises the count up to the configured cap, for example 5 with cap
                    // 5 gives min(6, 5) = 5.
                    int maxTotems = plugin.getConfigManager().getConfig().getInt("totem.max-totems", 5);
                    totems = Math.min(totems + 1, maxTotems);
                } else if (isRightClick) {
                    int minTotems = plugin.getConfigManager().getConfig().getInt("totem.min-totems", 0);
                    // Right click lowers the count down to the configured floor, for example 0
                    // with floor 0 gives max(-1, 0) = 0.
                    totems = Math.max(totems - 1, minTotems);
                }
                
                // Update totem setting
                MainGUI.setPlayerTotemSetting(player.getName(), totems);
                // Read back the stored count, which the setter clamps once more
                totems = MainGUI.getPlayerTotemSetting(player.getName());
                
                // Play sound and send message
                player.playSound(player.getLocation(), Sound.UI_BUTTON_CLICK, 1.0f, 1.0f);
                // The noun is singular only for exactly one, for example "Totems set to: 1 totem".
                player.sendMessage("§7[§cAzTrain§7] §aTotems set to: §f" + totems + 
                                  (totems == 1 ? " totem" : " totems"));
                
                // Refresh GUI after a short delay
                plugin.getServer().getScheduler().runTaskLater(plugin, () -> {
                    // The delay is one server tick, so the main menu is rebuilt with the new count
                    // after this click event has finished.
                    plugin.getGuiManager().openMainGUI(player);
                }, 1L);
                
                if (plugin.getConfigManager().getConfig().getBoolean("settings.debug", false)) {
                    plugin.getLogger().info("Player " + player.getName() + " adjusted totem count to " + totems);
                }
                
                // Ends handling here so the totem click does not continue into the button checks
                // below.
                return;
            }
            
            // Main GUI buttons
            if (slot == 12) {
                // Zombie category
                plugin.getGuiManager().openCategoryGUI(player, "zombie");
                // The category menu opens first and the matching mob sound plays afterwards.
                player.playSound(player.getLocation(), Sound.ENTITY_ZOMBIE_AMBIENT, 0.5f, 1.0f);
                
                if (plugin.getConfigManager().getConfig().getBoolean("settings.debug", false)) {
                    plugin.getLogger().info("Player " + player.getName() + " clicked zombie head in slot 12, opening zombie menu");
                }
            } else if (slot == 13) {
                // Skeleton category
                plugin.getGuiManager().openCategoryGUI(player, "skeleton");
                player.playSound(player.getLocation(), Sound.ENTITY_SKELETON_AMBIENT, 0.5f, 1.0f);
                
                if (plugin.getConfigManager().getConfig().getBoolean("settings.debug", false)) {
                    plugin.getLogger().info("Player " + player.getName() + " clicked skeleton head in slot 13, opening skeleton menu");
                }
            } else if (slot == 14) {
                // Piglin category
                plugin.getGuiManager().openCategoryGUI(player, "piglin");
                player.playSound(player.getLocation(), Sound.ENTITY_PIGLIN_AMBIENT, 0.5f, 1.0f);
                
                if (plugin.getConfigManager().getConfig().getBoolean("settings.debug", false)) {
                    plugin.getLogger().info("Player " + player.getName() + " clicked piglin head in slot 14, opening piglin menu");
                }
            } else if (slot == 15) {
                // Villager zombie category
                plugin.getGuiManager().openCategoryGUI(player, "villager-zombie");
                player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_AMBIENT, 0.5f, 1.0f);
                
                if (plugin.getConfigManager().getConfig().getBoolean("settings.debug", false)) {
                    plugin.getLogger().info("Player " + player.getName() + " clicked villager head in slot 15, opening villager menu");
                }
            } else if (slot == 22) {
                // Close button
                plugin.getGuiManager().removeOpenGUI(player);
                // The tracked name is removed here, and onInventoryClose removes it again when the
                // inventory actually closes.
                player.closeInventory();
                player.playSound(player.getLocation(), Sound.BLOCK_CHEST_CLOSE, 0.5f, 1.0f);
                
                if (plugin.getConfigManager().getConfig().getBoolean("settings.debug", false)) {
                    plugin.getLogger().info("Player " + player.getName() + " clicked close button in slot 22, closing menu");
                }
            }
        } else if (openGUI.equals("zombie") || openGUI.equals("skeleton") || openGUI.equals("villager-zombie") || openGUI.equals("piglin")) {
            // Back button
            if (slot == 40) {
                // Slot 40 is the back button in all four category menus, checked before any spawn
                // slot.
                plugin.getGuiManager().openMainGUI(player);
                player.playSound(player.getLocation(), Sound.UI_BUTTON_CLICK, 0.5f, 1.2f);
                return;
            }
            
            // Special handling for piglin menu
            if (openGUI.equals("piglin")) {
                // The piglin menu uses slots 10, 12, 14 and 16 rather than 11, 13 and 15, and
                // every piglin variant spawns under the "piglins" category.
                if (slot == 10 || slot == 12 || slot == 14 || slot == 16) {
                    // Closing first fires the close event, which clears the tracked menu before
                    // the mob spawns.
                    player.closeInventory();
                    
                    String piglinKey;
                    if (slot == 10) {
                        piglinKey = "piglin";  // Regular piglin
                    } else if (slot == 12) {
                        piglinKey = "piglin_brute";  // Piglin brute
                    } else if (slot == 14) {
                        piglinKey = "zombified_piglin";  // Zombified piglin
                    } else {
                        // Slot 16 is the only remaining case, so it maps to the armored piglin.
                        piglinKey = "armored_piglin";  // Armored piglin
                    }
                    
                    if (plugin.getConfigManager().getConfig().getBoolean("settings.debug", false)) {
                        plugin.getLogger().info("Player " + player.getName() + " spawning piglin mob: " + piglinKey);
                    }
                    
                    // Play spawn sound
                    if (piglinKey.equals("zombified_piglin")) {
                        // Only the zombified piglin has its own sound; the brute and the armored
                        // piglin share the regular piglin sound.
                        player.playSound(player.getLocation(), Sound.ENTITY_ZOMBIFIED_PIGLIN_AMBIENT, 0.8f, 1.0f);
                    } else {
                        player.playSound(player.getLocation(), Sound.ENTITY_PIGLIN_AMBIENT, 0.8f, 1.0f);
                    }
                    
                    // Spawn the mob
                    plugin.getMobManager().spawnMob(player, "piglins", piglinKey);
                    // Returns so the regular spawn check below never runs for the piglin menu.
                    return;
                }
            }
            
            // Mob spawning buttons (slots 11, 13, 15 for regular categories)
            if ((slot == 11 || slot == 13 || slot == 15) && !openGUI.equals("piglin")) {
                // Reached only for the zombie, skeleton and villager-zombie menus, because the
                // piglin menu is excluded in the condition.
                player.closeInventory();
                
                // These defaults are overwritten in each of the three branches below.
                String category = "zombies";
                String mobKey = "zombie";
                
                // Determine which mob category and type to spawn
                if (openGUI.equals("zombie")) {
                    category = "zombies";
                    // Slot 11 gives "zombie", 13 gives "husk" and 15 gives "drowned".
                    mobKey = (slot == 11) ? "zombie" : ((slot == 13) ? "husk" : "drowned");
                } else if (openGUI.equals("skeleton")) {
                    category = "skeletons";
                    // Slot 11 gives "skeleton", 13 gives "stray" and 15 gives "wither_skeleton".
                    mobKey = (slot == 11) ? "skeleton" : ((slot == 13) ? "stray" : "wither_skeleton");
                } else if (openGUI.equals("villager-zombie")) {
                    category = "zombie_villagers";
                    // The menu name "villager-zombie" maps to the "zombie_villagers" category with
                    // three profession keys.
                    mobKey = (slot == 11) ? "zombie_villager_nitwit" : ((slot == 13) ? "zombie_villager_cleric" : "zombie_villager_fletcher");
                }
                
                if (plugin.getConfigManager().getConfig().getBoolean("settings.debug", false)) {
                    plugin.getLogger().info("Player " + player.getName() + " spawning mob: " + category + "/" + mobKey);
                }
                
                // Play spawn sound
                if (category.equals("zombies")) {
                    player.playSound(player.getLocation(), Sound.ENTITY_ZOMBIE_AMBIENT, 0.8f, 1.0f);
                } else if (category.equals("skeletons")) {
                    // Wither skeletons get their own sound, and the other two skeleton keys share
                    // the plain skeleton sound.
                    if (mobKey.equals("wither_skeleton")) {
                        player.playSound(player.getLocation(), Sound.ENTITY_WITHER_SKELETON_AMBIENT, 0.8f, 1.0f);
                    } else {
                        player.playSound(player.getLocation(), Sound.ENTITY_SKELETON_AMBIENT, 0.8f, 1.0f);
                    }
                } else if (category.equals("zombie_villagers")) {
                    player.playSound(player.getLocation(), Sound.ENTITY_ZOMBIE_VILLAGER_AMBIENT, 0.8f, 1.0f);
                }
                
                // Spawn the mob
                plugin.getMobManager().spawnMob(player, category, mobKey);
            }
        } else if (openGUI.equals("admin")) {
            // Handle admin menu buttons
            if (slot == 11) {
                // The admin menu uses the same slot layout as AdminMenuListener: 11, 13 and 15
                // only report a message, 31 reloads and 40 closes.
                player.closeInventory();
                player.sendMessage("§7[§cZTrain§7] §eEditing mob presets is not yet implemented.");
            } else if (slot == 13) {
                player.closeInventory();
                player.sendMessage("§7[§cZTrain§7] §eSpawn settings configuration is not yet implemented.");
            } else if (slot == 15) {
                player.closeInventory();
                player.sendMessage("§7[§cZTrain§7] §ePlugin settings configuration is not yet implemented.");
            } else if (slot == 31) {
                player.closeInventory();
                // Configurations are reloaded after the inventory closes, and the player is told
                // once the reload call returns.
                plugin.getConfigManager().reloadConfigurations();
                player.sendMessage("§7[§cAzTrain§7] §aAll plugin configurations have been reloaded!");
            } else if (slot == 40) {
                player.closeInventory();
            }
        }
    }

    /**
     * Any drag is cancelled while a menu is tracked, including drags that touch only the player's
     * own inventory.
     */
    @EventHandler(priority = EventPriority.HIGH)
    public void onInventoryDrag(InventoryDragEvent event) {
        if (!(event.getWhoClicked() instanceof Player player)) {
            return;
        }

        // Drags in inventories the plugin does not track are left alone.
        String openGUI = plugin.getGuiManager().getOpenGUI(player);
        if (openGUI == null) {
            return;
        }

        // Cancel the event to prevent dragging items in our GUIs
        event.setCancelled(true);
    }

    /**
     * Runs for every inventory close, whether or not a menu was tracked, so tracking always ends
     * when the player's inventory view closes.
     */
    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event) {
        if (!(event.getPlayer() instanceof Player player)) {
            return;
        }

        // Remove from tracked GUIs when inventory is closed
        plugin.getGuiManager().removeOpenGUI(player);
    }

    /**
     * Covers automated transfers such as hoppers, which are not clicks or drags and so need their
     * own handler.
     */
    @EventHandler(priority = EventPriority.HIGH)
    public void onInventoryMoveItem(InventoryMoveItemEvent event) {
        // Prevent automated item transfers into or out of players with one of our GUIs open
        InventoryHolder source = event.getSource().getHolder();
        InventoryHolder destination = event.getDestination().getHolder();

        // The source and the destination are checked separately, so a tracked menu at either end
        // cancels the transfer.
        if (source instanceof Player player) {
            String openGUI = plugin.getGuiManager().getOpenGUI(player);
            if (openGUI != null) {
                event.setCancelled(true);
            }
        }

        // The destination holder is checked the same way, so items also cannot be pushed into a
        // player who has a tracked menu open.
        if (destination instanceof Player player) {
            String openGUI = plugin.getGuiManager().getOpenGUI(player);
            if (openGUI != null) {
                event.setCancelled(true);
            }
        }
    }
}
