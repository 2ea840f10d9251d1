/*
 * Shows deal sections as tabs over a ViewPager2. Each time the view is created, it builds a fresh
 * pager adapter and links the tabs to it with TabLayoutMediator. It then observes the selected
 * channel, the sections, the demo filter flag and the shared layout, and asks for the sections
 * with an empty argument. When the view is destroyed, it writes the current page index into the
 * view model's saved state.
 */
package cx.amber.gemporia.appauctions

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import binding.TabsBinding
import com.google.android.material.tabs.TabLayoutMediator
import cx.amber.gemporia.core.data.network.models.AmberLiveChannel
import cx.amber.gemporia.core.extensions.viewLifecycleLazy

import app.auctions.ui.BindingFactory
import app.auctions.ui.DealsPagerAdapter
import app.auctions.ui.MoreAuctionsLambda
import auctionsui.ObserverAdapter
import app.auctions.ui.SwitchingObserver
import app.auctions.ui.ResultCallback
import cx.amber.auctionslibdata.viewmodels.AuctionsDataViewModel
import cx.amber.auctionslibdata.viewmodels.AuctionsViewModel
import appstate.ChannelListViewModel

import uk.co.gemtv.appauctions.R

class FragmentAuctionsMoreDeals : Fragment(R.layout.fragment_auctions_more_deals) {
    lateinit var pagerAdapter2: DealsPagerAdapter
    var liveChannel: AmberLiveChannel? = null
    @JvmField var isFirstLoad = false
    val viewBinding: TabsBinding by viewLifecycleLazy { BindingFactory(6, this).invoke() as TabsBinding }
    val auctionsViewModel: AuctionsViewModel by activityViewModels()
    val sharedViewModel: ChannelListViewModel by activityViewModels()

    override fun onDestroyView() {
        val viewModel: AuctionsDataViewModel = auctionsViewModel
        // Read before super.onDestroyView() so that the pager is read while the view still exists.
        viewModel.savedState["moreAuctionsSelectedTabIndex"] = viewBinding.viewPager.currentItem
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        isFirstLoad = false
        // A new adapter is built for each view; reading pagerAdapter2 before the first
        // onViewCreated throws UninitializedPropertyAccessException.
        pagerAdapter2 = DealsPagerAdapter(this)
        // Lets ViewPager2 save and restore its own state, including the current page, with the
        // view hierarchy.
        viewBinding.viewPager.isSaveEnabled = true
        viewBinding.viewPager.setAdapter(pagerAdapter2)
        // TabLayoutMediator.attach() needs the pager's adapter to be set already, so this must
        // stay after setAdapter.
        TabLayoutMediator(viewBinding.tabLayout, viewBinding.viewPager, ResultCallback(4, this)).attach()
        auctionsViewModel.selectedChannel.observe(viewLifecycleOwner, SwitchingObserver(18, MoreAuctionsLambda(0, this)))
        auctionsViewModel.moreAuctionsSections.observe(viewLifecycleOwner, SwitchingObserver(19, MoreAuctionsLambda(1, this)))
        auctionsViewModel.isRequestDemoFilterShowing.observe(viewLifecycleOwner, SwitchingObserver(20, MoreAuctionsLambda(2, this)))
        sharedViewModel.layout.observe(viewLifecycleOwner, SwitchingObserver(21, MoreAuctionsLambda(3, this)))
        // Called after the observers are registered, on every view creation.
        auctionsViewModel.getMoreAuctionsSections("")
    }
}
