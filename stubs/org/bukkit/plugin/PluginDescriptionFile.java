// Stand-in for the Bukkit API: what a plug-in's plugin.yml declares.
package org.bukkit.plugin;

import java.io.Reader;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

/**
 * A plug-in's name, version, main class, commands and permissions, read from plugin.yml.
 */
public class PluginDescriptionFile {

    private final String name;
    private final String version;
    private final String main;
    private final Set<String> commands = new LinkedHashSet<>();
    private final Set<String> defaultPermissions = new LinkedHashSet<>();

    /**
     * Read plugin.yml. Permission names hold dots, so the file is read as plain maps.
     */
    public PluginDescriptionFile(Reader reader) {
        Map<?, ?> yml = new Yaml().load(reader);
        name = String.valueOf(yml.get("name"));
        version = String.valueOf(yml.get("version"));
        main = String.valueOf(yml.get("main"));
        if (yml.get("commands") instanceof Map<?, ?> declared) {
            declared.keySet().forEach(command -> commands.add(String.valueOf(command).toLowerCase()));
        }
        if (yml.get("permissions") instanceof Map<?, ?> permissions) {
            permissions.forEach((permission, settings) -> {
                if (settings instanceof Map<?, ?> map && "true".equals(String.valueOf(map.get("default")))) {
                    defaultPermissions.add(String.valueOf(permission));
                }
            });
        }
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getMain() {
        return main;
    }

    public Set<String> getCommands() {
        return commands;
    }

    /**
     * The permissions that everyone holds: those with "default: true".
     */
    public Set<String> getDefaultPermissions() {
        return defaultPermissions;
    }
}
