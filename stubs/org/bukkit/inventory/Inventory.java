// Stand-in for the Bukkit API: an inventory of item stacks.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

/**
 * A fixed number of slots, each empty (null) or holding a stack.
 */
public class Inventory {

    private final InventoryHolder holder;
    private final ItemStack[] contents;
    private final String title;
    private final InventoryType type;

    public Inventory(InventoryHolder holder, int size, String title, InventoryType type) {
        this.holder = holder;
        this.contents = new ItemStack[size];
        this.title = title;
        this.type = type;
    }

    public InventoryHolder getHolder() {
        return holder;
    }

    public int getSize() {
        return contents.length;
    }

    public InventoryType getType() {
        return type;
    }

    /**
     * The title that the inventory was created with.
     */
    public String getTitle() {
        return title;
    }

    public ItemStack getItem(int index) {
        return contents[index];
    }

    public void setItem(int index, ItemStack item) {
        contents[index] = item;
    }
}
