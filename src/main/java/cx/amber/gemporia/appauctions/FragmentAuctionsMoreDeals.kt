package cx.amber.gemporia.appauctions

import android.os.Bundle
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.y_2

import cx.amber.gemporia.appauctions.databinding.FragmentAuctionsMoreDealsBinding
import cx.amber.gemporia.core.data.network.models.AmberLiveChannel
import cx.amber.gemporia.core.data.network.sockets.AuctionViewModel
import cx.amber.gemporia.core.extensions.viewLifecycleLazy

import h9.n_2

import app.auctions.ui.BindingFactory
import app.auctions.ui.DealsPagerAdapter
import app.auctions.ui.MoreAuctionsLambda
import auctionsui.ObserverAdapter
import app.auctions.ui.ResultCallback
import cx.amber.auctionslibdata.viewmodels.AuctionsDataViewModel
import cx.amber.auctionslibdata.viewmodels.AuctionsViewModel
import appstate.ChannelListViewModel

import uk.co.gemtv.appauctions.R

class FragmentAuctionsMoreDeals : y_2(R.layout.fragment_auctions_more_deals) {
    lateinit var pagerAdapter2: DealsPagerAdapter
    var liveChannel: AmberLiveChannel? = null
    var isFirstLoad = false
    val viewBinding: FragmentAuctionsMoreDealsBinding by viewLifecycleLazy(BindingFactory(6, this))
    val auctionsViewModel: AuctionsViewModel by activityViewModels()
    private val sharedViewModel: ChannelListViewModel by activityViewModels()
    private val socketViewModel: AuctionViewModel by activityViewModels()

    /**
     * Saves the pager's current tab in the activity-scoped view model's saved state, so the index
     * outlives this view.
     */
    override fun P() {
        val viewModel: AuctionsDataViewModel = auctionsViewModel
        viewModel.savedStateHandle.d("moreAuctionsSelectedTabIndex", viewBinding.dealsPager.currentItem)
        f0_3 = true
    }

    override fun V(view: View, bundle: Bundle?) {
        // Cleared on every view creation, so each new view starts from the first-load path.
        isFirstLoad = false
        pagerAdapter2 = DealsPagerAdapter(this)
        // Lets the pager save and restore its own state with the view hierarchy.
        viewBinding.dealsPager.isSaveEnabled = true
        viewBinding.dealsPager.setAdapter(pagerAdapter2)
        n_2(viewBinding.dealsTabs, viewBinding.dealsPager, ResultCallback(4, this)).a()
        auctionsViewModel.selectedChannel.e(z(), ObserverAdapter(18, MoreAuctionsLambda(this, 0)))
        auctionsViewModel.moreDeals.e(z(), ObserverAdapter(19, MoreAuctionsLambda(this, 1)))
        auctionsViewModel.dealsRefreshState.e(z(), ObserverAdapter(20, MoreAuctionsLambda(this, 2)))
        sharedViewModel.layoutEvents.e(z(), ObserverAdapter(21, MoreAuctionsLambda(this, 3)))
        socketViewModel.socketEvents.e(z(), ObserverAdapter(22, MoreAuctionsLambda(this, 4)))
        // Deals are requested after every observer above is registered, so the result reaches all
        // of them. The request is repeated on each view creation.
        auctionsViewModel.loadMoreDeals("")
    }
}
