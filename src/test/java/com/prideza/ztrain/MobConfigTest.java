/*
 * Checks how mobs.yml settings combine. A mob's own keys replace the mob_defaults values key by
 * key, some effect and enchant entries are left out without stopping the spawn, and without
 * mob_defaults the built-in values apply.
 */
package com.prideza.ztrain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.EquipmentSlot;
import org.junit.jupiter.api.Test;

class MobConfigTest extends ServerTestBase {

    @Test
    void aMobsOwnSettingsReplaceTheDefaultsAndUnknownNamesAreSkipped() throws Exception {
        // The inserted block goes under husk's name line. Of its entries only SPEED:2 and
        // SHARPNESS:3 reach the mob; LEVITATION:1, LOOTING:3 and the bare SHARPNESS are dropped.
        configure("mobs.yml", "    name: Husk\n", "    name: Husk\n    health: 30.0\n"
                + "    effects:\n      - \"SPEED:2\"\n      - \"LEVITATION:1\"\n"
                + "    mainhand:\n      item: NETHERITE_SWORD\n      enchants:\n"
                + "        - \"SHARPNESS:3\"\n        - \"LOOTING:3\"\n        - \"SHARPNESS\"\n");
        run("/ztrain spawn zombies/husk");
        LivingEntity husk = mob(1);
        assertEquals(30.0, husk.getHealth());
        assertEquals(List.of("SPEED:2"), husk.getActivePotionEffects().stream()
                .map(effect -> effect.getType() + ":" + effect.getAmplifier()).toList());
        assertEquals(Map.of(Enchantment.SHARPNESS, 3), husk.getEquipment().getItemInMainHand().getItemMeta().getEnchants());
        // Husk sets no helmet, so its helmet still comes from mob_defaults, and the merge works
        // slot by slot.
        assertEquals(Material.NETHERITE_HELMET, husk.getEquipment().getItem(EquipmentSlot.HEAD).getType(),
                "gear the mob does not set comes from mob_defaults");
    }

    @Test
    void withoutMobDefaultsEveryMobStartsFromTheBuiltInValues() throws Exception {
        // Renaming the key hides the defaults section, so the zombie gets 20 health instead of the
        // 40 that SpawnTest sees.
        configure("mobs.yml", "mob_defaults:", "unused_defaults:");
        assertTrue(run("/ztrain spawn zombies/zombie").contains("Spawned a [TRAIN] Zombie for training!"));
        assertEquals(20.0, mob(1).getHealth());
        assertNull(offhand(mob(1)));
    }
}
