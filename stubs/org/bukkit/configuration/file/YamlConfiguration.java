package org.bukkit.configuration.file;

import java.io.Reader;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Bukkit API (not the real server): a configuration read from YAML by SnakeYAML.
 */
public class YamlConfiguration extends FileConfiguration {

    private YamlConfiguration(Map<?, ?> map) {
        super(map);
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        // Bad YAML throws here, whereas Bukkit logs it and returns an empty configuration.
        Object data = new Yaml().load(reader);
        return new YamlConfiguration(data instanceof Map ? (Map<?, ?>) data : null);
    }
}
