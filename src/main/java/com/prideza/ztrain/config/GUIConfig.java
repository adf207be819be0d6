/*
 * Turns gui.yml into per-menu GUIData objects, reading every supported menu once when the object
 * is constructed and keeping the results in a map keyed by short ids. For each menu,
 * loadGUISection colorizes the title, records optional border and filler materials, and parses the
 * items, categories, mobs, options and navigation subsections into GUIItemData entries that share
 * one map per menu, keyed by their YAML keys. getGUIData is the entry point into the parsed data.
 * Because parsing happens only in the constructor, a changed file takes effect once a new
 * GUIConfig is built, which ConfigManager does when it reloads.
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

/**
 * Manages GUI configuration data
 */
public class GUIConfig {

    /**
     * Read only during construction; nothing in this class reads it later, so edits to the file
     * matter only to a newly built GUIConfig.
     */
    private final FileConfiguration config;
    /**
     * Keyed by the short ids passed in loadGUIData, not by YAML paths; filled once in the
     * constructor.
     */
    private Map<String, GUIData> guiDataMap = new HashMap<>();
    
    public GUIConfig(FileConfiguration config) {
        this.config = config;
        // A material name that does not exactly match a Material skips only its own item, and an
        // unknown border or filler material leaves that border or filler out.
        loadGUIData();
    }
    
    /**
     * Load all GUI configurations
     */
    private void loadGUIData() {
        // Main menu
        loadGUISection("main-gui", "main");
        
        // Category menus
        loadGUISection("zombie-gui", "zombie");
        loadGUISection("skeleton-gui", "skeleton");
        loadGUISection("villager-zombie-gui", "villager-zombie");
        loadGUISection("piglin-gui", "piglin");
        
        // Admin menus
        loadGUISection("admin-gui", "admin");
    }
    
