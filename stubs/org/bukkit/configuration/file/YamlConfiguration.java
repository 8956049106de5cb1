package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** Stand-in for Bukkit's YamlConfiguration (API 1.16.5), read with SnakeYAML; keys are read as strings. */
public class YamlConfiguration extends FileConfiguration {

    public static YamlConfiguration loadConfiguration(File file) {
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            return loadConfiguration(reader);
        } catch (IOException e) {
            return new YamlConfiguration();
        }
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        final YamlConfiguration config = new YamlConfiguration();
        // Malformed YAML throws SnakeYAML's YAMLException here; Bukkit logs such errors and
        // returns an empty configuration.
        final Object data = new Yaml().load(reader);
        if (data instanceof Map) {
            config.root = strings((Map<?, ?>) data);
        }
        return config;
    }

    private static Map<String, Object> strings(Map<?, ?> map) {
        final Map<String, Object> result = new LinkedHashMap<>();
        map.forEach((key, value) -> result.put(String.valueOf(key), value instanceof Map ? strings((Map<?, ?>) value) : value));
        return result;
    }
}
