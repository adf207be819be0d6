package com.prideza.ztrain.gui;

import java.util.List;
import java.util.function.Consumer;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Represents an item in a GUI with an associated action
 */
public class GUIItem {
    
    private final ItemStack item;
    private final int slot;
    /**
     * Any action may be null, meaning that click type does nothing for this item.
     */
    private final Consumer<ClickContext> leftClickAction;
    private final Consumer<ClickContext> rightClickAction;
    private final Consumer<ClickContext> shiftClickAction;
    
    public GUIItem(ItemStack item, int slot, Consumer<ClickContext> leftClickAction,
              Consumer<ClickContext> rightClickAction, Consumer<ClickContext> shiftClickAction) {
        this.item = item;
        this.slot = slot;
        this.leftClickAction = leftClickAction;
        this.rightClickAction = rightClickAction;
        this.shiftClickAction = shiftClickAction;
    }
    
    /**
     * Simpler constructor that uses the same action for left, right and shift clicks
     * 
     * @param item The item to display
     * @param slot The slot to place the item in
     * @param clickAction The action to perform when clicked (applies to all click types)
     */
    public GUIItem(ItemStack item, int slot, Consumer<ClickContext> clickAction) {
        // The same consumer serves every click type, so the action must check the context itself
        // if it needs to tell clicks apart.
        this(item, slot, clickAction, clickAction, clickAction);
    }
    
    /**
     * Constructor for items that don't have click actions
     * 
     * @param item The item to display
     * @param slot The slot to place the item in
     */
    public GUIItem(ItemStack item, int slot) {
        // All actions are null, so hasClickAction is false, though GUI.handleClick still reports
        // the click as handled.
        this(item, slot, null, null, null);
    }
    
    /**
     * Builder class for creating GUIItems with a fluent API
     */
    public static class Builder {
        /**
         * The item must be set through of(...) before name or lore is called; slot defaults to 0
         * when slot() is never called.
         */
        private ItemStack item;
        private int slot;
        private Consumer<ClickContext> leftClickAction;
        private Consumer<ClickContext> rightClickAction;
        private Consumer<ClickContext> shiftClickAction;
        
        /**
         * Start building with an ItemStack
         * 
         * @param item The ItemStack to use
         * @return A new builder
         */
        public static Builder of(ItemStack item) {
            Builder builder = new Builder();
            builder.item = item;
            return builder;
        }
        
        /**
         * Start building with a Material
         * 
         * @param material The material to use
         * @return A new builder
         */
        public static Builder of(Material material) {
            // Creates a stack of one with that material.
            return of(new ItemStack(material));
        }
        
        /**
         * Set the slot
         * 
         * @param slot The slot to place the item in
         * @return This builder
         */
        public Builder slot(int slot) {
            this.slot = slot;
            return this;
        }
        
        /**
         * Set the display name
         * 
         * @param name The display name
         * @return This builder
         */
        public Builder name(String name) {
            // getItemMeta returns a copy, so the meta is changed and written back; the builder's
            // stack itself is modified.
            ItemMeta meta = item.getItemMeta();
            meta.setDisplayName(name);
            item.setItemMeta(meta);
            return this;
        }
        
        /**
         * Set the lore
         * 
         * @param lore The lore to set
         * @return This builder
         */
        public Builder lore(List<String> lore) {
            ItemMeta meta = item.getItemMeta();
            meta.setLore(lore);
            item.setItemMeta(meta);
            return this;
        }
        
        /**
         * Set the left click action
         * 
         * @param action The action to perform
         * @return This builder
         */
        public Builder leftClick(Consumer<ClickContext> action) {
            this.leftClickAction = action;
            return this;
        }
        
        /**
         * Set the right click action
         * 
         * @param action The action to perform
         * @return This builder
         */
        public Builder rightClick(Consumer<ClickContext> action) {
            this.rightClickAction = action;
            return this;
        }
        
        /**
         * Set the shift click action
         * 
         * @param action The action to perform
         * @return This builder
         */
        public Builder shiftClick(Consumer<ClickContext> action) {
            this.shiftClickAction = action;
            return this;
        }
        
