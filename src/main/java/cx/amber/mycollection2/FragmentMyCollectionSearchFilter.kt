/*
 * Drives the search-and-filter screen. It sets the title, logs a screen view and clears any text
 * query left on the shared filter. It then wires five views to click listeners and three check
 * boxes to check listeners, and binds eleven LiveData sources to handler objects. Filter state
 * lives in the activity-scoped CardScanRepository and scan data in the activity-scoped
 * QrScannerViewModel, so any fragment of the same activity that obtains these models sees the same
 * values. Every observer uses the view lifecycle owner, so it detaches when the view is destroyed
 * and is registered afresh on the next onViewCreated.
 */
package cx.amber.mycollection2

import android.os.Bundle
import android.view.View
import android.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SearchFilterBinding
import app.cart.CartTracker
import cx.amber.gemporia.core.extensions.viewLifecycleLazy
import app.search.JewellerySearchFilter
import app.mycollection.ui2.CollectionMenuProvider
import app.mycollection.ui2.FilterOptionAdapter
import app.mycollection.ui2.LiveDataObserverAdapter
import app.mycollection.ui2.QrScannerFragment
import app.mycollection.ui2.SearchFilterCheckListener
import app.mycollection.ui2.SearchFilterClickListener
import app.mycollection.ui2.SearchFilterHandler
import app.mycollection.ui2.ViewBindingFactory
import uk.co.gemtv.mycollection2.R
import app.mycollection.coroutines.CardScanRepository
import app.mycollection.coroutines.QrScannerViewModel

class FragmentMyCollectionSearchFilter : Fragment(R.layout.fragment_my_jewellery2_search_filter) {

    val viewBinding by viewLifecycleLazy { ViewBindingFactory(7, this)() as SearchFilterBinding }

    val viewModel by activityViewModels<CardScanRepository>()

    val filterViewModel by activityViewModels<QrScannerViewModel>()

    @JvmField var searchView: SearchView? = null

    @JvmField val filterStateHolder = QrScannerFragment()

    /**
     * Created once per fragment instance and attached to each new filterOptionsList in
     * onViewCreated.
     */
    val filterAdapter = FilterOptionAdapter(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        CartTracker.firebaseAnalytics?.let {
            val params = Bundle()
            params.putString("screen_name", "MyCollectionSearchFilter")
            params.putString("screen_class", null)
            it.logEvent("screen_view", params)
        }

        activity?.setTitle(R.string.search_and_filter)

        //register for menu options in actionbar
        requireActivity().addMenuProvider(CollectionMenuProvider(1, this), viewLifecycleOwner)


        (viewModel.searchFilter.value as JewellerySearchFilter?)?.let {
            // Mutates the current filter in place and republishes it, so each new view starts with
            // no text query. Nothing happens when no filter has been set, and a value of another
            // type makes the cast throw.
            it.query = ""
            viewModel.updateFilter(it)
        }


        viewBinding.filterOptionsList.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.filterOptionsList.adapter = filterAdapter
        viewBinding.searchButton.setOnClickListener(SearchFilterClickListener(this, 0))
        viewBinding.startQrButton.setOnClickListener(SearchFilterClickListener(this, 1))
        viewBinding.sortBy.setOnClickListener(SearchFilterClickListener(this, 2))
        viewBinding.viewOnMapButton.setOnClickListener(SearchFilterClickListener(this, 3))
        viewBinding.groupBy.setOnClickListener(SearchFilterClickListener(this, 4))
        // These listeners are installed before the observers below register, so an isChecked
        // change made from an observer callback already reaches them.
        viewBinding.includeAccentCheck.setOnCheckedChangeListener(SearchFilterCheckListener(0, this))
        viewBinding.includeOutOfStockCheck.setOnCheckedChangeListener(SearchFilterCheckListener(1, this))
        viewBinding.showHiddenCheck.setOnCheckedChangeListener(SearchFilterCheckListener(2, this))

        val owner = viewLifecycleOwner
        viewModel.searchResults.observe(owner, LiveDataObserverAdapter(0, SearchFilterHandler(this, 0)))
        // Unlike the other sources, this one comes from a DAO query call, which is made again each
        // time the view is created.
        viewModel.collectionDao.unownedItemsCount().observe(owner, LiveDataObserverAdapter(1, SearchFilterHandler(this, 1)))
        viewModel.jewelleryTypes.observe(owner, LiveDataObserverAdapter(2, SearchFilterHandler(this, 2)))
        viewModel.gemstones.observe(owner, LiveDataObserverAdapter(3, SearchFilterHandler(this, 3)))
        viewModel.collections.observe(owner, LiveDataObserverAdapter(4, SearchFilterHandler(this, 4)))
        viewModel.metals.observe(owner, LiveDataObserverAdapter(5, SearchFilterHandler(this, 5)))
        viewModel.origins.observe(owner, LiveDataObserverAdapter(6, SearchFilterHandler(this, 6)))
        // Registered after the query reset above, so the handler's first delivery is the filter
        // with its query already emptied.
        viewModel.searchFilter.observe(owner, LiveDataObserverAdapter(7, SearchFilterHandler(this, 7)))
        filterViewModel.scanData.observe(owner, LiveDataObserverAdapter(8, SearchFilterHandler(this, 8)))
        viewModel.itemsLiveData.observe(owner, LiveDataObserverAdapter(9, SearchFilterHandler(this, 9)))
        viewModel.loadingProgress.observe(owner, LiveDataObserverAdapter(10, SearchFilterHandler(this, 10)))
    }

}
