/*
 * Receives the bottom navigation item that was selected.
 */
package app.main.nav;

public interface NavItemCallback {
    void onItemSelected(MainBottomNavItem mainBottomNavigationItem);
}
