package com.prideza.ztrain.gui;

import com.prideza.ztrain.ZTrain;
import com.prideza.ztrain.utils.ColorUtils;
import com.prideza.ztrain.utils.ItemBuilder;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Base GUI class for all inventory menus in the plugin
 */
public abstract class GUI {
    
    protected final ZTrain plugin;
    protected final Player player;
    protected final Inventory inventory;
    protected final String title;
    protected final int size;
    /**
     * Slot to item; used for click dispatch and to decide which slots fillEmptySlots treats as
     * empty. Only stacks added through addItem are recorded here.
     */
    protected final Map<Integer, GUIItem> items = new HashMap<>();
    
    public GUI(ZTrain plugin, Player player, String title, int size) {
        this.plugin = plugin;
        this.player = player;
        this.title = ColorUtils.colorize(title);
        this.size = size;
        // The inventory has no holder; Bukkit requires a chest size that is a multiple of 9.
        this.inventory = Bukkit.createInventory(null, size, this.title);
    }
    
    /**
     * Add an item to the GUI
     * 
     * @param guiItem The GUI item to add
     */
    public void addItem(GUIItem guiItem) {
        // A later item at the same slot replaces the earlier entry and its stack.
        items.put(guiItem.getSlot(), guiItem);
        inventory.setItem(guiItem.getSlot(), guiItem.getItem());
    }
    
    /**
     * Add an item to the GUI at the specified slot
     * 
     * @param material The material for the item
     * @param name The display name for the item
     * @param slot The slot to place the item
     */
    public void addItem(Material material, String name, int slot) {
        ItemStack item = new ItemBuilder(material)
                .setName(name)
                .build();
        addItem(new GUIItem(item, slot));
    }
    
    /**
     * Add border (filled slots around the edge)
     * 
     * @param material The material to use
     * @param name The display name
     */
    public void addBorder(Material material, String name) {
        ItemStack borderItem = new ItemBuilder(material).setName(name).build();
        
        // Top and bottom row
        for (int i = 0; i < 9; i++) {
            addItem(new GUIItem(borderItem, i)); // Top row
            addItem(new GUIItem(borderItem, size - 9 + i)); // Bottom row
        }
        
        // Left and right column
        for (int i = 9; i < size - 9; i += 9) {
            addItem(new GUIItem(borderItem, i)); // Left column
            addItem(new GUIItem(borderItem, i + 8)); // Right column
        }
    }
    
    /**
     * Fill empty slots with a filler item
     * 
     * @param material The material to use
     * @param name The display name
     */
    public void fillEmptySlots(Material material, String name) {
        ItemStack fillerItem = new ItemBuilder(material).setName(name).build();
        
        for (int i = 0; i < size; i++) {
            // Only the slot map is checked, so a stack put straight into the inventory without
            // addItem is overwritten here.
            if (!items.containsKey(i)) {
                addItem(new GUIItem(fillerItem, i));
            }
        }
    }
    
    /**
     * Handle a click event on the GUI
     * 
     * @param slot The slot that was clicked
     * @param isLeftClick Whether it was a left click
     * @param isRightClick Whether it was a right click
     * @param isShiftClick Whether it was a shift click
     * @return True if the click was handled, false otherwise
     */
    public boolean handleClick(int slot, boolean isLeftClick, boolean isRightClick, boolean isShiftClick) {
        // Slots with no registered item, including negative or out-of-range ones, return false.
        GUIItem item = items.get(slot);
        if (item != null) {
            if (item.hasClickAction()) {
                GUIItem.ClickContext context = new GUIItem.ClickContext(
                        isLeftClick, isRightClick, isShiftClick, this);
                item.handleClick(context);
                return true;
            }
            
            // Even without an action, the item counts as handled
            return true;
        }
        return false;
    }
    
    /**
     * Open the GUI for the player
     */
    public void open() {
        // Items are built on every open, just before showing, so subclass fields assigned after
        // super() are already set.
        setupItems();
        player.openInventory(inventory);
    }
    
    /**
     * Close the GUI for the player
     */
    public void close() {
        player.closeInventory();
    }
    
    /**
     * Abstract method to set up items in the GUI
     * This should be implemented by subclasses
     */
    protected abstract void setupItems();
    
    /**
     * Get the player this GUI is for
     * 
     * @return The player
     */
    public Player getPlayer() {
        return player;
    }
    
    /**
     * Get the bukkit inventory this GUI represents
     * 
     * @return The inventory
     */
    public Inventory getInventory() {
        return inventory;
    }
}
