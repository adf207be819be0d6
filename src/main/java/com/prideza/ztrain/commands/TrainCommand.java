/*
 * Handles /train for players: it checks that the sender is a player, holds ztrain.use and has
 * settings.enabled switched on, stops with a prefixed message at the first failed check, and
 * otherwise opens the main GUI.
 */
package com.prideza.ztrain.commands;

import com.prideza.ztrain.ZTrain;
import com.prideza.ztrain.utils.ColorUtils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TrainCommand implements CommandExecutor {

    private final ZTrain plugin;

    public TrainCommand(ZTrain plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ColorUtils.colorize(getPrefix() + "&cThis command can only be used by players."));
            return true;
        }

        Player player = (Player) sender;

        // Check permission
        if (!player.hasPermission("ztrain.use")) {
            player.sendMessage(ColorUtils.colorize(getPrefix() + "&cYou don't have permission to use this command."));
            return true;
        }

        // Check if plugin is enabled
        if (!plugin.getConfigManager().getConfig().getBoolean("settings.enabled", true)) {
            // Reached only when settings.enabled is explicitly false, since a missing key counts
            // as true.
            player.sendMessage(ColorUtils.colorize(getPrefix() + "&cThis plugin is currently disabled."));
            return true;
        }

        // Open main GUI
        plugin.getGuiManager().openMainGUI(player);
        // Every path returns true, so Bukkit never sends the usage text from the plugin
        // descriptor.
        return true;
    }

    private String getPrefix() {
        // Read on each call, so a reload takes effect on the next message; the default applies
        // when the key is absent.
        return plugin.getConfigManager().getConfig().getString("settings.prefix", "&7[&cAzTrain&7] ");
    }
}
