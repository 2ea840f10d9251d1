package cx.amber.gemporia.appauctions

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.auctions.AuctionsViewModel
import cx.amber.gemporia.appauctions.databinding.ActivityLoadAuctionChannelBinding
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

        auctionsViewModel.loadAuctions("")

        auctionsViewModel.channels.observe(this) { result ->
            if (result.exceptionOrNull() != null) {
                World.handleAppException(result.exceptionOrNull()!!, this, hostScreen = StageStartActivity)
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
