/*
 * Callbacks for index, total, page and back/forward-state changes, all given as plain ints.
 */
package app.mgs.listener;

public interface MgsCountListener {
    void onIndexChanged(int index);
    void onCountUpdated(int total);
    void onPageChanged(int currentPage);

    void onStateChanged(boolean canGoBack, boolean canGoForward, int currentPage);
}
