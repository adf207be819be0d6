package com.prideza.ztrain.mob;

import com.prideza.ztrain.ZTrain;
import com.prideza.ztrain.config.MobConfig;
import com.prideza.ztrain.utils.ColorUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * Manages spawning and removal of training mobs
 */
public class MobManager {
    
    private final ZTrain plugin;
    /**
     * Keyed by owner UUID. A key appears only after that player's first successful spawn and is
     * dropped by removePlayerMobs or removeAllMobs.
     */
    private final Map<UUID, List<TrainingMob>> playerMobs;
    
    public MobManager(ZTrain plugin) {
        this.plugin = plugin;
        this.playerMobs = new HashMap<>();
    }
    
    /**
     * Spawn a mob for a player
     * 
     * @param player The player
     * @param category The mob category
     * @param mobKey The mob key
     * @return The spawned mob or null if failed
     */
    public TrainingMob spawnMob(Player player, String category, String mobKey) {
        // Get mob data
        MobConfig.MobData mobData = plugin.getConfigManager().getMobConfigManager().getMobData(category, mobKey);
        if (mobData == null) {
            player.sendMessage(ColorUtils.colorize(getPrefix() + "&cInvalid mob type."));
            return null;
        }
        
        // Check if player already has max mobs
        int maxMobsPerPlayer = plugin.getConfigManager().getConfig().getInt("settings.max-mobs-per-player", 5);
        // The limit counts tracked mobs, so with the default of 5 a sixth spawn is refused until
        // one is removed.
        if (getPlayerMobs(player).size() >= maxMobsPerPlayer) {
            player.sendMessage(ColorUtils.colorize(getPrefix() + "&cYou have reached the maximum number of training mobs."));
            return null;
        }
        
        // Determine spawn location
        Location spawnLocation = getSpawnLocation(player);
        if (spawnLocation == null) {
            player.sendMessage(ColorUtils.colorize(getPrefix() + "&cCouldn't find a suitable spawn location."));
            return null;
        }
        
        // Spawn mob
        TrainingMob trainingMob = new TrainingMob(plugin, player, mobData, spawnLocation);
        boolean spawned = trainingMob.spawn();
        
        if (!spawned) {
            player.sendMessage(ColorUtils.colorize(getPrefix() + "&cFailed to spawn training mob."));
            return null;
        }
        
        // Add to player mobs
        if (!playerMobs.containsKey(player.getUniqueId())) {
            playerMobs.put(player.getUniqueId(), new ArrayList<>());
        }
        // The mob is tracked only after spawn() succeeds, so failed spawns never count toward the
        // per-player limit.
        playerMobs.get(player.getUniqueId()).add(trainingMob);
        
        // Play sound
        FileConfiguration config = plugin.getConfigManager().getConfig();
        if (config.getBoolean("sounds.spawn.enabled", true)) {
            String soundName = config.getString("sounds.spawn.sound", "ENTITY_WITHER_SPAWN");
            float volume = (float) config.getDouble("sounds.spawn.volume", 0.5);
            float pitch = (float) config.getDouble("sounds.spawn.pitch", 2.0);
            
            try {
                // Sound.valueOf throws IllegalArgumentException for an unknown name. That is
                // logged, and the spawn still counts as successful.
                Sound sound = Sound.valueOf(soundName);
                player.playSound(player.getLocation(), sound, volume, pitch);
            } catch (IllegalArgumentException e) {
                plugin.getLogger().warning("Invalid sound name in config: " + soundName);
            }
        }
        
        player.sendMessage(ColorUtils.colorize(getPrefix() + "&aSpawned a " + mobData.getFormattedName() + " &afor training!"));
        return trainingMob;
    }
    
    /**
     * Get spawn location for a player
     */
    private Location getSpawnLocation(Player player) {
        String spawnLocationSetting = plugin.getConfigManager().getConfig().getString("settings.spawn-location", "PLAYER");
        int spawnRadius = plugin.getConfigManager().getConfig().getInt("settings.spawn-radius", 5);
        
        // The match ignores case. Any value other than PLAYER or NEARBY falls through to the
        // player's location.
        if (spawnLocationSetting.equalsIgnoreCase("PLAYER")) {
            // Spawn at player location
            return player.getLocation();
        } else if (spawnLocationSetting.equalsIgnoreCase("NEARBY")) {
            // Spawn nearby
            Location playerLoc = player.getLocation();
            
            // Try 10 times to find a suitable location
            for (int i = 0; i < 10; i++) {
                // Random offset within radius
                int offsetX = (int) (Math.random() * spawnRadius * 2) - spawnRadius;
                // The cast truncates toward zero, so each offset is in -r..r-1. With a radius of 5
                // that is -5..4, giving a 10x10 area.
                int offsetZ = (int) (Math.random() * spawnRadius * 2) - spawnRadius;
                
                Location location = playerLoc.clone().add(offsetX, 0, offsetZ);
                
                // Make sure it's on the ground
                location.setY(playerLoc.getWorld().getHighestBlockYAt(location) + 1);
                
                // Check if location is suitable
                if (location.getBlock().isEmpty() && 
                    location.clone().add(0, 1, 0).getBlock().isEmpty()) {
                    // The new Y is one above the highest block, and both that block and the one
                    // above must be empty, leaving two blocks of air. After 10 failed tries the
                    // player's own spot is used.
                    return location;
                }
            }
            
            // Fallback to player location
            return player.getLocation();
        }
        
        // Default to player location
        return player.getLocation();
    }
    
    /**
     * Remove a mob
     * 
     * @param trainingMob The mob to remove
     */
    public void removeMob(TrainingMob trainingMob) {
        UUID playerUUID = trainingMob.getOwner().getUniqueId();
        
        if (playerMobs.containsKey(playerUUID)) {
            playerMobs.get(playerUUID).remove(trainingMob);
        }
        
        trainingMob.remove();
    }
    
    /**
     * Remove all mobs for a player
     * 
     * @param player The player
     */
    public void removePlayerMobs(Player player) {
        List<TrainingMob> mobs = getPlayerMobs(player);
        
        // removeMob removes the mob from this same list, so iterating the live list would throw
        // ConcurrentModificationException; a copy is iterated instead.
        for (TrainingMob mob : new ArrayList<>(mobs)) {
            removeMob(mob);
        }
        
        // The key is dropped so the player leaves no empty list behind.
        playerMobs.remove(player.getUniqueId());
    }
    
    /**
     * Remove all mobs
     */
    public void removeAllMobs() {
        for (List<TrainingMob> mobs : playerMobs.values()) {
            for (TrainingMob mob : new ArrayList<>(mobs)) {
                // This calls TrainingMob.remove directly rather than removeMob, so the lists are
                // not changed while they are being walked; the map is cleared in one step
                // afterwards.
                mob.remove();
            }
        }
        
        playerMobs.clear();
    }
    
    /**
     * Get all mobs for a player
     * 
     * @param player The player
     * @return List of mobs
     */
    public List<TrainingMob> getPlayerMobs(Player player) {
        // When the player has no entry, this returns a fresh empty list that is not stored in the
        // map, so adding to it does not register anything.
        return playerMobs.getOrDefault(player.getUniqueId(), new ArrayList<>());
    }
    
    /**
     * Get prefix from config
     */
    private String getPrefix() {
        return plugin.getConfigManager().getConfig().getString("settings.prefix", "&7[&cZTrain&7] ");
    }
}
