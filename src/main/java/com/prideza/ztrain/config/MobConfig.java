/*
 * Parses mob definitions from a Bukkit configuration into nested maps of MobData, keyed first by
 * category and then by the mob's section name. The constructor builds a template from
 * "mob_defaults" first. It then reads four fixed category sections, where each mob starts as a
 * copy of that template and replaces only the keys its own section contains. Equipment is held as
 * ItemData (material, enchantment levels, totem refill settings) and effects as PotionEffectData.
 * After construction, lookups go through getMobData, getMobsInCategory and getMobCategories, which
 * return the stored maps themselves rather than copies.
 */
package com.prideza.ztrain.config;

import com.prideza.ztrain.utils.ColorUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.potion.PotionEffectType;

/**
 * Parsing happens only once, from the constructor, because loadMobData is private. A changed
 * configuration therefore needs a new MobConfig instance to take effect.
 */
public class MobConfig {

    /**
     * The source configuration, read only during construction.
     */
    private final FileConfiguration config;
    /**
     * The outer key is the category key passed to loadMobCategory ("zombies", etc.), and the inner
     * key is the mob's section name. A category absent from the configuration gets no entry at
     * all, so its lookups yield null rather than an empty map.
     */
    private final Map<String, Map<String, MobData>> mobCategories = new HashMap<>();
    /**
     * The template every category mob is copied from. It is never stored in mobCategories, so it
     * cannot be looked up as a mob itself.
     */
    private MobData defaultMobData;

    /**
     * Nothing in the loading path catches exceptions. An unknown material name (Material.valueOf)
     * or a non-numeric level or duration (Integer.parseInt) throws out of this constructor and
     * aborts the whole load.
     */
    public MobConfig(FileConfiguration config) {
        this.config = config;
        loadMobData();
    }

    /**
     * Only these four top-level keys are read as categories; any other top-level section is
     * ignored. Each category writes under its own key, so their relative order does not change the
     * result.
     */
    private void loadMobData() {
        // Load default mob data first
        loadDefaultMobData();

        // Load mob categories
        loadMobCategory("zombies");
        loadMobCategory("skeletons");
        loadMobCategory("zombie_villagers");
        loadMobCategory("piglins");
    }