    /**
     * Load a specific GUI section
     * @param sectionPath GUI section path in config
     * @param guiId GUI identifier
     */
    private void loadGUISection(String sectionPath, String guiId) {
        // getConfigurationSection returns null both for a missing path and for a path holding a
        // plain value, and either way nothing is put in guiDataMap, so getGUIData later returns
        // null for this id. Only the six paths listed in loadGUIData are ever read.
        ConfigurationSection section = config.getConfigurationSection(sectionPath);
        
        if (section == null) {
            return;
        }
        
        // Create GUI data object
        String title = ColorUtils.colorize(section.getString("title", "&8GUI"));
        // The title falls back to '&8GUI' before colorizing, and size falls back to 45 when
        // absent; size is taken as read, without range checks in this class.
        int size = section.getInt("size", 45);
        
        // The GUIData is created before any subsection is read, so a section with no border,
        // filler or item entries still yields an entry with an empty item map.
        GUIData guiData = new GUIData(guiId, title, size);
        
        // Load border and filler
        if (section.contains("border")) {
            // A border is stored only when enabled is true. Otherwise the border material and name
            // stay null, and the same rule holds for the filler. An unknown material name leaves
            // the material null as well.
            ConfigurationSection borderSection = section.getConfigurationSection("border");
            if (borderSection != null && borderSection.getBoolean("enabled", false)) {
                // getMaterial is an exact, case-sensitive enum-name lookup, so
                // 'BLACK_STAINED_GLASS_PANE' resolves but 'black_stained_glass_pane' returns null,
                // which is stored as a null material while the name is still set.
                Material borderMaterial = Material.getMaterial(borderSection.getString("material", "BLACK_STAINED_GLASS_PANE"));
                String borderName = ColorUtils.colorize(borderSection.getString("name", " "));
                guiData.setBorderItem(borderMaterial, borderName);
            }
        }
        
        if (section.contains("filler")) {
            ConfigurationSection fillerSection = section.getConfigurationSection("filler");
            // Same rules as the border: a missing filler section, enabled absent or false, and a
            // non-section value all leave the filler fields null.
            if (fillerSection != null && fillerSection.getBoolean("enabled", false)) {
                Material fillerMaterial = Material.getMaterial(fillerSection.getString("material", "GRAY_STAINED_GLASS_PANE"));
                String fillerName = ColorUtils.colorize(fillerSection.getString("name", " "));
                guiData.setFillerItem(fillerMaterial, fillerName);
            }
        }
        
        // Load items
        if (section.contains("items")) {
            ConfigurationSection itemsSection = section.getConfigurationSection("items");
            if (itemsSection != null) {
                // getKeys(false) returns only the direct children of items, so each child is one
                // entry; a child holding a plain value instead of a nested section is dropped by
                // the null check below.
                for (String itemKey : itemsSection.getKeys(false)) {
                    ConfigurationSection itemSection = itemsSection.getConfigurationSection(itemKey);
                    if (itemSection != null) {
                        // Defaults: material STONE, name the YAML key itself before colorizing,
                        // slot 0. getStringList gives an empty list when lore is missing, so lore
                        // is never null, and each line is colorized separately.
                        String material = itemSection.getString("material", "STONE");
                        String name = ColorUtils.colorize(itemSection.getString("name", itemKey));
                        List<String> loreRaw = itemSection.getStringList("lore");
                        List<String> lore = new ArrayList<>();
                        for (String line : loreRaw) {
                            lore.add(ColorUtils.colorize(line));
                        }
                        // With no slot key every entry gets slot 0, so several such entries all
                        // claim the first slot; slots are not compared with the size or with each
                        // other here.
                        int slot = itemSection.getInt("slot", 0);
                        
                        // An unknown material name skips this item only.
                        Material itemMaterial = Material.getMaterial(material);
                        if (itemMaterial == null) continue;
                        GUIItemData itemData = new GUIItemData(itemMaterial, name, lore, slot);
                        
                        // Load commands if present
                        if (itemSection.contains("command")) {
                            // The three command keys are stored independently; an entry may have
                            // any mix of them, and any key not present leaves its field null.
                            itemData.setCommand(itemSection.getString("command"));
                        }
                        
                        if (itemSection.contains("command_left")) {
                            itemData.setLeftCommand(itemSection.getString("command_left"));
                        }
                        
                        if (itemSection.contains("command_right")) {
                            itemData.setRightCommand(itemSection.getString("command_right"));
                        }
                        
                        // Load action if present
                        if (itemSection.contains("action")) {
                            // action is stored as an uninterpreted string; its meaning is decided
                            // by the code that reads getAction.
                            itemData.setAction(itemSection.getString("action"));
                        }
                        
                        // Keyed by the YAML key; put replaces an existing entry with the same key,
                        // which matters because the following sections write into this same map.
                        guiData.getItems().put(itemKey, itemData);
                    }
                }
            }
        }
        
        // Load categories if present
        if (section.contains("categories")) {
            // Categories are parsed exactly like items and go into the same map. Sections run in
            // the order items, categories, mobs, options, navigation, so on a shared key the later
            // one wins: if items.back and navigation.back both exist in the YAML, only the
            // navigation entry remains.
            ConfigurationSection categoriesSection = section.getConfigurationSection("categories");
            if (categoriesSection != null) {
                for (String categoryKey : categoriesSection.getKeys(false)) {
                    ConfigurationSection categorySection = categoriesSection.getConfigurationSection(categoryKey);
                    if (categorySection != null) {
                        String material = categorySection.getString("material", "STONE");
                        String name = ColorUtils.colorize(categorySection.getString("name", categoryKey));
                        List<String> loreRaw = categorySection.getStringList("lore");
                        List<String> lore = new ArrayList<>();
                        for (String line : loreRaw) {
                            lore.add(ColorUtils.colorize(line));
                        }
                        int slot = categorySection.getInt("slot", 0);
                        
                        // An unknown material name skips this item only.
                        Material itemMaterial = Material.getMaterial(material);
                        if (itemMaterial == null) continue;
                        // A category whose material is unknown never reaches this point, so it
                        // leaves any items entry with the same key in place.
                        GUIItemData itemData = new GUIItemData(itemMaterial, name, lore, slot);
                        
                        // Load commands if present
                        if (categorySection.contains("command")) {
                            itemData.setCommand(categorySection.getString("command"));
                        }
                        
                        if (categorySection.contains("command_left")) {
                            itemData.setLeftCommand(categorySection.getString("command_left"));
                        }
                        
                        if (categorySection.contains("command_right")) {
                            itemData.setRightCommand(categorySection.getString("command_right"));
                        }
                        
                        // Load action if present
                        if (categorySection.contains("action")) {
                            itemData.setAction(categorySection.getString("action"));
                        }
                        
                        guiData.getItems().put(categoryKey, itemData);
                    }
                }
            }
        }
        
        // Load mobs if present
        if (section.contains("mobs")) {
            // Mob entries use the same fields and defaults as items; their keys sit beside item
            // and category keys in one map, so a mob key 'zombie' would replace a category named
            // 'zombie'.
            ConfigurationSection mobsSection = section.getConfigurationSection("mobs");
            if (mobsSection != null) {
                for (String mobKey : mobsSection.getKeys(false)) {
                    ConfigurationSection mobSection = mobsSection.getConfigurationSection(mobKey);
                    if (mobSection != null) {
                        String material = mobSection.getString("material", "STONE");
                        String name = ColorUtils.colorize(mobSection.getString("name", mobKey));
                        List<String> loreRaw = mobSection.getStringList("lore");
                        List<String> lore = new ArrayList<>();
                        for (String line : loreRaw) {
                            lore.add(ColorUtils.colorize(line));
                        }
                        int slot = mobSection.getInt("slot", 0);
                        
                        // An unknown material name skips this item only.
                        Material itemMaterial = Material.getMaterial(material);
                        if (itemMaterial == null) continue;
                        GUIItemData itemData = new GUIItemData(itemMaterial, name, lore, slot);
                        
                        // Load commands if present
                        if (mobSection.contains("command")) {
                            itemData.setCommand(mobSection.getString("command"));
                        }
                        
                        if (mobSection.contains("command_left")) {
                            itemData.setLeftCommand(mobSection.getString("command_left"));
                        }
                        
                        if (mobSection.contains("command_right")) {
                            itemData.setRightCommand(mobSection.getString("command_right"));
                        }
                        
                        // Load action if present
                        if (mobSection.contains("action")) {
                            itemData.setAction(mobSection.getString("action"));
                        }
                        
                        // Stored under the bare mob key, with nothing marking it as a mob entry.
                        guiData.getItems().put(mobKey, itemData);
                    }
                }
            }
        }
        
        // Load options if present
        if (section.contains("options")) {
            // Options follow the same parse and, coming after mobs, replace any mob, category or
            // item entry with an equal key.
            ConfigurationSection optionsSection = section.getConfigurationSection("options");
            if (optionsSection != null) {
                for (String optionKey : optionsSection.getKeys(false)) {
                    ConfigurationSection optionSection = optionsSection.getConfigurationSection(optionKey);
                    if (optionSection != null) {
                        String material = optionSection.getString("material", "STONE");
                        String name = ColorUtils.colorize(optionSection.getString("name", optionKey));
                        List<String> loreRaw = optionSection.getStringList("lore");
                        List<String> lore = new ArrayList<>();
                        for (String line : loreRaw) {
                            lore.add(ColorUtils.colorize(line));
                        }
                        int slot = optionSection.getInt("slot", 0);
                        
                        // An unknown material name skips this item only.
                        Material itemMaterial = Material.getMaterial(material);
                        if (itemMaterial == null) continue;
                        GUIItemData itemData = new GUIItemData(itemMaterial, name, lore, slot);
                        
                        // Load commands if present
                        if (optionSection.contains("command")) {
                            itemData.setCommand(optionSection.getString("command"));
                        }
                        
                        if (optionSection.contains("command_left")) {
                            itemData.setLeftCommand(optionSection.getString("command_left"));
                        }
                        
                        if (optionSection.contains("command_right")) {
                            itemData.setRightCommand(optionSection.getString("command_right"));
                        }
                        
                        // Load action if present
                        if (optionSection.contains("action")) {
                            itemData.setAction(optionSection.getString("action"));
                        }
                        
                        guiData.getItems().put(optionKey, itemData);
                    }
                }
            }
        }
        
        // Load navigation if present
        if (section.contains("navigation")) {
            // Navigation is read last, so its entries win every key clash within this GUI.
            ConfigurationSection navSection = section.getConfigurationSection("navigation");
            if (navSection != null) {
                for (String navKey : navSection.getKeys(false)) {
                    ConfigurationSection itemSection = navSection.getConfigurationSection(navKey);
                    if (itemSection != null) {
                        String material = itemSection.getString("material", "STONE");
                        String name = ColorUtils.colorize(itemSection.getString("name", navKey));
                        List<String> loreRaw = itemSection.getStringList("lore");
                        List<String> lore = new ArrayList<>();
                        for (String line : loreRaw) {
                            lore.add(ColorUtils.colorize(line));
                        }
                        int slot = itemSection.getInt("slot", 0);
                        
                        // An unknown material name skips this item only.
                        Material itemMaterial = Material.getMaterial(material);
                        if (itemMaterial == null) continue;
                        GUIItemData itemData = new GUIItemData(itemMaterial, name, lore, slot);
                        
                        // Load commands if present
                        if (itemSection.contains("command")) {
                            itemData.setCommand(itemSection.getString("command"));
                        }
                        
                        if (itemSection.contains("command_left")) {
                            itemData.setLeftCommand(itemSection.getString("command_left"));
                        }
                        
                        if (itemSection.contains("command_right")) {
                            itemData.setRightCommand(itemSection.getString("command_right"));
                        }
                        
                        // Load action if present
                        if (itemSection.contains("action")) {
                            itemData.setAction(itemSection.getString("action"));
                        }
                        
                        guiData.getItems().put(navKey, itemData);
                    }
                }
            }
        }
        
        // Add to GUI data map
        guiDataMap.put(guiId, guiData);
    }
    
