/*
 * Shows one page of grouped collection cards in a grid whose column count comes from a resource
 * and is reapplied on configuration change. The binding is tied to the view lifecycle, while the
 * adapter lives as long as the fragment. The page index from the arguments is handed to a
 * SectionPageHandler, which observes groupedResults of the activity-scoped CardScanRepository for
 * as long as the view exists.
 */
package app.mycollection.ui2

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.mycollection.coroutines.CardScanRepository
import app.mycollection.ui.CollectionCardAdapter
import cx.amber.gemporia.core.extensions.viewLifecycleLazy
import cx.amber.mycollection2.adapters.layoutmanagers.CustomGridLayoutManager
import app.binding.ListBinding
import uk.co.gemtv.mycollection2.R

class MyCollectionSectionFragment : Fragment(R.layout.fragment_my_collection_section) {
    val viewBinding by viewLifecycleLazy { ViewBindingFactory(9, this)() as ListBinding }
    @JvmField val viewModel = activityViewModels<CardScanRepository>()
    val adapter = CollectionCardAdapter(CollectionFragmentRef(1, this))
    /**
     * Set in onViewCreated; a configuration change reaching onConfigurationChanged before that
     * would throw on this lateinit.
     */
    private lateinit var gridLayoutManager: CustomGridLayoutManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        gridLayoutManager =
            CustomGridLayoutManager(requireContext(), resources.getInteger(R.integer.my_jewllery_collection_column_count))

        viewBinding.apply {
            list!!.layoutManager = gridLayoutManager
            list!!.adapter = adapter


        }
        // A missing key yields -1 rather than null, so observation starts whenever arguments
        // exist; only null arguments skip it.
        val id = arguments?.getInt(
            "cx.amber.mycollection2.FragmentMyCollectionSection.bkMyCollectionSectionPageIndex", -1
        )
        id?.let { viewModel.value.groupedResults.observe(viewLifecycleOwner, LiveDataObserverAdapter(0, SectionPageHandler(it, this))) }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only the span count is refreshed; the same manager and adapter are kept.
        gridLayoutManager.spanCount = resources.getInteger(R.integer.my_jewllery_collection_column_count)
    }

    companion object
}
