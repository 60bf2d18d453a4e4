package org.bukkit.configuration;

import java.util.List;

/**
 * Stand-in for the Bukkit API (not the real server): a section of a configuration, read by dotted
 * paths such as Display.name.
 */
public interface ConfigurationSection {

    ConfigurationSection getConfigurationSection(String path);

    String getString(String path);

    int getInt(String path);

    long getLong(String path);

    boolean getBoolean(String path);

    List<String> getStringList(String path);
}
