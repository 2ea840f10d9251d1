package cx.amber.gemporia.appauctions

import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.viewModels
import cx.amber.auctionslibdata.viewmodels.ProductDetailsViewModel
import channels.ChannelListViewModel
import channels.OrientationMode
import cx.amber.gemporia.appauctions.databinding.ActivityAuctionProductDetailsBinding
import app.auctions.ui.AuctionBaseActivity

class ActivityAuctionProductDetails : AuctionBaseActivity() {

    val productDetailsViewModel by viewModels<ProductDetailsViewModel>()
    val playerViewModel by viewModels<ChannelListViewModel>()

    /**
     * onCreate activity method.
     *
     * @param savedInstanceState The previously saved state, usually null unless re-fetching state
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        playerViewModel.savedState["isVideoBlankerAllowedToShow"] = false
        playerViewModel.savedState["isLandscapeProductDetailsAllowed"] = true
        val orientation =
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                OrientationMode.Landscape
            } else {
                OrientationMode.Portrait
            }
        playerViewModel.orientation = orientation

        setContentView(ActivityAuctionProductDetailsBinding.inflate(layoutInflater).root)
        // add the action bar to the activity - basic access to title and back button
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.show()

        // the product id follows the '#' of the opening link
        intent?.let {
            if (it.data != null) {
                val segments = it.data.toString().split("#")
                segments.getOrNull(1)?.toIntOrNull()?.let { productId ->
                    productDetailsViewModel.selectAuction(productId, emptyList(), "")
                }
            }

        }
        playerViewModel.savedState["isVideoBlankerAllowedToShow"] = false
    }


    /**
     * onDestroy activity method.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
