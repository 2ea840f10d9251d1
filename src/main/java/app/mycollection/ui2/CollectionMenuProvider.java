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
import wi.g_2;

import uk.co.gemtv.mycollection2.R;

/**
 * Menu provider for two screens. Kind 0 is the collection screen and any other kind is the
 * search-filter screen; fragment must be of the matching type, or the casts fail.
 */
public final class CollectionMenuProvider implements s0.u_2 {
    public final int kind;
    public final Fragment fragment;

    public CollectionMenuProvider(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * Kind 0 returns true only for the search item while logged in. Any other kind returns true
     * for every item.
     */
    @Override
    public final boolean a(MenuItem menuItem) {
        switch (this.kind) {
            case 0:
                if (menuItem.getItemId() == R.id.men_myjcollection_search) {
                    FragmentMyCollection fragmentMyCollection = (FragmentMyCollection) this.fragment;
                    if (((SessionViewModel) fragmentMyCollection.sessionViewModel.getValue()).isLoggedIn()) {
                        // Go back to the search screen if it is already on the stack, else open it.
                        if (!g_2.v(fragmentMyCollection).n(R.id.fragmentMyJewellery2SearchFilter, false)) {
                            g_2.v(fragmentMyCollection)
                                    .k(R.id.action_fragmentMyJewellery2Collection_to_fragmentMyJewellery2SearchFilter,
                                    null, null, null);
                        }
                        return true;
                    }
                }
                // Other items, and the search item while logged out, are left unhandled.
                return false;
            default:
                return true;
        }
    }

    @Override
    public final void b(Menu menu) {}

    @Override
    public final void c(Menu menu, MenuInflater menuInflater) {
        int kind = this.kind;
        Fragment fragment = this.fragment;
        switch (kind) {
            case 0:
                menuInflater.inflate(R.menu.men_my_jewellery_collection, menu);
                FragmentMyCollection fragmentMyCollection = (FragmentMyCollection) fragment;
                MenuItem findItem = menu.findItem(R.id.men_myjcollection_search);
                boolean visible;
                // The search item is visible only when this call returns null.
                if (g_2.v(fragmentMyCollection).i() == null) {
                    visible = true;
                } else {
                    visible = false;
                }
                findItem.setVisible(visible);
                return;
            default:
                // The SearchView is set up only if the inflated item carries one; otherwise the
                // menu stays as inflated.
                menuInflater.inflate(R.menu.men_my_jewellery_search_filter, menu);
                MenuItem findItem2 = menu.findItem(R.id.men_myj_search_search);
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
                    fragmentMyCollectionSearchFilter.searchView = searchView;
                    // Shown expanded rather than as an icon, pre-filled with the current filter's
                    // query, or an empty string when there is no filter or no query.
                    searchView.setIconifiedByDefault(false);
                    searchView.setQueryHint(fragmentMyCollectionSearchFilter.v().getString(R.string.my_jewellery_search_hint));
                    JewellerySearchFilter searchFilter = (JewellerySearchFilter) fragmentMyCollectionSearchFilter.getSearchViewModel().searchFilter.d();
                    String str;
                    if (searchFilter == null || (str = searchFilter.query) == null) {
                        str = "";
                    }
                    // false sets the text without submitting it, so restoring the query does not
                    // start a new search.
                    searchView.setQuery(str, false);
                    searchView.setOnQueryTextListener(new SearchQueryListener(fragmentMyCollectionSearchFilter));
                    searchView.setOnSuggestionListener(new MyCollectionSuggestionListener(searchView, fragmentMyCollectionSearchFilter));
                }
                return;
        }
    }

    @Override
    public final void d(Menu menu) {}
}
