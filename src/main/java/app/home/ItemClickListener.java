/*
 * Single-method callback, called with no arguments when an item is clicked.
 */
package app.home;

public interface ItemClickListener {
    void onClick();
}
