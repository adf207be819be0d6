package com.prideza.ztrain.mob;

import com.prideza.ztrain.ZTrain;
import com.prideza.ztrain.config.MobConfig;
import com.prideza.ztrain.gui.MainGUI;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Piglin;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.entity.Zombie;
import org.bukkit.entity.ZombieVillager;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scheduler.BukkitTask;

/**
 * Represents a training mob entity
 */
public class TrainingMob {
    
    private final ZTrain plugin;
    private final Player owner;
    private final MobConfig.MobData mobData;
    private final Location location;
    private LivingEntity entity;
    private final UUID uuid;
    private BukkitTask totemRefillTask;
    private BukkitTask timeoutTask;
    
    public TrainingMob(ZTrain plugin, Player owner, MobConfig.MobData mobData, Location location) {
        this.plugin = plugin;
        this.owner = owner;
        this.mobData = mobData;
        this.location = location;
        // This ID is generated here and is separate from the spawned entity's own UUID.
        this.uuid = UUID.randomUUID();
    }
    
    /**
     * Spawn the mob in the world
     * 
     * @return true if spawn was successful
     */
    public boolean spawn() {
        try {
            // Create entity
            EntityType entityType = EntityType.valueOf(mobData.getEntityType());
            // EntityType.valueOf throws for an unknown name. The outer catch turns that into a
            // false return.
            Entity baseEntity = location.getWorld().spawnEntity(location, entityType);
            
            if (!(baseEntity instanceof LivingEntity)) {
                // A non-living entity is removed at once, so a rejected spawn leaves nothing in
                // the world.
                baseEntity.remove();
                return false;
            }
            
            this.entity = (LivingEntity) baseEntity;
            
            // Set basic properties
            entity.setCustomName(mobData.getFormattedName());
            entity.setCustomNameVisible(true);
            
            // Set attributes
            if (entity.getAttribute(Attribute.GENERIC_MAX_HEALTH) != null) {
                // Max health is raised before setHealth, because Bukkit rejects a health value
                // above the current maximum.
                entity.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(mobData.getHealth());
                entity.setHealth(mobData.getHealth());
            }
            
            if (entity.getAttribute(Attribute.GENERIC_ATTACK_DAMAGE) != null) {
                double baseDamage = entity.getAttribute(Attribute.GENERIC_ATTACK_DAMAGE).getBaseValue();
                // The multiplier scales the entity type's own base damage. A base of 3.0 with a
                // multiplier of 1.5 gives 4.5.
                entity.getAttribute(Attribute.GENERIC_ATTACK_DAMAGE).setBaseValue(baseDamage * mobData.getDamageMultiplier());
            }
            
            if (entity.getAttribute(Attribute.GENERIC_KNOCKBACK_RESISTANCE) != null) {
                entity.getAttribute(Attribute.GENERIC_KNOCKBACK_RESISTANCE).setBaseValue(mobData.getKnockbackResistance());
            }
            
            if (entity.getAttribute(Attribute.GENERIC_FOLLOW_RANGE) != null) {
                entity.getAttribute(Attribute.GENERIC_FOLLOW_RANGE).setBaseValue(mobData.getFollowRange());
            }
            
            if (entity.getAttribute(Attribute.GENERIC_MOVEMENT_SPEED) != null) {
                entity.getAttribute(Attribute.GENERIC_MOVEMENT_SPEED).setBaseValue(mobData.getMovementSpeed());
            }
            
            if (entity.getAttribute(Attribute.GENERIC_ATTACK_SPEED) != null) {
                entity.getAttribute(Attribute.GENERIC_ATTACK_SPEED).setBaseValue(mobData.getAttackSpeed());
            }
            
            // Apply potion effects
            for (MobConfig.PotionEffectData effect : mobData.getPotionEffects()) {
                int duration = effect.getDuration();
                // If duration is negative, make it very long (practically infinite)
                if (duration < 0) {
                    // Integer.MAX_VALUE ticks is roughly three and a half years of game time.
                    duration = Integer.MAX_VALUE;
                }
                entity.addPotionEffect(new PotionEffect(effect.getType(), duration, effect.getAmplifier()));
            }
            
            // Set equipment
            EntityEquipment equipment = entity.getEquipment();
            if (equipment != null) {
                // Main hand
                if (mobData.getMainhandItem() != null) {
                    ItemStack mainhand = createItem(mobData.getMainhandItem());
                    equipment.setItemInMainHand(mainhand);
                    // A drop chance of 0 keeps configured gear from dropping when the mob dies.
                    // The same applies to every slot below.
                    equipment.setItemInMainHandDropChance(0.0f);
                }
                
                // Off hand
                if (mobData.getOffhandItem() != null) {
                    ItemStack offhand = createItem(mobData.getOffhandItem());
                    equipment.setItemInOffHand(offhand);
                    equipment.setItemInOffHandDropChance(0.0f);
                    
                    // Set up totem auto-refill if enabled
                    if (mobData.getOffhandItem().getMaterial() == Material.TOTEM_OF_UNDYING && 
                        mobData.getOffhandItem().isAutoRefill()) {
                        
                        // Check if this is a zombified piglin with unlimited totems
                        // Zombified piglins get unlimited refills only while the config flag is
                        // true. Otherwise they take the owner's totem count like other mobs.
                        if (entity.getType() == EntityType.ZOMBIFIED_PIGLIN && 
                            plugin.getConfigManager().getConfig().getBoolean("totem.unlimited-zombified-piglin-totems", true)) {
                            setupUnlimitedTotemRefill();
                        } else {
                            // Player-set totem limit - get from MainGUI
                            int totemCount = MainGUI.getPlayerTotemSetting(owner.getName());
                            
                            // A count of zero or less removes the totem, so the mob starts with an
                            // empty offhand and no refill task.
                            if (totemCount > 0) {
                                setupTotemRefill(totemCount);
                            } else {
                                // If no totems set, remove the offhand totem
                                equipment.setItemInOffHand(null);
                            }
                        }
                    }
                }
                
                // Armor - use direct equipment API
                if (mobData.getHelmetItem() != null) {
                    ItemStack helmet = createArmorItem(mobData.getHelmetItem(), EquipmentSlot.HEAD);
                    equipment.setHelmet(helmet);
                    equipment.setHelmetDropChance(0.0f);
                }
                
                if (mobData.getChestplateItem() != null) {
                    ItemStack chestplate = createArmorItem(mobData.getChestplateItem(), EquipmentSlot.CHEST);
                    equipment.setChestplate(chestplate);
                    equipment.setChestplateDropChance(0.0f);
                }
                
                if (mobData.getLeggingsItem() != null) {
                    ItemStack leggings = createArmorItem(mobData.getLeggingsItem(), EquipmentSlot.LEGS);
                    equipment.setLeggings(leggings);
                    equipment.setLeggingsDropChance(0.0f);
                }
                
                if (mobData.getBootsItem() != null) {
                    ItemStack boots = createArmorItem(mobData.getBootsItem(), EquipmentSlot.FEET);
                    equipment.setBoots(boots);
                    equipment.setBootsDropChance(0.0f);
                }
            }
            
            // The villager_type setting is applied as the zombie villager's profession
            if (entity instanceof ZombieVillager && mobData.getVillagerProfession() != null) {
                try {
                    String villagerProfession = mobData.getVillagerProfession();
                    ((ZombieVillager) entity).setVillagerProfession(Villager.Profession.valueOf(villagerProfession));
                    plugin.getLogger().info("Setting villager type: " + villagerProfession + " using compatibility layer");
                } catch (Exception e) {
                    plugin.getLogger().warning("Could not set villager type: " + e.getMessage());
                }
            }
            
            // If zombie and the key doesn't mention 'baby', ensure it's an adult
            if (entity instanceof Zombie) {
                // The check is case-sensitive. For keys containing "baby", the baby/adult state
                // chosen at spawn is left as it is.
                if (!mobData.getKey().contains("baby")) {
                    ((Zombie) entity).setBaby(false);
                }
            }
            
            // If piglin, prevent zombification
            if (entity instanceof Piglin && mobData.isPreventZombieTransformation()) {
                ((Piglin) entity).setImmuneToZombification(true);
            }
            
            // Set up timeout if configured
            int timeoutSeconds = plugin.getConfigManager().getConfig().getInt("settings.mob-timeout", 300);
            if (timeoutSeconds > 0) {
                // The timeout is converted from seconds to ticks at 20 per second, so 300 s gives
                // 6000 ticks. The L keeps the multiplication in long. A value of zero or less
                // disables the timeout.
                timeoutTask = Bukkit.getScheduler().runTaskLater(plugin, () -> plugin.getMobManager().removeMob(this), timeoutSeconds * 20L);
            }
            
            return true;
        } catch (Exception e) {
            // Any exception during setup reports failure to MobManager, which then does not track
            // the mob, so the entity and any task started for it are removed here.
            plugin.getLogger().severe("Error spawning training mob: " + e.getMessage());
            e.printStackTrace();
            remove();
            return false;
        }
    }
    
