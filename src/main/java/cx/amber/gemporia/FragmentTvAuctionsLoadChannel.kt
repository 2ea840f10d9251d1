package cx.amber.gemporia

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import cx.amber.auctionslibdata.viewmodels.AuctionsViewModel

class FragmentTvAuctionsLoadChannel : Fragment(R.layout.fragment_tv_auctions_load_channel) {
  private val viewModel: AuctionsViewModel by activityViewModels()
  private var channelHandler: Handler? = null
  
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    viewModel.channels.observe(viewLifecycleOwner) { channelList ->
      for (channel in channelList) {
        if (channel.isLive) {
          viewModel.setSelectedChannel(channel)
          break
        }
      }
      // No live channel yet: poll again after a delay
      if (viewModel.selectedChannel.value == null) {
        fetchChannelsLater()
      }
    }
  }
  
  override fun onResume() {
    super.onResume()
    // The activity asks first; the polling that onPause stopped starts again here, 5 s on.
    fetchChannelsLater()
  }
  
  override fun onPause() {
    super.onPause()
    channelHandler?.removeCallbacksAndMessages(null)
    channelHandler = null
  }
  
  /** Replaces any pending poll with one 5 s from now. */
  private fun fetchChannelsLater() {
    channelHandler?.removeCallbacksAndMessages(null)
    channelHandler = Handler(Looper.getMainLooper())
    channelHandler?.postDelayed({ fetchChannels() }, 5000L)
  }

  private fun fetchChannels() {
    if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED)
      viewModel.getChannels("")
  }
}