    /**
     * Builds the template that every category mob copies. If "mob_defaults" is absent, it is read
     * as an empty section, so the template takes every fallback value below.
     */
    private void loadDefaultMobData() {
        // Yields null both when the key is missing and when it holds a plain value instead of a
        // section.
        ConfigurationSection defaultsSection = config.getConfigurationSection("mob_defaults");
        // An empty configuration has no keys, so every read below returns its given fallback and
        // every contains() check is false.
        if (defaultsSection == null) defaultsSection = new YamlConfiguration();

        // "default" and "DEFAULT" are only labels. The template's key and entity type are never
        // copied into category mobs, which get their own through createMobFromDefault.
        defaultMobData = new MobData("default", "DEFAULT");
        // Example: with no "health" key the template gets 20.0, and every mob without its own
        // "health" inherits that value.
        defaultMobData.setHealth(defaultsSection.getDouble("health", 20.0));
        defaultMobData.setDamageMultiplier(defaultsSection.getDouble("damage_multiplier", 1.0));
        defaultMobData.setKnockbackResistance(defaultsSection.getDouble("knockback_resistance", 0.0));
        defaultMobData.setFollowRange(defaultsSection.getDouble("follow_range", 16.0));
        defaultMobData.setMovementSpeed(defaultsSection.getDouble("movement_speed", 0.23));
        defaultMobData.setAttackSpeed(defaultsSection.getDouble("attack_speed", 1.0));
        // The %mob_type% placeholder is filled with the mob's name later, in getFormattedName.
        defaultMobData.setNameFormat(defaultsSection.getString("name_format", "&c[TRAIN] &7%mob_type%"));

        // Load default mainhand
        if (defaultsSection.contains("mainhand")) {
            ConfigurationSection mainhandSection = defaultsSection.getConfigurationSection("mainhand");
            if (mainhandSection != null) {
                // The name must match a Material enum constant exactly, including case. For
                // example, "netherite_sword" throws IllegalArgumentException on the next line.
                String itemType = mainhandSection.getString("item", "NETHERITE_SWORD");
                ItemData mainhandItem = new ItemData(Material.valueOf(itemType));

                // Each entry has the form "NAME:LEVEL". A missing "enchants" key gives an empty
                // list, and the item is kept with no enchantments.
                List<String> enchants = mainhandSection.getStringList("enchants");
                for (String enchantString : enchants) {
                    String[] parts = enchantString.split(":");
                    // Entries that do not split into exactly two parts, such as "SHARPNESS" or
                    // "A:1:2", are skipped silently.
                    if (parts.length == 2) {
                        Enchantment enchant = Enchantment.getByName(parts[0]);
                        // The level is parsed before the enchantment is checked for null. An
                        // unknown name with a non-numeric level still throws, while an unknown
                        // name with a valid level is simply dropped.
                        int level = Integer.parseInt(parts[1]);

                        if (enchant != null) {
                            // A repeated enchantment name overwrites the earlier level, because
                            // addEnchantment stores into a map.
                            mainhandItem.addEnchantment(enchant, level);
                        }
                    }
                }

                defaultMobData.setMainhandItem(mainhandItem);
            }
        }

        // Load default offhand
        if (defaultsSection.contains("offhand")) {
            ConfigurationSection offhandSection = defaultsSection.getConfigurationSection("offhand");
            if (offhandSection != null) {
                String itemType = offhandSection.getString("item", "SHIELD");
                ItemData offhandItem = new ItemData(Material.valueOf(itemType));

                // Refill settings are read only for a totem. Any other offhand item keeps
                // autoRefill false and refillDelayTicks 0, even if the section sets them.
                if (offhandItem.getMaterial() == Material.TOTEM_OF_UNDYING) {
                    // Example: a totem section with neither key gets autoRefill true and a 20-tick
                    // delay.
                    offhandItem.setAutoRefill(offhandSection.getBoolean("auto_refill", true));
                    offhandItem.setRefillDelayTicks(offhandSection.getInt("refill_delay_ticks", 20));
                }

                defaultMobData.setOffhandItem(offhandItem);
            }
        }

        // Load default armor
        if (defaultsSection.contains("armor")) {
            // Trim settings are set only inside this branch. Without an "armor" section the
            // template's trimMaterial and trimAccent stay null, not "REDSTONE"/"GOLD", and that
            // null is copied into every mob.
            ConfigurationSection armorSection = defaultsSection.getConfigurationSection("armor");
            if (armorSection != null) {
                // Load helmet
                if (armorSection.contains("helmet")) {
                    ConfigurationSection helmetSection = armorSection.getConfigurationSection("helmet");
                    if (helmetSection != null) {
                        String itemType = helmetSection.getString("item", "NETHERITE_HELMET");
                        ItemData helmetItem = new ItemData(Material.valueOf(itemType));

                        List<String> enchants = helmetSection.getStringList("enchants");
                        for (String enchantString : enchants) {
                            String[] parts = enchantString.split(":");
                            if (parts.length == 2) {
                                Enchantment enchant = Enchantment.getByName(parts[0]);
                                int level = Integer.parseInt(parts[1]);

                                if (enchant != null) {
                                    helmetItem.addEnchantment(enchant, level);
                                }
                            }
                        }

                        defaultMobData.setHelmetItem(helmetItem);
                    }
                }

                // Load chestplate
                if (armorSection.contains("chestplate")) {
                    ConfigurationSection chestplateSection = armorSection.getConfigurationSection("chestplate");
                    if (chestplateSection != null) {
                        String itemType = chestplateSection.getString("item", "NETHERITE_CHESTPLATE");
                        ItemData chestplateItem = new ItemData(Material.valueOf(itemType));

                        List<String> enchants = chestplateSection.getStringList("enchants");
                        for (String enchantString : enchants) {
                            String[] parts = enchantString.split(":");
                            if (parts.length == 2) {
                                Enchantment enchant = Enchantment.getByName(parts[0]);
                                int level = Integer.parseInt(parts[1]);

                                if (enchant != null) {
                                    chestplateItem.addEnchantment(enchant, level);
                                }
                            }
                        }

                        defaultMobData.setChestplateItem(chestplateItem);
                    }
                }

                // Load leggings
                if (armorSection.contains("leggings")) {
                    ConfigurationSection leggingsSection = armorSection.getConfigurationSection("leggings");
                    if (leggingsSection != null) {
                        String itemType = leggingsSection.getString("item", "NETHERITE_LEGGINGS");
                        ItemData leggingsItem = new ItemData(Material.valueOf(itemType));

                        List<String> enchants = leggingsSection.getStringList("enchants");
                        for (String enchantString : enchants) {
                            String[] parts = enchantString.split(":");
                            if (parts.length == 2) {
                                Enchantment enchant = Enchantment.getByName(parts[0]);
                                int level = Integer.parseInt(parts[1]);

                                if (enchant != null) {
                                    leggingsItem.addEnchantment(enchant, level);
                                }
                            }
                        }

                        defaultMobData.setLeggingsItem(leggingsItem);
                    }
                }

                // Load boots
                if (armorSection.contains("boots")) {
                    ConfigurationSection bootsSection = armorSection.getConfigurationSection("boots");
                    if (bootsSection != null) {
                        String itemType = bootsSection.getString("item", "NETHERITE_BOOTS");
                        ItemData bootsItem = new ItemData(Material.valueOf(itemType));

                        List<String> enchants = bootsSection.getStringList("enchants");
                        for (String enchantString : enchants) {
                            String[] parts = enchantString.split(":");
                            if (parts.length == 2) {
                                Enchantment enchant = Enchantment.getByName(parts[0]);
                                int level = Integer.parseInt(parts[1]);

                                if (enchant != null) {
                                    bootsItem.addEnchantment(enchant, level);
                                }
                            }
                        }

                        defaultMobData.setBootsItem(bootsItem);
                    }
                }

                // Load trim settings
                defaultMobData.setTrimMaterial(armorSection.getString("trim_material", "REDSTONE"));
                defaultMobData.setTrimAccent(armorSection.getString("trim_accent", "GOLD"));
            }
        }

        // Load default effects
        List<String> effectsList = defaultsSection.getStringList("effects");
        // Each entry has the form "TYPE:LEVEL[:DURATION]". For example, "SPEED:1" gives amplifier
        // 1 and duration -1, "SPEED:1:200" gives duration 200, and any fourth part is ignored.
        for (String effectString : effectsList) {
            String[] parts = effectString.split(":");
            // An entry with no colon is skipped; one or more colons is enough to be parsed.
            if (parts.length >= 2) {
                // An unknown effect name returns null and the entry is dropped. The level and
                // duration are still parsed first, so non-numeric values throw regardless.
                PotionEffectType type = PotionEffectType.getByName(parts[0]);
                int level = Integer.parseInt(parts[1]);
                int duration = -1; // Infinite by default

                // The comparison ignores case, so "INFINITE" or "Infinite" also keep the -1
                // duration.
                if (parts.length >= 3 && !parts[2].equalsIgnoreCase("infinite")) {
                    duration = Integer.parseInt(parts[2]);
                }

                if (type != null) {
                    defaultMobData.addPotionEffect(type, level, duration);
                }
            }
        }
    }

