// Stand-in for the Bukkit API: a section of a configuration, read by dotted paths.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keys and values in file order; a nested map is a nested section. Paths are dotted, such as
 * "settings.max-mobs-per-player".
 */
public class ConfigurationSection {

    private final Map<String, Object> values = new LinkedHashMap<>();

    /**
     * Build a section from parsed values; keys become strings and nested maps become sections.
     */
    public ConfigurationSection(Map<?, ?> map) {
        map.forEach((key, value) -> values.put(String.valueOf(key),
                value instanceof Map ? new ConfigurationSection((Map<?, ?>) value) : value));
    }

    /**
     * The value at the path, or null when any part of the path is missing.
     */
    public Object get(String path) {
        ConfigurationSection section = this;
        String[] parts = path.split("\\.");
        for (int i = 0; i < parts.length - 1; i++) {
            Object child = section.values.get(parts[i]);
            if (!(child instanceof ConfigurationSection)) {
                return null;
            }
            section = (ConfigurationSection) child;
        }
        return section.values.get(parts[parts.length - 1]);
    }

    public boolean contains(String path) {
        return get(path) != null;
    }

    /**
     * The keys in file order; with deep set, the keys of nested sections follow as dotted paths.
     */
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        values.forEach((key, value) -> {
            keys.add(key);
            if (deep && value instanceof ConfigurationSection) {
                ((ConfigurationSection) value).getKeys(true).forEach(child -> keys.add(key + "." + child));
            }
        });
        return keys;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
    }

    public String getString(String path) {
        return getString(path, null);
    }

    public String getString(String path, String def) {
        Object value = get(path);
        return value != null ? value.toString() : def;
    }

    public int getInt(String path) {
        return getInt(path, 0);
    }

    public int getInt(String path, int def) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : def;
    }

    public double getDouble(String path) {
        return getDouble(path, 0.0);
    }

    public double getDouble(String path, double def) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : def;
    }

    public boolean getBoolean(String path) {
        return getBoolean(path, false);
    }

    public boolean getBoolean(String path, boolean def) {
        Object value = get(path);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    /**
     * The list at the path as strings; empty when the path holds no list.
     */
    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (get(path) instanceof List<?> items) {
            for (Object item : items) {
                if (item != null) {
                    list.add(item.toString());
                }
            }
        }
        return list;
    }

    /**
     * The values as plain nested maps, for writing out.
     */
    protected Map<String, Object> toMap() {
        Map<String, Object> map = new LinkedHashMap<>();
        values.forEach((key, value) -> map.put(key,
                value instanceof ConfigurationSection ? ((ConfigurationSection) value).toMap() : value));
        return map;
    }
}