    /**
     * Get GUI data
     * @param guiId GUI identifier
     * @return GUIData instance
     */
    public GUIData getGUIData(String guiId) {
        // Returns null for an id whose section was absent or not a section. The ids are those from
        // loadGUIData, such as 'main' or 'villager-zombie', not the YAML paths 'main-gui' and
        // 'villager-zombie-gui'.
        return guiDataMap.get(guiId);
    }
    
    /**
     * Class representing GUI data
     */
    public static class GUIData {
        private final String id;
        private final String title;
        private final int size;
        /**
         * Border fields stay null unless setBorderItem ran, which the loader does only for an
         * enabled border; borderMaterial may still be null beside a non-null name when the
         * material name was unknown.
         */
        private Material borderMaterial;
        private String borderName;
        /**
         * Filler fields follow the same rule as the border fields.
         */
        private Material fillerMaterial;
        private String fillerName;
        /**
         * Shared mutable map: the loader fills it through getItems(), and later sections overwrite
         * earlier ones on equal keys.
         */
        private Map<String, GUIItemData> items = new HashMap<>();
        
        public GUIData(String id, String title, int size) {
            this.id = id;
            this.title = title;
            this.size = size;
        }
        
        /**
         * Replaces both border fields together; a null material is accepted.
         */
        public void setBorderItem(Material material, String name) {
            this.borderMaterial = material;
            this.borderName = name;
        }
        
