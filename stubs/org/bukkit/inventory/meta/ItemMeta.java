// Stand-in for the Bukkit API: an item's name, lore and enchantments.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

/**
 * An item's display name, lore and enchantments.
 */
public class ItemMeta implements Cloneable {

    private String displayName;
    private List<String> lore;
    private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String name) {
        this.displayName = name;
    }

    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    /**
     * Add an enchantment at the level; the stand-in sets no level limits to ignore.
     */
    public boolean addEnchant(Enchantment enchant, int level, boolean ignoreLevelRestriction) {
        enchants.put(enchant, level);
        return true;
    }

    public Map<Enchantment, Integer> getEnchants() {
        return new LinkedHashMap<>(enchants);
    }

    @Override
    public ItemMeta clone() {
        try {
            ItemMeta clone = (ItemMeta) super.clone();
            clone.enchants = new LinkedHashMap<>(enchants);
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