    /**
     * Builds a fresh map for one category and stores it under the category key. Each child section
     * becomes one MobData, starting from a template copy with every present key overriding it. A
     * missing category section leaves mobCategories without that key.
     */
    private void loadMobCategory(String categoryKey) {
        ConfigurationSection categorySection = config.getConfigurationSection(categoryKey);
        if (categorySection == null) return;

        Map<String, MobData> mobMap = new HashMap<>();

        // Only direct children are iterated. Each one is meant to be a single mob definition.
        for (String mobKey : categorySection.getKeys(false)) {
            ConfigurationSection mobSection = categorySection.getConfigurationSection(mobKey);
            // A child holding a plain value instead of a section is skipped. Just below, the
            // "type" fallback is ZOMBIE in every category, so a skeleton entry without "type" is
            // typed ZOMBIE. The villager and piglin branches near the end test this type string,
            // not the category key.
            if (mobSection == null) continue;

            // Get entity type from the section
            String entityType = mobSection.getString("type", "ZOMBIE"); // Default fallback

            // Initialize with default values
            MobData mobData = createMobFromDefault(mobKey, entityType);

            // Override with specific values
            if (mobSection.contains("name")) {
                // Names are not copied from the template. A mob without "name" keeps a null name,
                // and getFormattedName then returns its fixed fallback text.
                mobData.setName(mobSection.getString("name"));
            }

            if (mobSection.contains("health")) {
                // Each stat below follows the same rule: a present key replaces the copied
                // template value, and an absent key keeps it.
                mobData.setHealth(mobSection.getDouble("health"));
            }

            if (mobSection.contains("damage_multiplier")) {
                mobData.setDamageMultiplier(mobSection.getDouble("damage_multiplier"));
            }

            if (mobSection.contains("knockback_resistance")) {
                mobData.setKnockbackResistance(mobSection.getDouble("knockback_resistance"));
            }

            if (mobSection.contains("follow_range")) {
                mobData.setFollowRange(mobSection.getDouble("follow_range"));
            }

            if (mobSection.contains("movement_speed")) {
                mobData.setMovementSpeed(mobSection.getDouble("movement_speed"));
            }

            if (mobSection.contains("attack_speed")) {
                mobData.setAttackSpeed(mobSection.getDouble("attack_speed"));
            }

            // A present "effects" key replaces the inherited list rather than adding to it, so an
            // empty list here removes all template effects. Entries are parsed exactly as in
            // loadDefaultMobData.
            if (mobSection.contains("effects")) {
                // Clear previous effects
                mobData.clearPotionEffects();

                List<String> effectsList = mobSection.getStringList("effects");
                for (String effectString : effectsList) {
                    String[] parts = effectString.split(":");
                    if (parts.length >= 2) {
                        PotionEffectType type = PotionEffectType.getByName(parts[0]);
                        int level = Integer.parseInt(parts[1]);
                        int duration = -1; // Infinite by default

                        if (parts.length >= 3 && !parts[2].equalsIgnoreCase("infinite")) {
                            duration = Integer.parseInt(parts[2]);
                        }

                        if (type != null) {
                            mobData.addPotionEffect(type, level, duration);
                        }
                    }
                }
            }

            // Load mainhand
            if (mobSection.contains("mainhand")) {
                // A present slot replaces the cloned template item entirely, and enchantments are
                // not merged. A slot section without "item" falls back to the same material name
                // the template uses.
                ConfigurationSection mainhandSection = mobSection.getConfigurationSection("mainhand");
                if (mainhandSection != null) {
                    String itemType = mainhandSection.getString("item", "NETHERITE_SWORD");
                    ItemData mainhandItem = new ItemData(Material.valueOf(itemType));

                    List<String> enchants = mainhandSection.getStringList("enchants");
                    for (String enchantString : enchants) {
                        String[] parts = enchantString.split(":");
                        if (parts.length == 2) {
                            Enchantment enchant = Enchantment.getByName(parts[0]);
                            int level = Integer.parseInt(parts[1]);

                            if (enchant != null) {
                                mainhandItem.addEnchantment(enchant, level);
                            }
                        }
                    }

                    mobData.setMainhandItem(mainhandItem);
                }
            }

            // Load offhand
            if (mobSection.contains("offhand")) {
                ConfigurationSection offhandSection = mobSection.getConfigurationSection("offhand");
                if (offhandSection != null) {
                    String itemType = offhandSection.getString("item", "SHIELD");
                    ItemData offhandItem = new ItemData(Material.valueOf(itemType));

                    // The same totem rule as the template applies: refill settings are read only
                    // when the offhand material is a totem.
                    if (offhandItem.getMaterial() == Material.TOTEM_OF_UNDYING) {
                        offhandItem.setAutoRefill(offhandSection.getBoolean("auto_refill", true));
                        offhandItem.setRefillDelayTicks(offhandSection.getInt("refill_delay_ticks", 20));
                    }

                    mobData.setOffhandItem(offhandItem);
                }
            }

            // Load armor
            if (mobSection.contains("armor")) {
                ConfigurationSection armorSection = mobSection.getConfigurationSection("armor");
                if (armorSection != null) {
                    // Load trim settings
                    if (armorSection.contains("trim_material")) {
                        // Unlike the template, trim keys here have no fallback. An absent key
                        // keeps the copied template value, which may be null.
                        mobData.setTrimMaterial(armorSection.getString("trim_material"));
                    }

                    if (armorSection.contains("trim_accent")) {
                        mobData.setTrimAccent(armorSection.getString("trim_accent"));
                    }

                    // Load helmet
                    if (armorSection.contains("helmet")) {
                        // Armor slots not listed in this mob's section keep their clones of the
                        // template pieces. Listed slots get a new item built only from this
                        // section.
                        ConfigurationSection helmetSection = armorSection.getConfigurationSection("helmet");
                        if (helmetSection != null) {
                            String itemType = helmetSection.getString("item", "NETHERITE_HELMET");
                            ItemData helmetItem = new ItemData(Material.valueOf(itemType));

                            List<String> enchants = helmetSection.getStringList("enchants");
                            for (String enchantString : enchants) {
                                String[] parts = enchantString.split(":");
                                if (parts.length == 2) {
                                    Enchantment enchant = Enchantment.getByName(parts[0]);
                                    int level = Integer.parseInt(parts[1]);

                                    if (enchant != null) {
                                        helmetItem.addEnchantment(enchant, level);
                                    }
                                }
                            }

                            mobData.setHelmetItem(helmetItem);
                        }
                    }

                    // Load chestplate
                    if (armorSection.contains("chestplate")) {
                        ConfigurationSection chestplateSection = armorSection.getConfigurationSection("chestplate");
                        if (chestplateSection != null) {
                            String itemType = chestplateSection.getString("item", "NETHERITE_CHESTPLATE");
                            ItemData chestplateItem = new ItemData(Material.valueOf(itemType));

                            List<String> enchants = chestplateSection.getStringList("enchants");
                            for (String enchantString : enchants) {
                                String[] parts = enchantString.split(":");
                                if (parts.length == 2) {
                                    Enchantment enchant = Enchantment.getByName(parts[0]);
                                    int level = Integer.parseInt(parts[1]);

                                    if (enchant != null) {
                                        chestplateItem.addEnchantment(enchant, level);
                                    }
                                }
                            }

                            mobData.setChestplateItem(chestplateItem);
                        }
                    }

                    // Load leggings
                    if (armorSection.contains("leggings")) {
                        ConfigurationSection leggingsSection = armorSection.getConfigurationSection("leggings");
                        if (leggingsSection != null) {
                            String itemType = leggingsSection.getString("item", "NETHERITE_LEGGINGS");
                            ItemData leggingsItem = new ItemData(Material.valueOf(itemType));

                            List<String> enchants = leggingsSection.getStringList("enchants");
                            for (String enchantString : enchants) {
                                String[] parts = enchantString.split(":");
                                if (parts.length == 2) {
                                    Enchantment enchant = Enchantment.getByName(parts[0]);
                                    int level = Integer.parseInt(parts[1]);

                                    if (enchant != null) {
                                        leggingsItem.addEnchantment(enchant, level);
                                    }
                                }
                            }

                            mobData.setLeggingsItem(leggingsItem);
                        }
                    }

                    // Load boots
                    if (armorSection.contains("boots")) {
                        ConfigurationSection bootsSection = armorSection.getConfigurationSection("boots");
                        if (bootsSection != null) {
                            String itemType = bootsSection.getString("item", "NETHERITE_BOOTS");
                            ItemData bootsItem = new ItemData(Material.valueOf(itemType));

                            List<String> enchants = bootsSection.getStringList("enchants");
                            for (String enchantString : enchants) {
                                String[] parts = enchantString.split(":");
                                if (parts.length == 2) {
                                    Enchantment enchant = Enchantment.getByName(parts[0]);
                                    int level = Integer.parseInt(parts[1]);

                                    if (enchant != null) {
                                        bootsItem.addEnchantment(enchant, level);
                                    }
                                }
                            }

                            mobData.setBootsItem(bootsItem);
                        }
                    }
                }
            }

            // Load zombie villager specific settings
            if (entityType.equals("ZOMBIE_VILLAGER") && mobSection.contains("villager_type")) {
                // The "NONE" fallback never applies, because contains() has already confirmed the
                // key. Without the key, villagerProfession stays null.
                mobData.setVillagerProfession(mobSection.getString("villager_type", "NONE"));
            }

            // Load piglin specific settings
            if (entityType.equals("PIGLIN") && mobSection.contains("attributes")) {
                // The flag stays false unless this section and the key both exist. The type check
                // above is case-sensitive, so "piglin" in lower case never matches.
                ConfigurationSection attributesSection = mobSection.getConfigurationSection("attributes");
                if (attributesSection != null && attributesSection.contains("prevent_zombie_transformation")) {
                    mobData.setPreventZombieTransformation(
                            attributesSection.getBoolean("prevent_zombie_transformation", false));
                }
            }

            // Mobs are stored under their section name, not their display name, so two mobs may
            // share a "name" without clashing.
            mobMap.put(mobKey, mobData);
        }

        // The put replaces any earlier map under this category key.
        mobCategories.put(categoryKey, mobMap);
    }

