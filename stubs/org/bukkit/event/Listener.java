// Stand-in for the Bukkit API: a class whose @EventHandler methods receive events.
package org.bukkit.event;

/**
 * Marks a class that holds event handlers.
 */
public interface Listener {
}
