/*
 * Lists more deals for the selected channel in a RecyclerView with a filter button, and tracks the
 * customer's demo requests. On view creation it wires up the list. If AuctionsViewModel holds no
 * products yet, it builds a search JSON from the channel, currency, language, delivery country and
 * customer id, then starts a search. It then observes the search results, requested demo items and
 * searching flag through MoreDealsLambda callbacks. onPause records the list position, and the
 * filter button only raises the showFilter flag.
 */
package cx.amber.gemporia.appauctions

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import timber.log.Timber

import com.google.gson.JsonObject
import com.google.gson.JsonParser

import app.auctions.ui.BindingFactory
import app.auctions.ui.SwitchingObserver
import binding.ButtonListBinding
import cx.amber.gemporia.core.extensions.viewLifecycleLazy

import app.session.SessionViewModel

import app.auctions.ui.MoreDealsLambda

import app.auction.ui.ProductListAdapter
import app.auction.ui.ProductSelectionListener

import uk.co.gemtv.appauctions.R

import cx.amber.auctionslibdata.viewmodels.AuctionsViewModel
import cx.amber.auctionslibdata.viewmodels.ProductDetailsViewModel

class FragmentMoreDealsRequestDemo: Fragment(R.layout.fragment_moredeals_requestdemo), View.OnClickListener, ProductSelectionListener {
    val viewBinding by viewLifecycleLazy { BindingFactory(11, this).invoke() as ButtonListBinding }
    val auctionsViewModel: AuctionsViewModel by activityViewModels()
    val channelViewModel: ProductDetailsViewModel by activityViewModels()
    private val userViewModel: SessionViewModel by activityViewModels()
    val resultsAdapter: ProductListAdapter = ProductListAdapter()
    private val filterLayoutHelper = ConstraintSet()
    private val filterInflater = ConstraintSet()

    override fun onPause() {
        // Stores the adapter position of the first visible item, not a pixel offset, in the
        // activity-scoped saved state. It falls back to 0 when the layout manager is not a
        // LinearLayoutManager.
        auctionsViewModel.savedState[kMoreDealsScrollY] = (viewBinding.recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // PREVENT keeps RecyclerView from applying its own restored scroll state to this adapter
        // while the policy is in force.
        resultsAdapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT
        // Takes the current constraints of the root, which must be a ConstraintLayout or the cast
        // throws, and then those defined in the filter layout file.
        filterLayoutHelper.clone(view as ConstraintLayout)
        filterInflater.clone(requireContext(), R.layout.fragment_moredeals_requestdemo_filter)
        viewBinding.filterButton.setOnClickListener(this)
        val layoutManager = WrapContentLinearLayoutManager(requireContext())
        viewBinding.recyclerView.layoutManager = layoutManager
        viewBinding.recyclerView.adapter = resultsAdapter
        // The scroll listener gets the same layout manager instance that the recycler uses.
        viewBinding.recyclerView.addOnScrollListener(LayoutManagerBinding(layoutManager, this))
        resultsAdapter.selectionListener = this
        val currentProducts = auctionsViewModel.products.value ?: emptyList()
        // A new search runs only when no products are cached, so returning to this screen keeps
        // the earlier results.
        if (currentProducts.isEmpty()) {
            auctionsViewModel.selectedChannel.value.let { channel ->
                val (_, channelId, websiteId) = channel ?: return@let
                // Both the request and channel id fields carry channelId. The search asks for page
                // 1, with 24 products per page and image size 100.
                val searchOptions = hashMapOf(kCurrencyId to auctionsViewModel.getCurrencyId(),
                    kLanguageId to auctionsViewModel.getLanguageId(),
                    kDeliveryCountryId to auctionsViewModel.getDeliveryCountryId(),
                    kRequestChannelId to channelId,
                    kChannelId to channelId,
                    kWebsiteId to websiteId,
                    kCurrentPage to 1,
                    kProductsPerPage to kPerPage,
                    kCustomerId to userViewModel.userId,
                    kImageSize to kFlexibleImageSize
                )
                // The map's toString() form is read by Gson's lenient parser
                auctionsViewModel.setSearchJson(JsonParser.parseString(searchOptions.toString()) as JsonObject)
            }
            auctionsViewModel.performSearch(false)
        }
        auctionsViewModel.productSearchResponseProducts.observe(viewLifecycleOwner, SwitchingObserver(1, MoreDealsLambda(1, this)))
        channelViewModel.getRequestedDemoItems().observe(viewLifecycleOwner, SwitchingObserver(2, MoreDealsLambda(2, this)))
        auctionsViewModel.isRequestDemoSearching.observe(viewLifecycleOwner, SwitchingObserver(3, MoreDealsLambda(3, this)))
        // Demo requests are fetched on every view creation, but only when a channel is selected.
        auctionsViewModel.selectedChannel.value?.let { ch -> channelViewModel.getDemoRequestsForCustomer(ch.channelId) }
    }

    // Swallows index errors that RecyclerView can throw while laying out children.
    class WrapContentLinearLayoutManager(context: Context) : LinearLayoutManager(context) { override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) { try { super.onLayoutChildren(recycler, state) } catch (e: IndexOutOfBoundsException) { Timber.d("HANDLED: index out of bounds error: $e") } } }
    /**
     * Only the filter button is registered with this listener; it asks for the filter by setting
     * showFilter, and this fragment does no layout change itself.
     */
    override fun onClick(view: View) {
        if (view == viewBinding.filterButton) {
            auctionsViewModel.showFilter.value = true
        }
    }

    companion object {
        private const val kCurrencyId = "currencyID"
        private const val kLanguageId = "languageID"
        private const val kDeliveryCountryId = "deliveryCountryID"
        private const val kRequestChannelId = "requestChannelID"
        private const val kChannelId = "channelID"
        private const val kWebsiteId = "websiteID"
        private const val kCurrentPage = "page"
        private const val kProductsPerPage = "productsPerPage"
        private const val kCustomerId = "customerID"
        private const val kImageSize = "imageSize"
        private const val kFlexibleImageSize = 100
        private const val kPerPage = 24
        /**
         * The key holds an item position, as written in onPause.
         */
        private const val kMoreDealsScrollY = "moreDealsScrollY"
    }

}
