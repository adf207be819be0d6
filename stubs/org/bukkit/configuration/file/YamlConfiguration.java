// Stand-in for the Bukkit API: a YAML configuration, read and written through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * A configuration in YAML.
 */
public class YamlConfiguration extends FileConfiguration {

    /**
     * An empty configuration.
     */
    public YamlConfiguration() {
        this(Map.of());
    }

    private YamlConfiguration(Map<?, ?> map) {
        super(map);
    }

    /**
     * Read the file; a missing or malformed file is logged and gives an empty configuration.
     */
    public static YamlConfiguration loadConfiguration(File file) {
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            Object root = new Yaml().load(reader);
            return new YamlConfiguration(root instanceof Map ? (Map<?, ?>) root : Map.of());
        } catch (Exception e) {
            Logger.getLogger("Minecraft").log(Level.SEVERE, "Cannot load " + file, e);
            return new YamlConfiguration(Map.of());
        }
    }

    @Override
    public String saveToString() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return new Yaml(options).dump(toMap());
    }
}
