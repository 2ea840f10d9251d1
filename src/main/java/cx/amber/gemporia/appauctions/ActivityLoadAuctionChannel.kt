package cx.amber.gemporia.appauctions

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import cx.amber.auctionslibdata.databinding.ActivityLoadAuctionChannelBinding
import cx.amber.auctionslibdata.viewmodels.AuctionsViewModel
import cx.amber.gemporia.core.data.network.models.AmberLiveChannel
import uk.co.gemtv.appauctions.R

class ActivityLoadAuctionChannel : AppCompatActivity() {

    private var binding: ActivityLoadAuctionChannelBinding? = null
    private val auctionsViewModel: AuctionsViewModel by viewModels<AuctionsViewModel>()

    /**
     * onCreate activity method.
     *
     * @param savedInstanceState The previously saved state, usually null unless re-fetching state
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLoadAuctionChannelBinding.bind(layoutInflater.inflate(R.layout.activity_load_auction_channel, null, false)).also { setContentView(it.root)}
        binding!!.let { bind ->
            val progressDrawable: Drawable = bind.loadChannelPbActivity.indeterminateDrawable
            progressDrawable.setColorFilter(
                PorterDuffColorFilter(
                    ContextCompat.getColor(
                        this,
                        uk.co.gemtv.R.color.white
                    ), PorterDuff.Mode.SRC_ATOP
                )
            )
        }

        auctionsViewModel.getChannels("")

        auctionsViewModel.channels.observe(this) { channels ->
            onChannelsLoaded2(channels)
        }
    }

    /**
     * Handle activity type being live auctions & channel list loaded.
     */
    @Suppress("DEPRECATION")
    fun onChannelsLoaded2(data: List<AmberLiveChannel>) {

      /* Corner case, if channel is provided, but not available, we load into another channel */
      val providedChannel: AmberLiveChannel? =
            intent?.getParcelableExtra<AmberLiveChannel>(
                  "cx.amber.gemporia.appauctions.ActivityLiveAuctions.BK_CHANNEL"
            )

      // The provided channel is used only if a live channel with the same id is in the list.
      // Otherwise the first live channel in list order is used. Both open the live screen,
      // ActivityLiveAuctions2, started by class name like the module's other screens.
      if (providedChannel != null) {
         val data2 =
               data.firstOrNull {
                  it.channelId == providedChannel.channelId &&
                        it.isLive
               }
         if (data2 != null) {
            Intent().setClassName(this, "cx.amber.gemporia.appauctions.ActivityLiveAuctions2").apply {
               putExtra("cx.amber.gemporia.appauctions.ActivityLiveAuctions.BK_CHANNEL", data2)
            }.also {
               startActivity(it)
               finish()
            }
            return
         }
      }

      /* Get the first live channel to go to */
      data.forEach { channel ->
         if (channel.isLive) {
            Intent().setClassName(this, "cx.amber.gemporia.appauctions.ActivityLiveAuctions2").apply {
               putExtra("cx.amber.gemporia.appauctions.ActivityLiveAuctions.BK_CHANNEL", channel)
            }.also {
               startActivity(it)
               finish()
            }
            // If no channel is live, nothing is started and this activity stays open.
            return
         }
      }
    }

    /**
     * onDestroy activity method.
     */
    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }
}
