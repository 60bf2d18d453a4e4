package org.bukkit.plugin;

/**
 * Stand-in for the Bukkit API (not the real server): a service's registered provider.
 */
public class RegisteredServiceProvider<T> {

    private final T provider;

    public RegisteredServiceProvider(T provider) {
        this.provider = provider;
    }

    public T getProvider() {
        return provider;
    }
}
