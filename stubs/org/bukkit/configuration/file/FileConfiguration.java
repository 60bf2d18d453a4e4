package org.bukkit.configuration.file;

import java.util.Map;

import org.bukkit.configuration.MemorySection;

/**
 * Stand-in for the Bukkit API (not the real server): a configuration read from a file.
 */
public abstract class FileConfiguration extends MemorySection {

    protected FileConfiguration(Map<?, ?> map) {
        super(map);
    }
}
