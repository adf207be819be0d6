package com.prideza.ztrain.utils;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Fluent builder for menu item stacks
 */
public class ItemBuilder {

    private final ItemStack item;
    private final ItemMeta meta;

    public ItemBuilder(Material material) {
        this.item = new ItemStack(material);
        this.meta = item.getItemMeta();
    }

    /**
     * Set the display name
     * @param name The display name
     * @return This builder
     */
    public ItemBuilder setName(String name) {
        meta.setDisplayName(name);
        return this;
    }

    /**
     * Set the lore
     * @param lore The lore lines
     * @return This builder
     */
    public ItemBuilder setLore(List<String> lore) {
        meta.setLore(lore);
        return this;
    }

    /**
     * Build the item stack
     * @return The item stack with its name and lore
     */
    public ItemStack build() {
        item.setItemMeta(meta);
        return item;
    }
}
