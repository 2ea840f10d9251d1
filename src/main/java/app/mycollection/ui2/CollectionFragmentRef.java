/*
 * Stores a tab index and a fragment as a CollectionCardActions implementation, with no methods of
 * its own beyond keeping both values.
 */
package app.mycollection.ui2;

import androidx.fragment.app.Fragment;

import app.mycollection.ui.CollectionCardActions;

public final class CollectionFragmentRef implements CollectionCardActions {
    public final int tabIndex;
    public final Fragment fragmentManager;

    public CollectionFragmentRef(int tabIndex, Fragment fragmentManager) {
        this.tabIndex = tabIndex;
        this.fragmentManager = fragmentManager;
    }
}
