/*
 * Application lifecycle hooks for startup: context attach, creation and termination.
 */
package app.startup2;

public interface AppStartup {
    void terminate();

    void attachContext();

    void onCreate();
}
