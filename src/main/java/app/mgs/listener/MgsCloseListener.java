/*
 * One no-argument callback, onClosed, for reporting a close.
 */
package app.mgs.listener;

public interface MgsCloseListener {
    void onClosed();
}
