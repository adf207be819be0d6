// Stand-in for the Bukkit API: a command.
package org.bukkit.command;

/**
 * A command.
 */
public class Command {
}
