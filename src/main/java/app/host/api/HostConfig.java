package app.host.api;

/**
 * Settings that the host gives the engine's plug-in: remote config values by key, the config server and the
 * version (the user's token) it works with.
 */
public interface HostConfig {
    String getString(String key);

    String getConfig();

    String getVersion();
}
