/*
 * Executor for /ztrain: it requires ztrain.admin, prints a help list when no argument is given,
 * and otherwise sends the lowercased first argument to one private handler per subcommand. The
 * spawn and reload handlers each check a further permission before acting, and gui and spawn
 * refuse console senders. Spawn splits '<category>/<mob_key>' into two parts for the mob manager,
 * reload rebuilds all configurations through the config manager, and gui opens the admin menu.
 * Every path returns true and reports problems with prefixed, colorized messages.
 */
package com.prideza.ztrain.commands;

import com.prideza.ztrain.ZTrain;
import com.prideza.ztrain.utils.ColorUtils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles the admin command /ztrain for AzTrain plugin.
 * Every subcommand needs ztrain.admin; spawn, edit and reload each require a further
 * permission, and gui needs none.
 */
public class ZTrainCommand implements CommandExecutor {

    private final ZTrain plugin;

    public ZTrainCommand(ZTrain plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Check permission
        if (!sender.hasPermission("ztrain.admin")) {
            // ztrain.admin is checked before anything else, so a sender without it sees this
            // message even for an unknown subcommand or an empty argument list.
            sender.sendMessage(ColorUtils.colorize(getPrefix() + "&cYou don't have permission to use this command."));
            return true;
        }

        // Check if command has arguments
        if (args.length == 0) {
            showHelp(sender);
            return true;
        }

        // Handle subcommands
        String subCommand = args[0].toLowerCase();
        
        // Only args[0] is lowercased, so 'SPAWN' matches but the mob path in args[1] keeps its
        // case; arguments beyond the ones a handler reads are ignored.
        switch (subCommand) {
            case "gui":
                return handleGuiCommand(sender);
            case "spawn":
                return handleSpawnCommand(sender, args);
            case "edit":
                return handleEditCommand(sender, args);
            case "reload":
                return handleReloadCommand(sender);
            // Unknown subcommands still return true, so Bukkit shows this message rather than its
            // own usage text.
            default:
                sender.sendMessage(ColorUtils.colorize(getPrefix() + "&cUnknown subcommand. Use /ztrain for help."));
                return true;
        }
    }

    private boolean handleGuiCommand(CommandSender sender) {
        // Console senders are refused because the admin menu is opened for a Player.
        if (!(sender instanceof Player)) {
            sender.sendMessage(ColorUtils.colorize(getPrefix() + "&cThis command can only be used by players."));
            return true;
        }
        
        Player player = (Player) sender;
        plugin.getGuiManager().openAdminGUI(player);
        return true;
    }

    private boolean handleSpawnCommand(CommandSender sender, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ColorUtils.colorize(getPrefix() + "&cThis command can only be used by players."));
            return true;
        }
        
        // The player check comes first, so the console is told the command is player-only even
        // when it holds ztrain.spawn.
        if (!sender.hasPermission("ztrain.spawn")) {
            sender.sendMessage(ColorUtils.colorize(getPrefix() + "&cYou don't have permission to use this command."));
            return true;
        }
        
        if (args.length < 2) {
            sender.sendMessage(ColorUtils.colorize(getPrefix() + "&cUsage: /ztrain spawn <mob>"));
            sender.sendMessage(ColorUtils.colorize(getPrefix() + "&eFormat: <category>/<mob_key>"));
            sender.sendMessage(ColorUtils.colorize(getPrefix() + "&eExample: /ztrain spawn zombies/zombie"));
            return true;
        }
        
        String mobPath = args[1];
        // String.split drops trailing empty strings: 'zombies/zombie' gives two parts and passes;
        // 'zombies' and 'zombies/' give one part and 'a/b/c' gives three, and all of these are
        // rejected below; '/zombie' gives an empty category plus 'zombie' and passes the check.
        String[] pathParts = mobPath.split("/");
        
        if (pathParts.length != 2) {
            sender.sendMessage(ColorUtils.colorize(getPrefix() + "&cInvalid mob format. Use <category>/<mob_key>"));
            sender.sendMessage(ColorUtils.colorize(getPrefix() + "&eExample: /ztrain spawn zombies/zombie"));
            return true;
        }
        
        String category = pathParts[0];
        String mobKey = pathParts[1];
        
        Player player = (Player) sender;
        // This handler sends no message after the call and does not check the category or key
        // itself; both are passed on exactly as typed.
        plugin.getMobManager().spawnMob(player, category, mobKey);
        
        return true;
    }

    private boolean handleEditCommand(CommandSender sender, String[] args) {
        if (!sender.hasPermission("ztrain.edit")) {
            sender.sendMessage(ColorUtils.colorize(getPrefix() + "&cYou don't have permission to use this command."));
            return true;
        }
        
        sender.sendMessage(ColorUtils.colorize(getPrefix() + "&eThe mob editing feature is not yet implemented."));
        return true;
    }

    private boolean handleReloadCommand(CommandSender sender) {
        if (!sender.hasPermission("ztrain.reload")) {
            sender.sendMessage(ColorUtils.colorize(getPrefix() + "&cYou don't have permission to use this command."));
            return true;
        }
        
        // Re-reads config.yml, gui.yml and mobs.yml and replaces the GUIConfig and MobConfig
        // wrappers; unlike startup loading, it does not copy a default file back for one that was
        // deleted.
        plugin.getConfigManager().reloadConfigurations();
        sender.sendMessage(ColorUtils.colorize(getPrefix() + "&aAll plugin configurations have been reloaded!"));
        return true;
    }

    private void showHelp(CommandSender sender) {
        sender.sendMessage(ColorUtils.colorize("&8&m----------------------------------------"));
        sender.sendMessage(ColorUtils.colorize("&c&lAzTrain &7- &fAdmin Commands"));
        sender.sendMessage(ColorUtils.colorize("&8&m----------------------------------------"));
        sender.sendMessage(ColorUtils.colorize("&e/ztrain gui &7- Open admin menu"));
        sender.sendMessage(ColorUtils.colorize("&e/ztrain spawn <category>/<mob> &7- Spawn a specific mob"));
        sender.sendMessage(ColorUtils.colorize("&e/ztrain edit <mob> &7- Edit mob settings (not implemented)"));
        sender.sendMessage(ColorUtils.colorize("&e/ztrain reload &7- Reload all configurations"));
        sender.sendMessage(ColorUtils.colorize("&8&m----------------------------------------"));
    }

    private String getPrefix() {
        // Same lookup as in TrainCommand; it is read per message, so a reload changes the prefix
        // at once.
        return plugin.getConfigManager().getConfig().getString("settings.prefix", "&7[&cAzTrain&7] ");
    }
}