        public void setFillerItem(Material material, String name) {
            this.fillerMaterial = material;
            this.fillerName = name;
        }
        
        /**
         * Builds an entry with no command or action and stores it under key, replacing any entry
         * already there.
         */
        public void addItem(String key, Material material, String name, List<String> lore, int slot) {
            GUIItemData itemData = new GUIItemData(material, name, lore, slot);
            items.put(key, itemData);
        }
        
        /**
         * Same as the overload above but also sets the plain command; the left and right commands
         * stay null.
         */
        public void addItem(String key, Material material, String name, List<String> lore, int slot, String command) {
            GUIItemData itemData = new GUIItemData(material, name, lore, slot);
            itemData.setCommand(command);
            items.put(key, itemData);
        }
        
        public String getId() {
            return id;
        }
        
        public String getTitle() {
            return title;
        }
        
        public int getSize() {
            return size;
        }
        
        public Material getBorderMaterial() {
            return borderMaterial;
        }
        
        public String getBorderName() {
            return borderName;
        }
        
        public Material getFillerMaterial() {
            return fillerMaterial;
        }
        
        public String getFillerName() {
            return fillerName;
        }
        
        /**
         * Returns the live map, so puts through it change this GUIData directly.
         */
        public Map<String, GUIItemData> getItems() {
            return items;
        }
        
        /**
         * Returns null for an unknown key, including one whose material name was not a valid
         * Material.
         */
        public GUIItemData getItem(String key) {
            return items.get(key);
        }
    }
    
    /**
     * Class representing GUI item data.
     * Holds one clickable entry. The lore list is kept as passed in, and command fields stay
     * null unless set.
     */
    public static class GUIItemData {
        private final Material material;
        private final String name;
        private final List<String> lore;
        private final int slot;
        private String command;
        private String leftCommand;
        private String rightCommand;
        private String action;
        
        public GUIItemData(Material material, String name, List<String> lore, int slot) {
            this.material = material;
            this.name = name;
            // Stores the given list itself; the loader passes a fresh list per entry, so entries
            // do not share lore.
            this.lore = lore;
            this.slot = slot;
        }
        
        public Material getMaterial() {
            return material;
        }
        
        public String getName() {
            return name;
        }
        
        /**
         * Returns the stored list, not a copy, so changes to it alter this entry's lore.
         */
        public List<String> getLore() {
            return lore;
        }
        
        public int getSlot() {
            return slot;
        }
        
        public void setCommand(String command) {
            this.command = command;
        }
        
        /**
         * Null unless the loader found a command key or the command overload of addItem set it.
         */
        public String getCommand() {
            return command;
        }
        
        public void setLeftCommand(String command) {
            this.leftCommand = command;
        }
        
        public String getLeftCommand() {
            return leftCommand;
        }
        
        public void setRightCommand(String command) {
            this.rightCommand = command;
        }
        
        public String getRightCommand() {
            return rightCommand;
        }
        
        public void setAction(String action) {
            this.action = action;
        }
        
        public String getAction() {
            return action;
        }
    }
}
