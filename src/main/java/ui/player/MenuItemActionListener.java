/*
 * Callbacks for when a menu item becomes selected or unselected.
 */
package ui.player;

import android.view.MenuItem;

public interface MenuItemActionListener {
    void onMenuItemSelected(MenuItem item);

    void onMenuItemUnselected(MenuItem item);
}
