// Stand-in for the Bukkit API: whoever runs a command.
package org.bukkit.command;

/**
 * A player or the server console.
 */
public interface CommandSender {

    void sendMessage(String message);

    boolean hasPermission(String name);
}
