package cx.amber.gemporia.appauctions

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cx.amber.auctionslibdata.viewmodels.AuctionsViewModel
import app.auction.ui.ChannelAdapter
import channellist.ChannelsScreen
import channels.ChannelListViewModel
import cx.amber.gemporia.appauctions.databinding.FragmentAuctionsChannelsBinding
import cx.amber.gemporia.core.data.network.sockets.SignalRAuctionHub
import cx.amber.gemporia.core.extensions.viewLifecycleLazy
import app.auctions.ui.BaseDealsFragment
import uk.co.gemtv.appauctions.R

class FragmentAuctionsChannels : BaseDealsFragment(R.layout.fragment_auctions_channels), ChannelsScreen {

    private val viewBinding by viewLifecycleLazy { FragmentAuctionsChannelsBinding.bind(requireView()) }
    private val auctionsViewModel by activityViewModels<AuctionsViewModel>()
    private val playerViewModel by activityViewModels<ChannelListViewModel>()
    private val channelsAdapter = ChannelAdapter(this)



    override fun onResume() {
        super.onResume()
        SignalRAuctionHub.joinGroupChannelsOverview()
        auctionsViewModel.loadAuctions("")
    }

    override fun onPause() {
        super.onPause()
        SignalRAuctionHub.leaveGroupChannelsOverview()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.recyclerView.itemAnimator = null
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.recyclerView.adapter = channelsAdapter

        viewBinding.actionButton.setOnClickListener { openSettings() }

        auctionsViewModel.channels.observe(viewLifecycleOwner) { result ->
            channelsAdapter.submitList(result.getOrNull())
        }
        playerViewModel.playerState.observe(viewLifecycleOwner) {
            channelsAdapter.notifyDataSetChanged()
        }
    }

}
