package com.prideza.ztrain.utils;

import org.bukkit.ChatColor;

/**
 * Colour code helpers for chat, titles and item names
 */
public class ColorUtils {

    /**
     * Translate '&' colour codes into Minecraft colour codes
     * @param text Text with '&' colour codes
     * @return Coloured text
     */
    public static String colorize(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }
}
