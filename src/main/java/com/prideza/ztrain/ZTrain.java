/*
 * Bukkit plugin entry point: onEnable loads configuration through a ConfigManager, creates the GUI
 * and mob managers, then registers the train and ztrain command executors and three event
 * listeners, each given this plugin so they can reach the managers through the getters. A static
 * getInstance accessor exposes the same object once it is enabled. onDisable asks the mob manager
 * to remove spawned mobs.
 */
package com.prideza.ztrain;

import com.prideza.ztrain.commands.TrainCommand;
import com.prideza.ztrain.commands.ZTrainCommand;
import com.prideza.ztrain.config.ConfigManager;
import com.prideza.ztrain.gui.GUIManager;
import com.prideza.ztrain.listeners.AdminMenuListener;
import com.prideza.ztrain.listeners.GUIListener;
import com.prideza.ztrain.listeners.MobListener;
import com.prideza.ztrain.mob.MobManager;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Main plugin class for AzTrain
 */
public class ZTrain extends JavaPlugin {

    /**
     * Set in onEnable and never cleared in this class, so it is null until the server enables the
     * plugin and keeps pointing at this object after disable.
     */
    private static ZTrain instance;
    private ConfigManager configManager;
    private GUIManager guiManager;
    private MobManager mobManager;

    @Override
    public void onEnable() {
        // Set instance
        instance = this;

        // Initialize ConfigManager
        configManager = new ConfigManager(this);
        // Must run before the command executors are registered, because both read settings through
        // getConfig(), which stays null until this call loads config.yml.
        configManager.loadConfigurations();

        // Initialize GUIManager
        guiManager = new GUIManager(this);

        // Initialize MobManager
        mobManager = new MobManager(this);

        // Register Commands
        getCommand("train").setExecutor(new TrainCommand(this));
        getCommand("ztrain").setExecutor(new ZTrainCommand(this));

        // Register Listeners
        Bukkit.getPluginManager().registerEvents(new GUIListener(this), this);
        Bukkit.getPluginManager().registerEvents(new MobListener(this), this);
        Bukkit.getPluginManager().registerEvents(new AdminMenuListener(this), this);

        // Check for PlaceholderAPI
        if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
            getLogger().info("PlaceholderAPI found, enabling integration");
        }

        getLogger().info("AzTrain version " + getDescription().getVersion() + " has been enabled!");
    }

    @Override
    public void onDisable() {
        // Remove all spawned mobs
        if (mobManager != null) {
            // The null check covers a disable that happens before onEnable reached the MobManager
            // construction, for example when configuration loading threw.
            mobManager.removeAllMobs();
        }

        getLogger().info("AzTrain has been disabled!");
    }

    /**
     * Get plugin instance
     * @return ZTrain instance
     */
    public static ZTrain getInstance() {
        return instance;
    }

    /**
     * Get config manager
     * @return ConfigManager instance
     */
    public ConfigManager getConfigManager() {
        return configManager;
    }

    /**
     * Get GUI manager
     * @return GUIManager instance
     */
    public GUIManager getGuiManager() {
        return guiManager;
    }

    /**
     * Get mob manager
     * @return MobManager instance
     */
    public MobManager getMobManager() {
        return mobManager;
    }
}
