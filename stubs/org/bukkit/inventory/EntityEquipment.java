// Stand-in for the Bukkit API: what a living entity holds and wears, with drop chances.
package org.bukkit.inventory;

import java.util.EnumMap;
import java.util.Map;

/**
 * A living entity's equipment; each slot drops on death at its chance, 0.085 unless set.
 */
public class EntityEquipment {

    private final Map<EquipmentSlot, ItemStack> items = new EnumMap<>(EquipmentSlot.class);
    private final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);

    /**
     * The stack in the slot, or null when it is empty.
     */
    public ItemStack getItem(EquipmentSlot slot) {
        return items.get(slot);
    }

    /**
     * Put a stack in the slot; null empties it.
     */
    public void setItem(EquipmentSlot slot, ItemStack item) {
        items.put(slot, item);
    }

    public float getDropChance(EquipmentSlot slot) {
        return dropChances.getOrDefault(slot, 0.085f);
    }

    public void setDropChance(EquipmentSlot slot, float chance) {
        dropChances.put(slot, chance);
    }

    public ItemStack getItemInMainHand() {
        return getItem(EquipmentSlot.HAND);
    }

    public void setItemInMainHand(ItemStack item) {
        setItem(EquipmentSlot.HAND, item);
    }

    public void setItemInMainHandDropChance(float chance) {
        setDropChance(EquipmentSlot.HAND, chance);
    }

    public ItemStack getItemInOffHand() {
        return getItem(EquipmentSlot.OFF_HAND);
    }

    public void setItemInOffHand(ItemStack item) {
        setItem(EquipmentSlot.OFF_HAND, item);
    }

    public void setItemInOffHandDropChance(float chance) {
        setDropChance(EquipmentSlot.OFF_HAND, chance);
    }

    public void setHelmet(ItemStack helmet) {
        setItem(EquipmentSlot.HEAD, helmet);
    }

    public void setHelmetDropChance(float chance) {
        setDropChance(EquipmentSlot.HEAD, chance);
    }

    public void setChestplate(ItemStack chestplate) {
        setItem(EquipmentSlot.CHEST, chestplate);
    }

    public void setChestplateDropChance(float chance) {
        setDropChance(EquipmentSlot.CHEST, chance);
    }

    public void setLeggings(ItemStack leggings) {
        setItem(EquipmentSlot.LEGS, leggings);
    }

    public void setLeggingsDropChance(float chance) {
        setDropChance(EquipmentSlot.LEGS, chance);
    }

    public void setBoots(ItemStack boots) {
        setItem(EquipmentSlot.FEET, boots);
    }

    public void setBootsDropChance(float chance) {
        setDropChance(EquipmentSlot.FEET, chance);
    }
}
