/*
 * Shows search results in a pager backed by the activity-scoped CardScanRepository. Three
 * observers pass the results, the grouping choice and the grouped results to SearchResultsHandler
 * objects. groupResults turns a flat result list into titled sections, using whatever grouping the
 * repository holds when it is called.
 */
package cx.amber.mycollection2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.binding.TabPagerBinding
import app.cart.CartTracker
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemSmallSearchable
import cx.amber.gemporia.core.extensions.viewLifecycleLazy
import grouping.GroupBy as ResultGrouping
import collection.parcel.MyCollectionItemSection
import app.mycollection.ui2.LiveDataObserverAdapter
import app.mycollection.ui2.SearchResultsHandler
import app.mycollection.ui2.SearchResultsPagerAdapter
import app.mycollection.ui2.ViewBindingFactory
import uk.co.gemtv.mycollection2.R
import app.mycollection.coroutines.CardScanRepository

class FragmentMyCollectionSearchResults : Fragment(R.layout.fragment_my_collection_search_results) {

    val viewBinding by viewLifecycleLazy { ViewBindingFactory(8, this)() as TabPagerBinding }

    val viewModel by activityViewModels<CardScanRepository>()

    /**
     * Reading this before the first onViewCreated throws UninitializedPropertyAccessException; a
     * new instance is set on each new pager.
     */
    lateinit var pagerAdapter: SearchResultsPagerAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        pagerAdapter = SearchResultsPagerAdapter(this)

        CartTracker.firebaseAnalytics?.let {
            val params = Bundle()
            params.putString("screen_name", "MyCollectionSearchResults")
            params.putString("screen_class", null)
            it.logEvent("screen_view", params)
        }

        viewBinding.pager.adapter = pagerAdapter


        // Handle search updates
        viewModel.loading.observe(viewLifecycleOwner) {
            // Swiping is blocked while loading is true and allowed again once it turns false.
            viewBinding.pager.isUserInputEnabled = !it
        }
        // New results are grouped, a grouping change regroups the current ones, and each grouping
        // becomes the tabs.
        viewModel.searchResults.observe(viewLifecycleOwner, LiveDataObserverAdapter(0, SearchResultsHandler(this, 0)))
        viewModel.groupBy.observe(viewLifecycleOwner, LiveDataObserverAdapter(1, SearchResultsHandler(this, 1)))
        viewModel.groupedResults.observe(viewLifecycleOwner, LiveDataObserverAdapter(2, SearchResultsHandler(this, 2)))
    }

    companion object {

        @JvmStatic
        fun groupResults(
            fragment: FragmentMyCollectionSearchResults,
            list: List<MyCollectionItemSmallSearchable>
        ): List<MyCollectionItemSection> {
            val sections = arrayListOf<MyCollectionItemSection>()
            // The grouping is read at call time, not passed in, so results follow the shared
            // repository's current value; a null grouping yields an empty list.
            val groupingType = fragment.viewModel.groupBy.value

            when (groupingType) {
                // One section titled "All Items" holding a copy of every item, even when the list
                // is empty; for example, three items give one section of three.
                ResultGrouping.NONE -> {

                    // list stays the same
                    sections.add(
                        MyCollectionItemSection(
                            "All Items",
                            ArrayList(list)
                        )
                    )
                }
                ResultGrouping.GEMSTONE -> {

                    // get distinct lead types
                    for (type in list.map { it.leadGemstone }.distinct()) {

                        sections.add(
                            MyCollectionItemSection(
                                type ?: "",
                                ArrayList(list.filter { it.leadGemstone == type })
                            )
                        )
                    }
                }
                ResultGrouping.COLLECTION -> {

                    // get distinct types
                    for (type in list.map { it.collection }.distinct()) {

                        sections.add(
                            MyCollectionItemSection(
                                type ?: "",
                                ArrayList(list.filter { it.collection == type })
                            )
                        )
                    }
                }
                ResultGrouping.J_TYPE -> {

                    // get distinct types
                    for (type in list.map { it.jewelleryType }.distinct()) {

                        sections.add(
                            MyCollectionItemSection(
                                type ?: "",
                                ArrayList(list.filter { it.jewelleryType == type })
                            )
                        )
                    }
                }
                ResultGrouping.METAL -> {

                    // get distinct types
                    for (type in list.map { it.metal }.distinct()) {

                        sections.add(
                            MyCollectionItemSection(
                                type ?: "",
                                ArrayList(list.filter { it.metal == type })
                            )
                        )
                    }
                }
                ResultGrouping.ORIGIN -> {

                    // get distinct types
                    for (type in list.map { it.origin }.distinct()) {

                        sections.add(
                            MyCollectionItemSection(
                                type ?: "",
                                ArrayList(list.filter { it.origin == type })
                            )
                        )
                    }
                }
                null -> Unit
            }

            // sortedBy returns a new list ordered by case-sensitive string comparison of titles,
            // so an empty title sorts first and uppercase comes before lowercase; the example
            // above ends as "", Amethyst, Ruby, and equal titles keep their order.
            return sections.sortedBy { it.title }
        }

    }
}