    /**
     * Set up automatic totem refill with the given total totem count
     * 
     * @param totemCount Maximum number of totems to use before stopping
     */
    private void setupTotemRefill(int totemCount) {
        // Cancel existing task if any
        if (totemRefillTask != null) {
            totemRefillTask.cancel();
        }
        
        // Track the number of totems used
        final int[] totemsUsed = {0};
        // totemsUsed is a one-element array because the lambda can only capture effectively final
        // locals, yet must update the count.
        
        // Each period the task puts back a missing totem until the cap is reached. The refill
        // delay is used both as the first delay and as the period.
        totemRefillTask = Bukkit.getScheduler().runTaskTimer(plugin, () -> {
            // The task cancels itself once the entity is gone, so it does not keep running after
            // death or despawn.
            if (entity == null || !entity.isValid()) {
                // Cancel task if entity is removed
                if (totemRefillTask != null) {
                    totemRefillTask.cancel();
                    totemRefillTask = null;
                }
                return;
            }
            
            EntityEquipment equipment = entity.getEquipment();
            if (equipment != null) {
                ItemStack offhand = equipment.getItemInOffHand();
                
                // Check if totem has been used (is missing)
                if (offhand == null || offhand.getType() != Material.TOTEM_OF_UNDYING) {
                    // Every mob on this path, zombified piglins included, respects the limit
                    if (totemsUsed[0] < totemCount) {
                        equipment.setItemInOffHand(new ItemStack(Material.TOTEM_OF_UNDYING));
                        // The count rises only when a totem is actually restored. With totemCount
                        // 3, three refills happen and the mob then keeps an empty offhand.
                        totemsUsed[0]++;
                        
                        // Debug message
                        if (plugin.getConfigManager().getConfig().getBoolean("settings.debug", false)) {
                            plugin.getLogger().info("Totem refilled for " + entity.getType().name() + ". Used " + 
                                                  totemsUsed[0] + " of " + totemCount);
                        }
                    } else {
                        // Debug message when all totems are used
                        if (plugin.getConfigManager().getConfig().getBoolean("settings.debug", false)) {
                            plugin.getLogger().info("All totems used up for " + entity.getType().name());
                        }
                    }
                }
            }
        }, mobData.getOffhandItem().getRefillDelayTicks(), mobData.getOffhandItem().getRefillDelayTicks());
    }
    
