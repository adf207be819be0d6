// Stand-in for the Bukkit API: the order in which handlers receive an event.
package org.bukkit.event;

/**
 * Handler priorities; handlers are called from LOWEST to MONITOR.
 */
public enum EventPriority {
    LOWEST,
    LOW,
    NORMAL,
    HIGH,
    HIGHEST,
    MONITOR
}
