package cx.amber.mycollection2

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.SimpleItemAnimator
import app.mycollection.ui.CollectionCardAdapter
import analytics.Analytics
import cx.amber.gemporia.core.extensions.viewLifecycleLazy
import cx.amber.mycollection2.adapters.layoutmanagers.CustomGridLayoutManager
import cx.amber.mycollection2.databinding.FragmentMyJewellery2CollectionBinding
import logging.AppLogger
import app.session.SessionViewModel
import uk.co.gemtv.mycollection2.R
import app.mycollection.coroutines.CardScanRepository

class FragmentMyCollection : Fragment(R.layout.fragment_my_jewellery2_collection) {

    val viewBinding by viewLifecycleLazy { FragmentMyJewellery2CollectionBinding.bind(requireView()) }

    /**
     * Assigned in onViewCreated; reading it earlier throws.
     */
    lateinit var gridLayoutManager: CustomGridLayoutManager

    private val viewModel by activityViewModels<CardScanRepository>()

    private val filterViewModel by activityViewModels<SessionViewModel>()

    // Create the RecyclerView adapter
    private val adapter = CollectionCardAdapter { activity?.startPostponedEnterTransition() }

    override fun onStart() {
        super.onStart()
        try {
            // Started here as well as from the adapter's callback, so the transition is not left
            // postponed if that callback never runs. A RuntimeException is only logged.
            activity?.startPostponedEnterTransition()
        } catch (e: RuntimeException) {
            AppLogger.log("could not startPostponedEnterTransmission")
        }
    }

    /**
     * searchedItems and collectionItems both feed one adapter, so the grid shows whichever list
     * was emitted last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        Analytics.firebaseAnalytics?.let {
            val params = Bundle()
            params.putString("screen_name", "MyCollectionFull")
            params.putString("screen_class", null)
            it.logEvent("screen_view", params)
        }

        // Initialize the grid layout
        gridLayoutManager =
            CustomGridLayoutManager(requireContext(), resources.getInteger(R.integer.my_jewllery_collection_column_count))

        //register for menu options in actionbar
        requireActivity().addMenuProvider(object : MenuProvider {
            // Adds no items. The provider is removed when the view lifecycle ends.
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false
        }, viewLifecycleOwner)

        // Wires the list only while it has no adapter. Change animations are off, so items updated
        // by submitList rebind in place rather than cross-fade.
        if (viewBinding.list.adapter == null) {
            viewBinding.list.layoutManager = gridLayoutManager
            viewBinding.list.adapter = adapter
            (viewBinding.list.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }

        // Handle search updates
        viewModel.searchedItems.observe(viewLifecycleOwner) { adapter.submitList(it) }
        // Handle collection updates
        viewModel.collectionItems.observe(viewLifecycleOwner) { adapter.submitList(it) }
    }

}
