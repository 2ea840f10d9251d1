/*
 * Turns observed search data into grouped sections and shows them in a tabbed pager. Modes 0 and 1
 * compute groupedResults in the view model from a flat item list. Other modes take the sections
 * list, rebuild the tab mediator and submit the sections to the pager adapter. The mediator field
 * is the only state kept between calls.
 */
package app.mycollection.ui2

import android.view.View
import androidx.navigation.fragment.findNavController
import collection.parcel.MyCollectionItemSection
import com.google.android.material.tabs.TabLayoutMediator
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemSmallSearchable
import cx.amber.mycollection2.FragmentMyCollectionSearchResults
import kotlin.jvm.internal.Lambda

/**
 * Observer lambda for [FragmentMyCollectionSearchResults]; [mode] selects which observed value is handled.
 */
class SearchResultsHandler(
    val results: FragmentMyCollectionSearchResults,
    val mode: Int
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    /**
     * Holds the current mediator so the next update can detach it before a new one is attached to
     * the same tabs and pager.
     */
    private var mediator: TabLayoutMediator? = null

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> apply(p1 as List<*>)
            1 -> {
                // When nothing is below this fragment on the back stack, the whole collection is
                // grouped; otherwise the search results are. The emitted value itself is not used.
                val source = if (results.findNavController().previousBackStackEntry == null) {
                    results.viewModel.collectionItems
                } else {
                    results.viewModel.searchResults
                }
                val items = source.value
                // A null source value leaves groupedResults unchanged.
                if (items != null) {
                    results.viewModel.groupedResults.value =
                        FragmentMyCollectionSearchResults.groupResults(results, items as List<MyCollectionItemSmallSearchable>)
                }
            }
            else -> apply(p1 as List<*>)
        }
    }

    fun apply(body: List<*>) {
        when (mode) {
            0 -> {
                results.viewModel.groupedResults.value =
                    FragmentMyCollectionSearchResults.groupResults(results, body as List<MyCollectionItemSmallSearchable>)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val sections = body as List<MyCollectionItemSection>
                // Tabs are shown only for two or more sections; a single section or none hides
                // them.
                results.viewBinding.tabs.visibility = if (sections.size > 1) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // The previous mediator is detached and a new one attached on every update; tab
                // titles come from the section the pager shows at each position.
                mediator?.detach()
                mediator = TabLayoutMediator(
                    results.viewBinding.tabs,
                    results.viewBinding.pager
                ) { tab, position -> tab.text = (results.pagerAdapter.differ.currentList[position] as MyCollectionItemSection).title }.also { it.attach() }

                // Each section is copied into a new MyCollectionItemSection with the same title
                // and items, so the differ receives a fresh list of fresh objects.
                results.pagerAdapter.differ.submitList(
                    ArrayList<MyCollectionItemSection>(sections.size).also { dest ->
                        for (i in sections.indices) {
                            val section = sections[i]
                            val title = section.title
                            val items = section.items
                            dest.add(
                                MyCollectionItemSection(
                                    title,
                                    items
                                )
                            )
                        }
                    }
                )
            }
        }
    }
}
