/*
 * Checks what a spawned training mob carries from the shipped files: entity type, coloured name,
 * attributes, potion effects and gear. It also checks professions and zombification immunity, the
 * limit per player, the NEARBY spawn location and the timeout. mob(n) reads the nth living entity
 * that the console lists.
 */
package com.prideza.ztrain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prideza.ztrain.gui.MainGUI;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Piglin;
import org.bukkit.entity.Villager;
import org.bukkit.entity.Zombie;
import org.bukkit.entity.ZombieVillager;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

class SpawnTest extends ServerTestBase {

    @Test
    void aSpawnedMobTakesItsTypeNameAttributesEffectsAndGear() {
        // A count of 2 gives the zombie an off-hand totem, which is checked further down.
        MainGUI.setPlayerTotemSetting("Steve", 2);
        String out = run("/ztrain spawn zombies/zombie");
        assertTrue(out.contains("[Steve] [AzTrain] Spawned a [TRAIN] Zombie for training!"));
        assertTrue(out.contains("[Steve] sound ENTITY_WITHER_SPAWN"));

        Zombie zombie = (Zombie) mob(1);
        assertEquals(EntityType.ZOMBIE, zombie.getType());
        // The name keeps its section-sign colour codes. The console report strips them, which is
        // why the spawn message reads "[TRAIN] Zombie".
        assertEquals("\u00a7c[TRAIN] \u00a77Zombie", zombie.getCustomName());
        assertEquals(40.0, zombie.getHealth());
        assertEquals(40.0, zombie.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue());
        // Attack damage is expected at 1.5 times the attribute's default value.
        assertEquals(Attribute.GENERIC_ATTACK_DAMAGE.getDefaultValue() * 1.5,
                zombie.getAttribute(Attribute.GENERIC_ATTACK_DAMAGE).getValue());
        assertEquals(0.5, zombie.getAttribute(Attribute.GENERIC_KNOCKBACK_RESISTANCE).getValue());
        assertEquals(32.0, zombie.getAttribute(Attribute.GENERIC_FOLLOW_RANGE).getValue());
        assertEquals(0.25, zombie.getAttribute(Attribute.GENERIC_MOVEMENT_SPEED).getValue());
        assertEquals(4.0, zombie.getAttribute(Attribute.GENERIC_ATTACK_SPEED).getValue());
        assertFalse(zombie.isBaby());

        // Every effect has amplifier 0, and each effect has its own duration: Integer.MAX_VALUE
        // ticks for speed and 6000 for fire resistance.
        Map<PotionEffectType, Integer> durations = new HashMap<>();
        for (PotionEffect effect : zombie.getActivePotionEffects()) {
            assertEquals(0, effect.getAmplifier());
            durations.put(effect.getType(), effect.getDuration());
        }
        assertEquals(Map.of(PotionEffectType.SPEED, Integer.MAX_VALUE, PotionEffectType.FIRE_RESISTANCE, 6000), durations);

        assertEquals(Map.of(Enchantment.SHARPNESS, 5), zombie.getEquipment().getItemInMainHand().getItemMeta().getEnchants());
        assertEquals(Material.TOTEM_OF_UNDYING, offhand(zombie));
        assertEquals(Material.NETHERITE_BOOTS, zombie.getEquipment().getItem(EquipmentSlot.FEET).getType());
        assertEquals(Map.of(Enchantment.PROTECTION, 4),
                zombie.getEquipment().getItem(EquipmentSlot.HEAD).getItemMeta().getEnchants());
        // Every equipment slot has a drop chance of 0.
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            assertEquals(0.0f, zombie.getEquipment().getDropChance(slot), slot.name());
        }
    }

    @Test
    void zombieVillagersTakeTheirProfessionAndPiglinsResistZombification() {
        run("/ztrain spawn zombie_villagers/zombie_villager_nitwit", "/ztrain spawn zombie_villagers/zombie_villager_cleric",
                "/ztrain spawn zombie_villagers/zombie_villager_fletcher", "/ztrain spawn piglins/piglin");
        assertEquals(Villager.Profession.NITWIT, ((ZombieVillager) mob(1)).getVillagerProfession());
        assertEquals(Villager.Profession.CLERIC, ((ZombieVillager) mob(2)).getVillagerProfession());
        assertEquals(Villager.Profession.FLETCHER, ((ZombieVillager) mob(3)).getVillagerProfession());
        assertTrue(((Piglin) mob(4)).isImmuneToZombification());
    }

    @Test
    void theMobLimitRefusesTheNextSpawn() throws Exception {
        // With a limit of 1, Steve's second spawn is refused. Alex can still spawn one because the
        // limit is counted per player.
        configure("config.yml", "max-mobs-per-player: 5", "max-mobs-per-player: 1");
        run("/ztrain spawn zombies/zombie");
        assertTrue(run("/ztrain spawn zombies/husk").contains("You have reached the maximum number of training mobs."));
        assertEquals(1, console.getMobs().size());
        assertTrue(run("as Alex", "/train", "click 12", "click 11").contains("[Alex] [AzTrain] Spawned a"),
                "the limit is counted per player");
    }

    @Test
    void nearbySpawnsOnTheGroundWithinTheRadius() throws Exception {
        // Steve stands at (0, 64, 0). Five NEARBY spawns must stay at height 64 and within 5
        // blocks on x and z, and at least one must land off his exact spot.
        configure("config.yml", "spawn-location: PLAYER", "spawn-location: NEARBY");
        for (int i = 0; i < 5; i++) {
            run("/ztrain spawn zombies/zombie");
        }
        boolean moved = false;
        for (LivingEntity zombie : console.getMobs()) {
            Location at = zombie.getLocation();
            assertEquals(64.0, at.getY());
            assertTrue(Math.abs(at.getX()) <= 5 && Math.abs(at.getZ()) <= 5, at.getX() + " " + at.getZ());
            moved |= at.getX() != 0 || at.getZ() != 0;
        }
        assertTrue(moved);
    }

    @Test
    void aTimedOutMobIsRemovedAndNoLongerCounts() throws Exception {
        // Each console line passes one tick and "wait N" passes N ticks in all. The spawn line
        // plus "wait 18" make 19 ticks with the mob still present, and "wait 1" makes the 20th,
        // when a timeout of 1 removes it.
        configure("config.yml", "mob-timeout: 300", "mob-timeout: 1");
        configure("config.yml", "max-mobs-per-player: 5", "max-mobs-per-player: 1");
        run("/ztrain spawn zombies/zombie", "wait 18");
        assertEquals(1, console.getMobs().size());
        run("wait 1");
        assertEquals(List.of(), console.getMobs());
        assertTrue(plugin().getMobManager().getPlayerMobs(steve).isEmpty());
        // The removed mob no longer counts against the limit of 1.
        assertTrue(run("/ztrain spawn zombies/husk").contains("Spawned a [TRAIN] Husk"));
    }
}
