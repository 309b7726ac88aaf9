/*
 * Global mutable slot for a StartupConfig; it is null until assigned.
 */
package app.startup;

public final class StartupInstance {
    public static StartupConfig instance;
}
