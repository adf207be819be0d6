// Stand-in for the Bukkit API: something that happened on the server.
package org.bukkit.event;

/**
 * An event, passed to each listener's handler for it.
 */
public abstract class Event {
}
