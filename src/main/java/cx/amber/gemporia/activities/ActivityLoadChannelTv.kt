/*
 * Shows a white-tinted spinner while it waits for a live channel, then opens ActivityMainTv with
 * that channel and finishes. The activity and its added fragment share one activity-scoped
 * AuctionsViewModel. The activity fetches the channels once, and the fragment asks again while
 * none is live. A channel passed in under bkChannel is preferred if it is live in the new list.
 * Otherwise the first live channel is used.
 */
package cx.amber.gemporia.activities

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import cx.amber.auctionslibdata.databinding.ActivityLoadAuctionChannelBinding
import cx.amber.auctionslibdata.viewmodels.AuctionsViewModel
import cx.amber.gemporia.FragmentTvAuctionsLoadChannel
import cx.amber.gemporia.R
import cx.amber.gemporia.core.data.network.models.AmberLiveChannel

class ActivityLoadChannelTv : AppCompatActivity() {
  private var _binding: ActivityLoadAuctionChannelBinding? = null
  /**
   * Valid only between onCreate and onDestroy. Reading it after onDestroy clears _binding throws.
   */
  private val viewBinding get() = _binding!!
  private val viewModel: AuctionsViewModel by viewModels()
  
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    _binding = ActivityLoadAuctionChannelBinding.inflate(layoutInflater)
    setContentView(viewBinding.root)
    viewBinding.loadChannelPbActivity.indeterminateDrawable.setColorFilter(
      PorterDuffColorFilter(
        ContextCompat.getColor(this, R.color.white),
        PorterDuff.Mode.SRC_ATOP
      )
    )
    // while no channel is live, the wait screen asks for the channels again every 5 s
    if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(android.R.id.content, FragmentTvAuctionsLoadChannel()).commit()
    viewModel.getChannels("")
    viewModel.channels.observe(this) { channels: List<AmberLiveChannel> ->
      val currentChannel = intent?.getParcelableExtra<AmberLiveChannel>(bkChannel)
      // For example, the intent carries channel id 7, and the list holds 7 not live and 9 live.
      // Then backupChannel is null, and the loop below picks 9.
      val backupChannel =
        if (currentChannel != null) channels.firstOrNull { it.channelId == currentChannel.channelId && it.isLive } else null
      if (backupChannel != null) {
        val intent = Intent(this, ActivityMainTv::class.java).apply {
          putExtra(bkChannel, backupChannel as Parcelable)
        }
        viewModel.clearAllChannels()
        startActivity(intent)
        finish()
        return@observe
      }
      // This is the fallback: the first live channel in list order. If none is live, nothing
      // happens here, and the fragment's delayed poll fetches the list again.
      for (channel in channels) {
        if (channel.isLive) {
          val intent = Intent(this, ActivityMainTv::class.java).apply {
            putExtra(bkChannel, channel as Parcelable)
          }
          viewModel.clearAllChannels()
          startActivity(intent)
          finish()
          break
        }
      }
    }
  }
  
  override fun onDestroy() {
    _binding = null
    super.onDestroy()
  }
  
  companion object {
    const val bkChannel = "cx.amber.gemporia.activities.ActivityLoadChannelTv.bkChannel"
  }
}
