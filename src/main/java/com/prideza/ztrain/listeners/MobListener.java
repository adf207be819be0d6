package com.prideza.ztrain.listeners;

import com.prideza.ztrain.ZTrain;
import com.prideza.ztrain.mob.TrainingMob;

import java.util.List;

import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityDropItemEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.entity.EntityTransformEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Listener for mob-related events
 */
public class MobListener implements Listener {

    private final ZTrain plugin;

    public MobListener(ZTrain plugin) {
        this.plugin = plugin;
    }

    /**
     * Every online player's mob list is scanned on each death, so the cost grows with total
     * tracked mobs.
     */
    @EventHandler(priority = EventPriority.NORMAL)
    public void onEntityDeath(EntityDeathEvent event) {
        // Handle when one of our mobs dies
        LivingEntity entity = event.getEntity();
        
        // Check if this is one of our training mobs
        for (Player player : plugin.getServer().getOnlinePlayers()) {
            // Check if this player has any training mobs
            List<TrainingMob> mobs = plugin.getMobManager().getPlayerMobs(player);
            
            // Mobs whose entity is null are skipped; a match is by entity equality.
            for (TrainingMob mob : mobs) {
                if (mob.getEntity() != null && mob.getEntity().equals(entity)) {
                    // This is one of our mobs that died, clear drops and play sound
                    event.getDrops().clear();
                    // Training mobs drop neither items nor experience.
                    event.setDroppedExp(0);
                    
                    // Play death sound
                    FileConfiguration config = plugin.getConfigManager().getConfig();
                    if (config.getBoolean("sounds.death.enabled", true)) {
                        // The value must be a Sound enum constant name, such as the default
                        // ENTITY_GENERIC_EXPLODE.
                        String soundName = config.getString("sounds.death.sound", "ENTITY_GENERIC_EXPLODE");
                        float volume = (float) config.getDouble("sounds.death.volume", 0.5);
                        float pitch = (float) config.getDouble("sounds.death.pitch", 1.0);
                        
                        try {
                            // valueOf throws IllegalArgumentException for an unknown name; the
                            // warning is logged and the mob is still removed below.
                            Sound sound = Sound.valueOf(soundName);
                            // Played only for the owning player, at the mob's death location.
                            player.playSound(entity.getLocation(), sound, volume, pitch);
                        } catch (IllegalArgumentException e) {
                            plugin.getLogger().warning("Invalid sound name in config: " + soundName);
                        }
                    }
                    
                    // Remove from plugin's tracked mobs
                    plugin.getMobManager().removeMob(mob);
                    // The break ends only this player's list; the loop still goes on to the other
                    // online players.
                    break;
                }
            }
        }
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onEntityTarget(EntityTargetEvent event) {
        // Prevent our mobs from targeting players other than their owner
        if (event.getTarget() == null || event.getEntity() == null) {
            // A null target, such as a mob dropping its target, passes through unchanged.
            return;
        }
        
        // Check if this is one of our training mobs
        for (Player player : plugin.getServer().getOnlinePlayers()) {
            // Check if this player has any training mobs
            List<TrainingMob> mobs = plugin.getMobManager().getPlayerMobs(player);
            
            for (TrainingMob mob : mobs) {
                if (mob.getEntity() != null && mob.getEntity().equals(event.getEntity())) {
                    // If target is a player other than the owner, cancel targeting
                    if (event.getTarget() instanceof Player && !event.getTarget().equals(mob.getOwner())) {
                        // Targeting the owner or a non-player entity is allowed; only other
                        // players are refused.
                        event.setCancelled(true);
                        
                        // Turn the mob toward its owner
                        try {
                            mob.getEntity().teleport(mob.getEntity().getLocation().setDirection(mob.getOwner().getLocation().subtract(mob.getEntity().getLocation()).toVector()));
                        } catch (Exception e) {
                            // Failures are logged only at FINE level, and the targeting stays
                            // cancelled.
                            plugin.getLogger().fine("Could not redirect mob targeting: " + e.getMessage());
                        }
                    }
                    break;
                }
            }
        }
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onEntityTransform(EntityTransformEvent event) {
        // Prevent our mobs from transforming (e.g., zombie to drowned, zombie to husk)
        for (Player player : plugin.getServer().getOnlinePlayers()) {
            // Check if this player has any training mobs
            List<TrainingMob> mobs = plugin.getMobManager().getPlayerMobs(player);
            
            for (TrainingMob mob : mobs) {
                if (mob.getEntity() != null && mob.getEntity().equals(event.getEntity())) {
                    // Any transformation of a tracked mob is cancelled, e.g. zombie to drowned.
                    event.setCancelled(true);
                    break;
                }
            }
        }
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        // Clean up mobs when player quits
        Player player = event.getPlayer();
        // Mobs are removed when their owner quits, so no tracked mob outlives its owner's session.
        plugin.getMobManager().removePlayerMobs(player);
    }
    
    @EventHandler(priority = EventPriority.HIGH)
    public void onEntityDropItem(EntityDropItemEvent event) {
        // Prevent loot drops from our training mobs
        if (event.getEntity() == null) {
            return;
        }
        
        // Check if this entity is one of our training mobs
        for (Player player : plugin.getServer().getOnlinePlayers()) {
            // Check if this player has any training mobs
            List<TrainingMob> mobs = plugin.getMobManager().getPlayerMobs(player);
            
            for (TrainingMob mob : mobs) {
                if (mob.getEntity() != null && mob.getEntity().equals(event.getEntity())) {
                    // Special handling for piglins
                    if (event.getEntity().getType() == EntityType.PIGLIN || 
                        event.getEntity().getType() == EntityType.PIGLIN_BRUTE || 
                        event.getEntity().getType() == EntityType.ZOMBIFIED_PIGLIN) {
                        // Completely cancel all item drops from piglins
                        event.setCancelled(true);
                        // Both branches cancel the drop; only piglin types get the debug log line.
                        if (plugin.getConfigManager().getConfig().getBoolean("settings.debug", false)) {
                            plugin.getLogger().info("Prevented item drop from training piglin");
                        }
                    } else {
                        // For other mobs, just cancel the event
                        event.setCancelled(true);
                    }
                    // The return ends the whole scan after the first match, unlike the break in
                    // the other handlers.
                    return;
                }
            }
        }
    }
}
