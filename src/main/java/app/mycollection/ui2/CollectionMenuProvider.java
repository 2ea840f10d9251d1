/*
 * One MenuProvider class serves two screens, and kind chooses which one: kind 0 drives the
 * collection screen and any other kind drives the search-filter screen. onCreateMenu inflates the
 * matching menu. For the collection, it shows the search item only when nothing sits below the
 * fragment on the navigation back stack. For the filter screen, it restores the current query into
 * the SearchView and attaches listeners. onMenuItemSelected acts only for kind 0. The fragment is
 * cast to the type that matches kind without a check, so a mismatched pair throws
 * ClassCastException at the first callback.
 */
package app.mycollection.ui2;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.SearchView;

import androidx.fragment.app.Fragment;

import app.search.JewellerySearchFilter;
import app.session.SessionViewModel;
import cx.amber.mycollection2.FragmentMyCollection;
import cx.amber.mycollection2.FragmentMyCollectionSearchFilter;
import androidx.core.view.MenuProvider;
import androidx.navigation.fragment.NavHostFragment;

import uk.co.gemtv.mycollection2.R;

public final class CollectionMenuProvider implements MenuProvider {
    /**
     * 0 requires a FragmentMyCollection; every other value requires a
     * FragmentMyCollectionSearchFilter.
     */
    public final int kind;
    public final Fragment fragment;

    public CollectionMenuProvider(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * Kind 0 returns true only for the search item while logged in. Any other kind handles no
     * item and leaves every one to other handlers.
     */
    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        switch (this.kind) {
            case 0:
                if (menuItem.getItemId() == R.id.men_myjcollection_search) {
                    FragmentMyCollection fragmentMyCollection = (FragmentMyCollection) this.fragment;
                    // When the user is logged out the click falls through to return false, leaving
                    // the search item for other handlers.
                    if (((SessionViewModel) fragmentMyCollection.sessionViewModel.getValue()).isLoggedIn()) {
                        // Go back to the search screen if it is already on the stack, else open it.
                        if (!NavHostFragment.findNavController(fragmentMyCollection).popBackStack(R.id.fragmentMyJewellery2SearchFilter, false)) {
                            NavHostFragment.findNavController(fragmentMyCollection)
                                    .navigate(R.id.action_fragmentMyJewellery2Collection_to_fragmentMyJewellery2SearchFilter,
                                    null, null, null);
                        }
                        // The click counts as handled whether the back stack was popped or a new
                        // navigation was started.
                        return true;
                    }
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public final void onPrepareMenu(Menu menu) {}

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        int kind = this.kind;
        Fragment fragment = this.fragment;
        switch (kind) {
            case 0:
                menuInflater.inflate(R.menu.men_my_jewellery_collection, menu);
                FragmentMyCollection fragmentMyCollection = (FragmentMyCollection) fragment;
                MenuItem findItem = menu.findItem(R.id.men_myjcollection_search);
                boolean visible;
                // The search item is visible only when the collection screen is the bottom of the
                // back stack; when it was reached from another screen, the item is hidden.
                if (NavHostFragment.findNavController(fragmentMyCollection).getPreviousBackStackEntry() == null) {
                    visible = true;
                } else {
                    visible = false;
                }
                findItem.setVisible(visible);
                return;
            default:
                menuInflater.inflate(R.menu.men_my_jewellery_search_filter, menu);
                MenuItem findItem2 = menu.findItem(R.id.men_myj_search_search);
                // A missing search item, or an action view that is not a SearchView, leaves
                // searchView null, and all of the wiring below is skipped.
                SearchView searchView = null;
                View actionView;
                if (findItem2 != null) {
                    actionView = findItem2.getActionView();
                } else {
                    actionView = null;
                }
                if (actionView instanceof SearchView) {
                    searchView = (SearchView) actionView;
                }
                if (searchView != null) {
                    FragmentMyCollectionSearchFilter fragmentMyCollectionSearchFilter = (FragmentMyCollectionSearchFilter) fragment;
                    // The fragment keeps this SearchView, so later code on the fragment works on
                    // the same instance that is configured here.
                    fragmentMyCollectionSearchFilter.searchView = searchView;
                    searchView.setIconifiedByDefault(false);
                    searchView.setQueryHint(fragmentMyCollectionSearchFilter.getResources().getString(R.string.my_jewellery_search_hint));
                    JewellerySearchFilter searchFilter = (JewellerySearchFilter) fragmentMyCollectionSearchFilter.getViewModel().getSearchFilter().getValue();
                    String str;
                    // With no filter, or a filter whose query is null, the box starts empty.
                    if (searchFilter == null || (str = searchFilter.query) == null) {
                        str = "";
                    }
                    // Passing false fills in the text without submitting it. Because the listeners
                    // are attached only afterwards, restoring the saved query does not reach
                    // SearchQueryListener.
                    searchView.setQuery(str, false);
                    searchView.setOnQueryTextListener(new SearchQueryListener(fragmentMyCollectionSearchFilter));
                    searchView.setOnSuggestionListener(new MyCollectionSuggestionListener(searchView, fragmentMyCollectionSearchFilter));
                }
                return;
        }
    }

    @Override
    public final void onMenuClosed(Menu menu) {}
}