    /**
     * Reads defaultMobData without a null check; loadDefaultMobData always sets it before any
     * category mob is built.
     */
    private MobData createMobFromDefault(String mobKey, String entityType) {
        // Create a new MobData object with values from default
        MobData mobData = new MobData(mobKey, entityType);

        // Copy default values
        mobData.setHealth(defaultMobData.getHealth());
        mobData.setDamageMultiplier(defaultMobData.getDamageMultiplier());
        mobData.setKnockbackResistance(defaultMobData.getKnockbackResistance());
        mobData.setFollowRange(defaultMobData.getFollowRange());
        mobData.setMovementSpeed(defaultMobData.getMovementSpeed());
        mobData.setAttackSpeed(defaultMobData.getAttackSpeed());

        // The name format is inherited, but the name is not, so the format needs a name set by the
        // mob's own section to be used.
        mobData.setNameFormat(defaultMobData.getNameFormat());

        // Copy default equipment
        if (defaultMobData.getMainhandItem() != null) {
            // Each slot gets a clone so that changing one mob's enchantment map leaves the
            // template and the other mobs untouched. A template slot left null stays null here.
            mobData.setMainhandItem(defaultMobData.getMainhandItem().clone());
        }

        if (defaultMobData.getOffhandItem() != null) {
            mobData.setOffhandItem(defaultMobData.getOffhandItem().clone());
        }

        if (defaultMobData.getHelmetItem() != null) {
            mobData.setHelmetItem(defaultMobData.getHelmetItem().clone());
        }

        if (defaultMobData.getChestplateItem() != null) {
            mobData.setChestplateItem(defaultMobData.getChestplateItem().clone());
        }

        if (defaultMobData.getLeggingsItem() != null) {
            mobData.setLeggingsItem(defaultMobData.getLeggingsItem().clone());
        }

        if (defaultMobData.getBootsItem() != null) {
            mobData.setBootsItem(defaultMobData.getBootsItem().clone());
        }

        // Copy default trim settings
        mobData.setTrimMaterial(defaultMobData.getTrimMaterial());
        // Trim values are immutable strings, so sharing them with the template needs no copy.
        mobData.setTrimAccent(defaultMobData.getTrimAccent());

        // Copy default effects
        for (PotionEffectData effect : defaultMobData.getPotionEffects()) {
            // Each entry is copied into this mob's own list. Clearing or adding effects on one mob
            // therefore never alters the template's list.
            mobData.addPotionEffect(effect.getType(), effect.getAmplifier(), effect.getDuration());
        }

        return mobData;
    }

