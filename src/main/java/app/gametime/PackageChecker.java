/*
 * Pairs a package name with an enabled flag.
 */
package app.gametime;

public interface PackageChecker {
    boolean isEnabled();

    String packageName();
}
