package cx.amber.mycollection2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import analytics.Analytics
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemSmallSearchable
import cx.amber.gemporia.core.extensions.viewLifecycleLazy
import cx.amber.mycollection2.databinding.FragmentMyCollectionSearchResultsBinding
import grouping.ResultGrouping
import collection.parcel.MyCollectionItemSection
import app.mycollection.ui2.SearchResultsPagerAdapter
import uk.co.gemtv.mycollection2.R
import app.mycollection.coroutines.CardScanRepository

class FragmentMyCollectionSearchResults : Fragment(R.layout.fragment_my_collection_search_results) {

    val viewBinding by viewLifecycleLazy { FragmentMyCollectionSearchResultsBinding.bind(requireView()) }

    val viewModel by activityViewModels<CardScanRepository>()

    lateinit var pagerAdapter: SearchResultsPagerAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        pagerAdapter = SearchResultsPagerAdapter(this)

        Analytics.firebaseAnalytics?.let {
            val params = Bundle()
            params.putString("screen_name", "MyCollectionSearchResults")
            params.putString("screen_class", null)
            it.logEvent("screen_view", params)
        }

        viewBinding.pager.adapter = pagerAdapter


        // Handle search updates
        viewModel.isLoading.observe(viewLifecycleOwner) {
            viewBinding.pager.isUserInputEnabled = !it
        }
        // NONE shows page 0 and every other grouping shows page 1, with a smooth scroll.
        viewModel.resultGrouping.observe(viewLifecycleOwner) {
            viewBinding.pager.setCurrentItem(
                when(it) {

                    ResultGrouping.NONE -> 0
                    else -> 1
                }, true)
        }
        // Results are regrouped only when they arrive; a later grouping change just moves the
        // pager.
        viewModel.searchResults.observe(viewLifecycleOwner) {
            pagerAdapter.submitList(groupResults(this, it))
        }
    }

    companion object {

        /**
         * Splits list into titled sections by the grouping read from the fragment's view model at
         * call time. Example: GEMSTONE with leadGemstone [Ruby, null, Ruby, Opal] gives sections
         * Ruby(2), ""(1) and Opal(1), sorted to "", Opal, Ruby. Null keys get an empty title, but
         * a real "" value still forms its own section. A null grouping returns an empty list. NONE
         * always gives one "All Items" section, even for an empty list.
         */
        @JvmStatic
        fun groupResults(
            fragment: FragmentMyCollectionSearchResults,
            list: List<MyCollectionItemSmallSearchable>
        ): List<MyCollectionItemSection> {
            val sections = arrayListOf<MyCollectionItemSection>()
            val groupingType = fragment.viewModel.resultGrouping.value

            when (groupingType) {
                ResultGrouping.NONE -> {

                    // list stays the same
                    sections.add(
                        MyCollectionItemSection(
                            "All Items",
                            ArrayList(list)
                        )
                    )
                }
                // Each group re-filters the whole list, so cost grows with groups times items.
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
                ResultGrouping.TYPE -> {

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

            // sortedBy is stable, so equal titles keep first-seen order.
            return sections.sortedBy { it.title }
        }

    }
}
