// Stand-in for the Bukkit API: a plug-in that a server loads.
package org.bukkit.plugin;

/**
 * A plug-in.
 */
public interface Plugin {

    String getName();

    PluginDescriptionFile getDescription();

    void onEnable();

    void onDisable();
}
