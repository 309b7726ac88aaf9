/*
 * Wraps one StartupConfig created together with the holder.
 */
package app.startup;

public final class StartupHolder {
    public final StartupConfig startup = new StartupConfig();
}
