/*
 * Turns SearchView input in the collection search filter screen into filter updates on the
 * fragment's view model. A non-empty submit also logs the search, navigates to the results and
 * hides the keyboard. Both callbacks do nothing until loading progress is at least 100, and a null
 * progress counts as 0.
 */
package app.mycollection.ui2

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.SearchView
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.cart.CartTracker
import app.search.JewellerySearchFilter
import com.google.firebase.analytics.FirebaseAnalytics
import cx.amber.mycollection2.FragmentMyCollectionSearchFilter
import kotlinx.coroutines.launch
import uk.co.gemtv.mycollection2.R

class SearchQueryListener(private val fragment: FragmentMyCollectionSearchFilter)
    : SearchView.OnQueryTextListener {

    override fun onQueryTextChange(newText: String): Boolean {
        // queries are only applied once the progress value has reached 100
        if ((fragment.viewModel.loadingProgress.value as Double? ?: 0.0) >= 100.0) {
            // The current filter object is changed in place and passed back, so its other fields
            // are kept. A new default filter is used when none exists.
            var filter = fragment.viewModel.searchFilter.value as JewellerySearchFilter?
            if (filter == null) filter = JewellerySearchFilter()
            filter.query = newText
            val viewModel = fragment.viewModel
            // Here the update runs in a coroutine on the view model's scope, while submit calls
            // updateFilter directly.
            viewModel.viewModelScope.launch { viewModel.updateFilter(filter) }
        }
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        if ((fragment.viewModel.loadingProgress.value as Double? ?: 0.0) >= 100.0) {
            var filter = fragment.viewModel.searchFilter.value as JewellerySearchFilter?
            if (filter == null) filter = JewellerySearchFilter()
            // A null query clears the text. An empty query still updates the filter but skips
            // logging, navigation and keyboard hiding.
            filter.query = query ?: ""
            fragment.viewModel.updateFilter(filter)

            if (!query.isNullOrEmpty()) {

                CartTracker.firebaseAnalytics?.let {
                    val params = Bundle()
                    params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "MyCollectionSearch")
                    params.putString(FirebaseAnalytics.Param.SEARCH_TERM, query)
                    it.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, params)
                }
                try { fragment.findNavController().navigate(R.id.action_fragmentMyJewellery2SearchFilter_to_fragmentMyCollectionSearchResults, null, null, null) }
                catch (e: Exception) { fragment.findNavController().navigate(R.id.fragmentMyCollectionSearchResults, null, null, null) }

                val activity = fragment.activity

                if (activity != null) {
                    val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

                    val view = activity.currentFocus
                    if(view != null) {
                        val token = view.windowToken
                        if(token != null) {
                            // The keyboard is hidden only when a view has focus, that view has a
                            // window token and the input method is accepting text.
                            if (inputMethodManager.isAcceptingText)
                                inputMethodManager.hideSoftInputFromWindow(token, 0)
                        }
                    }
                }
            }
        }

        // Returning false lets SearchView go on with its default submit handling.
        return false
    }
}