    /**
     * Returns null both when the category was never loaded and when it lacks this mob key.
     */
    public MobData getMobData(String category, String mobKey) {
        Map<String, MobData> categoryMap = mobCategories.get(category);
        if (categoryMap == null) return null;

        return categoryMap.get(mobKey);
    }

    /**
     * The stored map is returned as is, so changes a caller makes through it alter this
     * configuration's data.
     */
    public Map<String, Map<String, MobData>> getMobCategories() {
        return mobCategories;
    }

    /**
     * Returns the stored inner map, or null if the category was never loaded.
     */
    public Map<String, MobData> getMobsInCategory(String category) {
        return mobCategories.get(category);
    }

    /**
     * A mutable holder for one mob's settings. Fields that neither the template nor the mob's
     * section set stay at Java defaults: null for objects, 0 for numbers, false for booleans.
     */
    public static class MobData {
        /**
         * The configuration section name, fixed at construction.
         */
        private final String key;
        /**
         * The raw type string from the configuration, never checked against any enum in this
         * class.
         */
        private final String entityType;
        private String name;
        private String nameFormat;
        private double health;
        private double damageMultiplier;
        private double knockbackResistance;
        private double followRange;
        private double movementSpeed;
        private double attackSpeed;
        /**
         * The raw "villager_type" string. It stays null unless the mob is typed ZOMBIE_VILLAGER
         * and has that key.
         */
        private String villagerProfession;
        private boolean preventZombieTransformation;

