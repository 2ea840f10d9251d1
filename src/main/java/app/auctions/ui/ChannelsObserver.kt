/*
 * Pushes channel-list and player-layout updates into the channels fragment's views. Each call
 * reads the fragment's binding, adapter and player view model directly, so the fragment's view
 * must exist when either method runs.
 */
package app.auctions.ui

import android.view.View
import cx.amber.gemporia.appauctions.FragmentAuctionsChannels
import cx.amber.gemporia.core.data.network.models.AmberLiveChannel
import app.player.PlayerLayout
import app.player.ScreenOrientation

class ChannelsObserver(private val channelsFragment: FragmentAuctionsChannels) {

    fun onChannelsChanged(channels: List<AmberLiveChannel>) {
        channelsFragment.viewBinding3.emptyView.visibility = if (channels.isEmpty()) View.INVISIBLE else View.VISIBLE
        channelsFragment.channelsAdapter.submitList(channels.map{ it.copy() })
    }

    fun onPlayerLayoutChanged(playerLayout: PlayerLayout?) {
        // A null layout is looked up in hiddenLayouts like any other value.
        channelsFragment.viewBinding3.frame.visibility = if (channelsFragment.playerViewModel.orientation() == ScreenOrientation.Portrait
            && !channelsFragment.playerViewModel.hiddenLayouts.contains(playerLayout)) View.VISIBLE else View.GONE
    }
}
