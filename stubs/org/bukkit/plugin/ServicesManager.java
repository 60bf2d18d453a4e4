package org.bukkit.plugin;

/**
 * Stand-in for the Bukkit API (not the real server): the services that plug-ins provide, such as
 * Vault's Economy.
 */
public interface ServicesManager {

    /**
     * Returns the provider registered for the service, or null if there is none.
     */
    <T> RegisteredServiceProvider<T> getRegistration(Class<T> service);
}
