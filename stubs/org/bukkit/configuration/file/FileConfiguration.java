// Stand-in for the Bukkit API: a configuration that is read from and saved to a file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

/**
 * A configuration backed by a file.
 */
public abstract class FileConfiguration extends ConfigurationSection {

    protected FileConfiguration(Map<?, ?> map) {
        super(map);
    }

    /**
     * The configuration as the file's text.
     */
    public abstract String saveToString();

    /**
     * Write the configuration to the file, creating its folder when needed.
     */
    public void save(File file) throws IOException {
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        Files.writeString(file.toPath(), saveToString(), StandardCharsets.UTF_8);
    }
}