    /**
     * Create an item from item data
     */
    private ItemStack createItem(MobConfig.ItemData itemData) {
        ItemStack item = new ItemStack(itemData.getMaterial());
        ItemMeta meta = item.getItemMeta();
        
        // Add enchantments
        itemData.getEnchantments().forEach((enchant, level) -> {
            // The true flag lets levels go past the enchantment's normal maximum.
            meta.addEnchant(enchant, level, true);
        });
        
        // Set item meta
        item.setItemMeta(meta);
        
        return item;
    }
    
    /**
     * Create an armor item; trim settings are only logged in debug mode
     * 
     * @param itemData Item data
     * @param slot Equipment slot
     * @return The created item
     */
    private ItemStack createArmorItem(MobConfig.ItemData itemData, EquipmentSlot slot) {
        // Regular item creation
        ItemStack item = createItem(itemData);
        
        try {
            // Check if the server has the armor trim API
            if (isTrimSupported() && plugin.getConfigManager().getConfig().getBoolean("settings.debug", false)) {
                plugin.getLogger().info("Armor trims detected - attempting to apply trim");
                
                // Log trim info for debugging
                plugin.getLogger().info("Applying trim: Material=" + mobData.getTrimMaterial() + 
                                      ", Accent=" + mobData.getTrimAccent());
            }
        } catch (Exception e) {
            // Trim not supported, just log it
            if (plugin.getConfigManager().getConfig().getBoolean("settings.debug", false)) {
                plugin.getLogger().fine("Armor trims not supported or error applying: " + e.getMessage());
            }
        }
        
        return item;
    }
    
