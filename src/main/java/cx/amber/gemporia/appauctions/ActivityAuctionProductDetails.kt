package cx.amber.gemporia.appauctions

import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.viewModels
import cx.amber.auctionslibdata.viewmodels.ProductDetailsViewModel
import appstate.ChannelListViewModel
import playerlayout.DisplayMode
import app.auctions.ui.AuctionBaseActivity
import uk.co.gemtv.appauctions.R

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
                DisplayMode.Landscape
            } else {
                DisplayMode.Portrait
            }
        playerViewModel.setMode(orientation)

        setContentView(R.layout.activity_auction_product_details)
        // The details are the primary navigation fragment, so Back closes the zoom on their back
        // stack first, as in the live screen's nav host.
        supportFragmentManager.findFragmentById(R.id.apd_f_details)?.let {
            supportFragmentManager.beginTransaction().setPrimaryNavigationFragment(it).commit()
        }
        // add the action bar to the activity - basic access to title and back button
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.show()

        // the product id follows the '#' of the opening link
        intent?.let {
            if (it.data != null) {
                val segments = it.data.toString().split("#")
                segments.getOrNull(1)?.toIntOrNull()?.let { productId ->
                    productDetailsViewModel.makeProductDetailsRequest(productId, "", productDetailsViewModel.selectedWebsiteId)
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