        /**
         * Set all click actions
         * 
         * @param action The action to perform
         * @return This builder
         */
        public Builder onClick(Consumer<ClickContext> action) {
            this.leftClickAction = action;
            this.rightClickAction = action;
            this.shiftClickAction = action;
            return this;
        }
        
        /**
         * Build the GUIItem
         * 
         * @return The built GUIItem
         */
        public GUIItem build() {
            // The built GUIItem holds the builder's stack, so later name or lore calls on the same
            // builder also change this item.
            return new GUIItem(item, slot, leftClickAction, rightClickAction, shiftClickAction);
        }
    }
    
    /**
     * Get the ItemStack for this GUI item
     * 
     * @return The ItemStack
     */
    public ItemStack getItem() {
        return item;
    }
    
    /**
     * Get the slot for this GUI item
     * 
     * @return The slot
     */
    public int getSlot() {
        return slot;
    }
    
    /**
     * Handle a click on this GUI item
     * 
     * @param context The context of the click
     */
    public void handleClick(ClickContext context) {
        // Priority is shift, then right, then left. A missing higher action falls through, e.g. a
        // shift-left click with only a left action set runs the left action; with no match nothing
        // runs.
        if (context.isShiftClick() && shiftClickAction != null) {
            shiftClickAction.accept(context);
        } else if (context.isRightClick() && rightClickAction != null) {
            rightClickAction.accept(context);
        } else if (context.isLeftClick() && leftClickAction != null) {
            leftClickAction.accept(context);
        }
    }
    
    /**
     * Check if this item has any click actions
     * 
     * @return True if this item has any click actions
     */
    public boolean hasClickAction() {
        // True if any one action is set, even when the click type that arrives has no action of
        // its own.
        return leftClickAction != null || rightClickAction != null || shiftClickAction != null;
    }
    
    /**
     * Context object containing information about a click event
     */
    public static class ClickContext {
        
        private final boolean leftClick;
        private final boolean rightClick;
        private final boolean shiftClick;
        /**
         * Stored as Object; GUI.handleClick passes the GUI itself.
         */
        private final Object context; // This can store the GUI instance
        private final InventoryClickEvent rawEvent; // Optional access to the raw event
        
        /**
         * Create a new click context
         * 
         * @param leftClick Whether it was a left click
         * @param rightClick Whether it was a right click
         * @param shiftClick Whether it was a shift click
         * @param context Additional context (e.g., the GUI instance)
         */
        public ClickContext(boolean leftClick, boolean rightClick, boolean shiftClick, Object context) {
            this.leftClick = leftClick;
            this.rightClick = rightClick;
            this.shiftClick = shiftClick;
            this.context = context;
            // This constructor leaves the raw event null, so getRawEvent callers must handle null.
            this.rawEvent = null;
        }
        
        /**
         * Create a new click context with a raw event
         * 
         * @param leftClick Whether it was a left click
         * @param rightClick Whether it was a right click
         * @param shiftClick Whether it was a shift click
         * @param context Additional context (e.g., the GUI instance)
         * @param rawEvent The raw InventoryClickEvent
         */
        public ClickContext(boolean leftClick, boolean rightClick, boolean shiftClick, Object context, InventoryClickEvent rawEvent) {
            this.leftClick = leftClick;
            this.rightClick = rightClick;
            this.shiftClick = shiftClick;
            this.context = context;
            this.rawEvent = rawEvent;
        }
        
        /**
         * Check if this was a left click
         * 
         * @return True if left click
         */
        public boolean isLeftClick() {
            return leftClick;
        }
        
        /**
         * Check if this was a right click
         * 
         * @return True if right click
         */
        public boolean isRightClick() {
            return rightClick;
        }
        
        /**
         * Check if this was a shift click
         * 
         * @return True if shift click
         */
        public boolean isShiftClick() {
            return shiftClick;
        }
        
        /**
         * Get the raw inventory click event (if available)
         * 
         * @return The raw event or null
         */
        public InventoryClickEvent getRawEvent() {
            return rawEvent;
        }
        
        /**
         * Get the context object
         * 
         * @param <T> The type to cast to
         * @return The context as the specified type
         */
        @SuppressWarnings("unchecked")
        public <T> T getContext() {
            // Unchecked cast: a wrong target type fails with ClassCastException where the caller
            // assigns the result, not here.
            return (T) context;
        }
    }
}
