/*
 * Single-method callback that runs one action with no arguments or result.
 */
package app.ad.adfree;

public interface ActionCallback {

    void onAction();
}
