/*
 * Shows the auction channels as a list whose rows are rebound when the channel data or the player
 * layout changes. While the fragment is resumed it is joined to the hub's channels-overview group
 * and asks the activity-scoped auctions view model to reload auctions, and onPause leaves that
 * group again. Channel updates go to ChannelsObserver. Player state changes go to it as well, and
 * then the whole adapter is redrawn.
 */
package cx.amber.gemporia.appauctions

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cx.amber.auctionslibdata.viewmodels.AuctionsViewModel
import app.auction.ui.ChannelAdapter
import channellist.ChannelsScreen
import app.auctions.ui.BindingFactory
import app.auctions.ui.ChannelsObserver
import app.auctions.ui.ClickHandler
import channels.ChannelListViewModel
import binding.ListPanelBinding
import cx.amber.gemporia.core.data.network.sockets.SignalRAuctionHub
import cx.amber.gemporia.core.extensions.viewLifecycleLazy
import app.auctions.ui.BaseDealsFragment
import uk.co.gemtv.appauctions.R

class FragmentAuctionsChannels : BaseDealsFragment(R.layout.fragment_auctions_channels), ChannelsScreen {

    /**
     * Built once for each view lifecycle by BindingFactory, and the cast fails if it returns any
     * type other than ListPanelBinding.
     */
    val viewBinding3 by viewLifecycleLazy { BindingFactory(1, this).invoke() as ListPanelBinding }
    private val viewBinding get() = viewBinding3
    val auctionsViewModel by activityViewModels<AuctionsViewModel>()
    val playerViewModel by activityViewModels<ChannelListViewModel>()
    val channelsAdapter = ChannelAdapter(this)
    private val channelsObserver = ChannelsObserver(this)



    override fun onResume() {
        super.onResume()
        SignalRAuctionHub.INSTANCE.joinGroupChannelsOverview()
        auctionsViewModel.loadAuctions("")
    }

    override fun onPause() {
        super.onPause()
        SignalRAuctionHub.INSTANCE.leaveGroupChannelsOverview()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Item animations are turned off, so full redraws of the list do not animate every row.
        viewBinding.recyclerView.itemAnimator = null
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.recyclerView.adapter = channelsAdapter

        viewBinding3.actionButton.setOnClickListener(ClickHandler(4, this))

        auctionsViewModel.channels.observe(viewLifecycleOwner) { result ->
            channelsObserver.onChannelsChanged(result)
        }
        playerViewModel.playerState.observe(viewLifecycleOwner) {
            channelsObserver.onPlayerLayoutChanged(it)
            // A full redraw follows the observer so that every row is rebound for the new player
            // layout.
            channelsAdapter.notifyDataSetChanged()
        }
    }

}
