/*
 * Abstract Runnable with no members of its own, so each subclass supplies run.
 */
package app.ads.elnoto;

public abstract class NoopRunnable implements Runnable {
}
