/*
 * Declares an app's name, package, enabled flag and a check for its game processes.
 */
package app.gametime;

public interface AppPackageInfo {
    String getAppName();

    String getPackageName();

    boolean isGameProcess(String processName);

    boolean isEnabled();
}