    /**
     * Check if armor trims are supported on this server
     * 
     * @return true if trims are supported
     */
    private boolean isTrimSupported() {
        try {
            // Check if trims are supported using reflection
            Class.forName("org.bukkit.inventory.meta.trim.TrimMaterial");
            return true;
        } catch (ClassNotFoundException e) {
            // TrimMaterial class not found, must be older version
            return false;
        }
    }
    
    /**
     * Remove the mob from the world
     */
    public void remove() {
        // Tasks are cancelled before the entity is removed, so neither the refill nor the timeout
        // can fire against a removed mob. Fields are nulled, so a second call does nothing more.
        if (totemRefillTask != null) {
            totemRefillTask.cancel();
            totemRefillTask = null;
        }
        
        if (timeoutTask != null) {
            timeoutTask.cancel();
            timeoutTask = null;
        }
        
        if (entity != null && entity.isValid()) {
            entity.remove();
            entity = null;
        }
    }
    
    /**
     * Get the entity
     * 
     * @return The entity or null if not spawned
     */
    public LivingEntity getEntity() {
        return entity;
    }
    
    /**
     * Get the owner
     * 
     * @return The owner
     */
    public Player getOwner() {
        return owner;
    }
    
    /**
     * Get the unique ID
     * 
     * @return The unique ID
     */
    public UUID getUuid() {
        return uuid;
    }
    
    /**
     * Set up unlimited totem refill for Zombified Piglins
     * This method always refills the totem of undying when used
     */
    private void setupUnlimitedTotemRefill() {
        // Create a task that refills the totem of undying every 5 ticks if it's used
        if (entity != null && entity.isValid()) {
            // This task runs every 5 ticks with no cap. It is scheduled only while the entity is
            // valid, and it also stops when the entity is dead.
            totemRefillTask = Bukkit.getScheduler().runTaskTimer(plugin, () -> {
                // Stop the task if the entity is dead or invalid
                if (entity == null || !entity.isValid() || entity.isDead()) {
                    if (totemRefillTask != null) {
                        totemRefillTask.cancel();
                        totemRefillTask = null;
                    }
                    return;
                }
                
                // Check if the totem of undying has been used
                EntityEquipment equipment = entity.getEquipment();
                if (equipment != null) {
                    ItemStack offhandItem = equipment.getItemInOffHand();
                    
                    // If the offhand is empty or doesn't have a totem, give them a new one
                    if (offhandItem == null || offhandItem.getType() != Material.TOTEM_OF_UNDYING) {
                        // Give them a fresh totem of undying
                        equipment.setItemInOffHand(new ItemStack(Material.TOTEM_OF_UNDYING));
                    }
                }
            }, 5L, 5L); // Check every 5 ticks (quarter second)
        }
    }
    
    /**
     * Get the mob data
     * 
     * @return The mob data
     */
    public MobConfig.MobData getMobData() {
        return mobData;
    }
}