        // Equipment
        private ItemData mainhandItem;
        private ItemData offhandItem;
        private ItemData helmetItem;
        private ItemData chestplateItem;
        private ItemData leggingsItem;
        private ItemData bootsItem;
        private String trimMaterial;
        private String trimAccent;

        // Effects
        private List<PotionEffectData> potionEffects = new ArrayList<>();

        public MobData(String key, String entityType) {
            this.key = key;
            this.entityType = entityType;
        }

        public String getKey() {
            return key;
        }

        public String getEntityType() {
            return entityType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNameFormat() {
            return nameFormat;
        }

        public void setNameFormat(String nameFormat) {
            this.nameFormat = nameFormat;
        }

        /**
         * Example: with nameFormat "&c[TRAIN] &7%mob_type%" and name "Brute", every placeholder is
         * replaced to give "&c[TRAIN] &7Brute" before colorizing. If either name or nameFormat is
         * null, the fixed fallback is returned instead.
         */
        public String getFormattedName() {
            if (name == null || nameFormat == null) return "Training Mob";
            return ColorUtils.colorize(nameFormat.replace("%mob_type%", name));
        }

        public double getHealth() {
            return health;
        }

        public void setHealth(double health) {
            this.health = health;
        }

        public double getDamageMultiplier() {
            return damageMultiplier;
        }

        public void setDamageMultiplier(double damageMultiplier) {
            this.damageMultiplier = damageMultiplier;
        }

        public double getKnockbackResistance() {
            return knockbackResistance;
        }

        public void setKnockbackResistance(double knockbackResistance) {
            this.knockbackResistance = knockbackResistance;
        }

        public double getFollowRange() {
            return followRange;
        }

        public void setFollowRange(double followRange) {
            this.followRange = followRange;
        }

        public double getMovementSpeed() {
            return movementSpeed;
        }

        public void setMovementSpeed(double movementSpeed) {
            this.movementSpeed = movementSpeed;
        }

        public double getAttackSpeed() {
            return attackSpeed;
        }

        public void setAttackSpeed(double attackSpeed) {
            this.attackSpeed = attackSpeed;
        }

        public String getVillagerProfession() {
            return villagerProfession;
        }

        public void setVillagerProfession(String villagerProfession) {
            this.villagerProfession = villagerProfession;
        }

        public boolean isPreventZombieTransformation() {
            return preventZombieTransformation;
        }

        public void setPreventZombieTransformation(boolean preventZombieTransformation) {
            this.preventZombieTransformation = preventZombieTransformation;
        }

        public ItemData getMainhandItem() {
            return mainhandItem;
        }

        public void setMainhandItem(ItemData mainhandItem) {
            this.mainhandItem = mainhandItem;
        }

        public ItemData getOffhandItem() {
            return offhandItem;
        }

        public void setOffhandItem(ItemData offhandItem) {
            this.offhandItem = offhandItem;
        }

        public ItemData getHelmetItem() {
            return helmetItem;
        }

        public void setHelmetItem(ItemData helmetItem) {
            this.helmetItem = helmetItem;
        }

        public ItemData getChestplateItem() {
            return chestplateItem;
        }

        public void setChestplateItem(ItemData chestplateItem) {
            this.chestplateItem = chestplateItem;
        }

        public ItemData getLeggingsItem() {
            return leggingsItem;
        }

        public void setLeggingsItem(ItemData leggingsItem) {
            this.leggingsItem = leggingsItem;
        }

        public ItemData getBootsItem() {
            return bootsItem;
        }

        public void setBootsItem(ItemData bootsItem) {
            this.bootsItem = bootsItem;
        }

        public String getTrimMaterial() {
            return trimMaterial;
        }

        public void setTrimMaterial(String trimMaterial) {
            this.trimMaterial = trimMaterial;
        }

        public String getTrimAccent() {
            return trimAccent;
        }

        public void setTrimAccent(String trimAccent) {
            this.trimAccent = trimAccent;
        }

        /**
         * Returns the list itself, so callers adding or removing entries change this mob's effects
         * directly.
         */
        public List<PotionEffectData> getPotionEffects() {
            return potionEffects;
        }

        /**
         * Adds to the list without checking for duplicates. Two entries of the same type stay as
         * two separate records.
         */
        public void addPotionEffect(PotionEffectType type, int amplifier, int duration) {
            potionEffects.add(new PotionEffectData(type, amplifier, duration));
        }

        public void clearPotionEffects() {
            potionEffects.clear();
        }
    }

