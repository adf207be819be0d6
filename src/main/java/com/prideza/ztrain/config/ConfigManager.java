package com.prideza.ztrain.config;

import com.prideza.ztrain.ZTrain;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Manages all configuration files for the plugin
 */
public class ConfigManager {

    private final ZTrain plugin;
    
    // Configuration files
    private FileConfiguration config;
    private FileConfiguration guiConfig;
    private FileConfiguration mobsConfig;
    
    // File references
    private File configFile;
    private File guiConfigFile;
    private File mobsConfigFile;
    
    // Configuration wrappers
    private GUIConfig guiConfigManager;
    private MobConfig mobConfigManager;
    
    /**
     * Only builds file paths. Nothing is read until loadConfigurations, so every getter returns
     * null before that call.
     */
    public ConfigManager(ZTrain plugin) {
        this.plugin = plugin;
        this.configFile = new File(plugin.getDataFolder(), "config.yml");
        this.guiConfigFile = new File(plugin.getDataFolder(), "gui.yml");
        this.mobsConfigFile = new File(plugin.getDataFolder(), "mobs.yml");
    }
    
    /**
     * Load all configuration files
     */
    public void loadConfigurations() {
        // Create data folder if it doesn't exist
        if (!plugin.getDataFolder().exists()) {
            // Makes sure the folder exists before default files are copied into it.
            plugin.getDataFolder().mkdir();
        }
        
        // Load main config
        this.config = loadConfig(configFile, "config.yml");
        
        // Load GUI config
        this.guiConfig = loadConfig(guiConfigFile, "gui.yml");
        // GUIConfig parses the file once when constructed, so it must be rebuilt whenever
        // guiConfig is replaced, as reloadConfigurations does.
        this.guiConfigManager = new GUIConfig(guiConfig);
        
        // Load mobs config
        this.mobsConfig = loadConfig(mobsConfigFile, "mobs.yml");
        this.mobConfigManager = new MobConfig(mobsConfig);
        
        plugin.getLogger().info("All configurations loaded successfully!");
    }
    
    /**
     * Load a config file
     * @param file Target file
     * @param resourceName Resource name in jar
     * @return FileConfiguration instance
     */
    private FileConfiguration loadConfig(File file, String resourceName) {
        if (!file.exists()) {
            // With replace set to false this never overwrites an existing file; the jar default is
            // copied only when the file is missing.
            plugin.saveResource(resourceName, false);
            plugin.getLogger().info("Created " + resourceName + " file!");
        }
        // For malformed YAML Bukkit logs the error and returns an empty configuration, so every
        // later lookup falls back to its default.
        return YamlConfiguration.loadConfiguration(file);
    }
    
    /**
     * Save a config file
     * @param config Config to save
     * @param file Target file
     */
    public void saveConfig(FileConfiguration config, File file) {
        try {
            config.save(file);
        } catch (IOException e) {
            // A failed save is only logged; the caller is not told.
            plugin.getLogger().log(Level.SEVERE, "Could not save config to " + file, e);
        }
    }
    
    /**
     * Reload all configuration files
     */
    public void reloadConfigurations() {
        // Files are not recreated here, so a file deleted since startup reloads as an empty
        // configuration. Anyone holding an older FileConfiguration or wrapper keeps the stale
        // data.
        config = YamlConfiguration.loadConfiguration(configFile);
        
        guiConfig = YamlConfiguration.loadConfiguration(guiConfigFile);
        guiConfigManager = new GUIConfig(guiConfig);
        
        mobsConfig = YamlConfiguration.loadConfiguration(mobsConfigFile);
        mobConfigManager = new MobConfig(mobsConfig);
        
        plugin.getLogger().info("All configurations reloaded successfully!");
    }

    /**
     * Get main config
     * @return FileConfiguration
     */
    public FileConfiguration getConfig() {
        return config;
    }
    
    /**
     * Get GUI config
     * @return FileConfiguration
     */
    public FileConfiguration getGuiConfig() {
        return guiConfig;
    }
    
    /**
     * Get mobs config
     * @return FileConfiguration
     */
    public FileConfiguration getMobsConfig() {
        return mobsConfig;
    }
    
    /**
     * Get GUI config manager
     * @return GUIConfig instance
     */
    public GUIConfig getGuiConfigManager() {
        return guiConfigManager;
    }
    
    /**
     * Get mob config manager
     * @return MobConfig instance
     */
    public MobConfig getMobConfigManager() {
        return mobConfigManager;
    }
}
