/*
 * Routes values observed by the search filter fragment to its views, keyed by mode. List-carrying
 * modes go through apply: mode 0 shows a result count, modes 2 to 6 each refresh one filter row,
 * and mode 9 builds a suggestions cursor for the search view. The other modes hide the
 * out-of-stock checkbox on a zero count, sync the whole filter form from a filter object, act on
 * scanned text, or show the progress bar.
 */
package app.mycollection.ui2

import android.database.MatrixCursor
import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.mycollection.coroutines.giftCardScanAnalytics
import app.mycollection.ui.SearchCursorAdapter
import app.search.JewellerySearchFilter
import app.search.SearchSuggestion
import cx.amber.mycollection2.FragmentMyCollectionSearchFilter
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import uk.co.gemtv.mycollection2.R

/**
 * Observer lambda for [FragmentMyCollectionSearchFilter]; [mode] selects which observed value is handled.
 */
class SearchFilterHandler(
    val filter: FragmentMyCollectionSearchFilter,
    val mode: Int
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> apply(p1 as List<*>)
            1 -> {
                // A null count leaves the checkbox visible; only an explicit 0 hides it.
                val count = p1 as Int?
                filter.viewBinding.includeOutOfStockCheck.visibility =
                    if (count != null && count == 0) View.GONE else View.VISIBLE
            }
            2 -> apply(p1 as List<*>)
            3 -> apply(p1 as List<*>)
            4 -> apply(p1 as List<*>)
            5 -> apply(p1 as List<*>)
            6 -> apply(p1 as List<*>)
            7 -> {
                val filterBundle = p1 as JewellerySearchFilter
                // refreshes all five filter rows
                filter.filterAdapter.notifyItemRangeChanged(0, 5)
                // Passing false updates the search text without submitting it as a query.
                filter.searchView?.setQuery(filterBundle.query, false)

                // Nothing below is updated until a group-by value is available.
                val groupByParams = filter.resources.getStringArray(R.array.my_collection_group_by_params)
                // The enum's ordinal indexes the string array, so the array must list its entries
                // in the enum's declaration order.
                val groupByValue = filter.viewModel.groupBy.value
                if (groupByValue != null) {
                    filter.viewBinding.groupBy.text = groupByParams[groupByValue.ordinal]

                    val mySearchFilter = filter.viewModel.searchFilter.value
                    // sortCode is the sort direction's string form. It is empty when the filter or
                    // its direction is null.
                    val sb = StringBuilder()
                    if (mySearchFilter != null) {
                        mySearchFilter.sortByDirection?.let {
                            sb.append(it)
                        }
                    }
                    val sortCode = sb.toString()
                    val sortParamsArray = filter.resources.getStringArray(R.array.my_jewellery_search_sort_by_values_db_value)
                    // The label at the index where the db value matches is shown, so the two
                    // arrays must stay parallel. If nothing matches, the sort label keeps its
                    // previous text.
                    for (i in sortParamsArray.indices) {
                        if (sortCode == sortParamsArray[i]) {
                            filter.viewBinding.sortBy.text = filter.resources.getStringArray(R.array.my_jewellery_search_sort_by_values)[i]
                            break
                        }
                    }
                    // Each checkbox is written only when it differs from the matching flag in the
                    // observed filter.
                    if (filter.viewBinding.includeAccentCheck.isChecked != filterBundle.includeAccentStones) {
                        filter.viewBinding.includeAccentCheck.isChecked = filterBundle.includeAccentStones
                    }
                    if (filter.viewBinding.showHiddenCheck.isChecked != filterBundle.showHidden) {
                        filter.viewBinding.showHiddenCheck.isChecked = filterBundle.showHidden
                    }
                    if (filter.viewBinding.includeOutOfStockCheck.isChecked != filterBundle.includeOutOfStock) {
                        filter.viewBinding.includeOutOfStockCheck.isChecked = filterBundle.includeOutOfStock
                    }
                }
            }
            8 -> {
                val scannedText = p1 as String
                if (scannedText.isNotEmpty()) {
                    // Resetting scanData to empty marks the scan as consumed; an empty value is
                    // ignored by the check above.
                    filter.filterViewModel.scanData.value = ""
                    if (scannedText.startsWith("https://links.example/my/?id=") || scannedText.startsWith("links.example/my/?id=")) {
                        val bundle = Bundle()
                        // The token is everything after the last "?id=". For example, text ending
                        // in "?id=abc" yields "abc".
                        val lookupToken = scannedText.split("?id=").last()
                        val viewModel = filter.viewModel
                        // Analytics runs in the view model's scope, and navigation below does not
                        // wait for it.
                        viewModel.viewModelScope.launch { giftCardScanAnalytics(viewModel, lookupToken) }
                        bundle.putString("cx.amber.gemporia.myjewellery.ActivityMyJewelleryAuthCard.ikLookupToken", lookupToken)
                        // The action id is tried first. If the controller rejects it with either
                        // exception type, it navigates straight to the destination id with the
                        // same bundle.
                        try {
                            filter.findNavController().navigate(R.id.action_fragmentMyJewellery2SearchFilter_to_activityMyJewelleryAuthCard, bundle, null, null)
                        } catch(e:java.lang.IllegalStateException) {
                            // falls back to navigating to the destination directly
                            filter.findNavController().navigate(R.id.activityMyJewelleryAuthCard, bundle, null, null)
                        } catch(e:java.lang.IllegalArgumentException) {
                            filter.findNavController().navigate(R.id.activityMyJewelleryAuthCard, bundle, null, null)
                        }
                    } else if (scannedText.startsWith("https://links.example/gift/?shareToken=")) {
                        // The split gives exactly two parts only when the marker occurs once.
                        // Otherwise the claim token is left unchanged.
                        val tokens = scannedText.split("shareToken=")
                        if (tokens.size == 2) {
                            filter.viewModel.claimToken.value = tokens[1]
                        }
                    }
                }
            }
            9 -> apply(p1 as List<*>)
            else -> {
                // At 100 or more the container becomes INVISIBLE, which keeps its layout space.
                // The bar gets the value truncated toward zero, so 42.9 shows as 42.
                val progress = p1 as Double
                val progressContainer = filter.viewBinding.myCollectionFragmentSearchFilterProgressLl
                progressContainer.visibility = if (progress >= 100.0) View.INVISIBLE else View.VISIBLE
                filter.viewBinding.myCollectionFragmentSearchFilterProgressPb.progress = progress.toInt()
            }
        }
    }

    fun apply(body: List<*>) {
        when (mode) {
            // For example, a size of 1 gives "1 item", while 0 and 3 give "0 items" and "3 items".
            0 -> filter.viewBinding.resultCountTv.text =
                "${body.size} item${if (body.size != 1) "s" else ""}"
            // Modes 2 to 6 map to adapter positions 0 to 4, the same five rows that mode 7
            // refreshes together.
            2 -> filter.filterAdapter.notifyItemChanged(0)
            3 -> filter.filterAdapter.notifyItemChanged(1)
            4 -> filter.filterAdapter.notifyItemChanged(2)
            5 -> filter.filterAdapter.notifyItemChanged(3)
            6 -> filter.filterAdapter.notifyItemChanged(4)
            else -> {
                val cursor =
                    MatrixCursor(
                        arrayOf(
                            "_id",
                            "MyJewelleryID",
                            "LookupToken",
                            "ImageUrl",
                            "Title",
                            "ProductCode"
                        )
                    )
                // The row index becomes the _id column, which cursor adapters require. The values
                // follow the column order declared above.
                body.forEachIndexed { index, item ->
                    val suggestion = item as SearchSuggestion
                    cursor.addRow(
                        arrayOf(
                            index,
                            suggestion.myJewelleryId,
                            suggestion.lookupToken,
                            suggestion.imageUrl,
                            suggestion.title,
                            suggestion.productCode
                        )
                    )
                }
                // A new adapter is set on every emission. If searchView is null, no suggestions
                // are shown.
                filter.searchView?.setSuggestionsAdapter(
                    SearchCursorAdapter(filter.requireContext(), cursor)
                )
            }
        }
    }
}