    /**
     * One equipment piece: its material, its enchantment levels, and the refill settings used only
     * for totems.
     */
    public static class ItemData implements Cloneable {
        private final Material material;
        /**
         * Maps each enchantment to its level. The field is not final so clone() can give each copy
         * its own map.
         */
        private Map<Enchantment, Integer> enchantments = new HashMap<>();
        private boolean autoRefill;
        private int refillDelayTicks;

        public ItemData(Material material) {
            this.material = material;
        }

        public Material getMaterial() {
            return material;
        }

        public Map<Enchantment, Integer> getEnchantments() {
            return enchantments;
        }

        /**
         * Stores into the map, so a second call for the same enchantment replaces the level.
         */
        public void addEnchantment(Enchantment enchantment, int level) {
            enchantments.put(enchantment, level);
        }

        public boolean isAutoRefill() {
            return autoRefill;
        }

        public void setAutoRefill(boolean autoRefill) {
            this.autoRefill = autoRefill;
        }

        public int getRefillDelayTicks() {
            return refillDelayTicks;
        }

        public void setRefillDelayTicks(int refillDelayTicks) {
            this.refillDelayTicks = refillDelayTicks;
        }

        @Override
        public ItemData clone() {
            // super.clone() copies the fields one by one. Material is an enum and shared safely,
            // and the primitives are copied, but the map would be shared. Replacing it with a new
            // HashMap keeps enchantments separate between the template and each mob.
            try {
                ItemData clone = (ItemData) super.clone();
                clone.enchantments = new HashMap<>(this.enchantments);
                return clone;
            } catch (CloneNotSupportedException e) {
                // Not reachable in practice, since the class implements Cloneable.
                throw new AssertionError();
            }
        }
    }

    /**
     * An immutable record of one configured effect. Its values are stored exactly as parsed, with
     * no range checks.
     */
    public static class PotionEffectData {
        private final PotionEffectType type;
        /**
         * The level number from the configuration, stored without conversion. For example,
         * "SPEED:1" stores 1.
         */
        private final int amplifier;
        private final int duration; // -1 for permanent

        public PotionEffectData(PotionEffectType type, int amplifier, int duration) {
            this.type = type;
            this.amplifier = amplifier;
            this.duration = duration;
        }

        public PotionEffectType getType() {
            return type;
        }

        public int getAmplifier() {
            return amplifier;
        }

        public int getDuration() {
            return duration;
        }
    }
}
