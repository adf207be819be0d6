// Stand-in for the Bukkit API: the server with its plug-ins, scheduler, players and one flat world.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * The running server.
 */
public class Server {

    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final List<Player> onlinePlayers = new ArrayList<>();
    private final World world = new World();
    private final ConsoleCommandSender consoleSender = new ConsoleCommandSender();

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    /**
     * The players online now; the host adds and removes them as they join and leave.
     */
    public List<Player> getOnlinePlayers() {
        return onlinePlayers;
    }

    public World getWorld() {
        return world;
    }

    public ConsoleCommandSender getConsoleSender() {
        return consoleSender;
    }
}
