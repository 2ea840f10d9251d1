package app.auctions.ui

import android.content.res.Configuration
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.cart.CartTracker
import app.player.PlayerLayout
import app.player.ScreenOrientation
import app.player.VideoStyle
import cx.amber.gemporia.appauctions.ActivityLiveAuctions2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import uk.co.gemtv.appauctions.R

/**
 * Keeps the title, bottom nav, player style and analytics screen name in step with every
 * destination change.
 */
class LiveAuctionsNavListener(private val activity: ActivityLiveAuctions2): NavController.OnDestinationChangedListener {
    /* This method is called whenever a navigation action completes a destination change */
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {

        // Show the live channel name in the title bar
        activity.supportActionBar?.title = activity.mainViewModel.liveChannel.value?.channelName ?: ""

        // Set the bottom nav visibility
        activity.auctionViewModelHolder.savedState["IsBottomNavShowing"] =
            (destination.id == R.id.men_auctions_live
                    || destination.id == R.id.men_auctions_channels
                    || activity.auctionViewModel2.orientation() == ScreenOrientation.Landscape)

        // Show/Hide the bottom nav bar
        activity.auctionViewModel2.savedState["IsBottomNavShowing"] = (
            activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT &&
                    !listOf(R.id.fragmentAuctionsProductDetails2).contains(destination.id)
        )

        // Select the correct item on the bottom nav bar. The item selected listener is removed meanwhile so the
        // selection does not trigger it
        activity.binding!!.bottomNav.setOnItemSelectedListener(null)
        // Only top-level menu destinations change the selection. Other destinations leave the
        // previous item highlighted.
        if (listOf(R.id.men_auctions_live, R.id.men_auctions_msgstudio, R.id.men_auctions_more, R.id.men_auctions_channels).contains(destination.id)) {
            activity.binding!!.bottomNav.selectedItemId = destination.id
        }
        activity.binding!!.bottomNav.setOnItemSelectedListener(activity.itemSelectListener)

        // Delayed call on the main view model
        activity.mainViewModel.hideEveryonePays(200L)

        // Set the player style
        activity.auctionViewModel2.apply {
            // Only the live screen gets full video, and every other screen gets the small top
            // player. reload() applies the new style.
            savedState["VideoStyle"] = when (destination.id == R.id.men_auctions_live) {
                true -> VideoStyle.Full
                false -> VideoStyle.SmallTop
            }
            reload()
        }

        // Highlight the current destination on the nav rail
        activity.binding!!.sideMenu.setSelectedIcon(destination.id)

        // Log the landscape full screen separate to other screens
        if (activity.auctionViewModel2.playerLayout.value == PlayerLayout.LandscapeFullVideoSideClosed) {
            logScreenView("LandscapeVideo")
        } else { // Log the analytics screen entry
            val navHostFragment = activity.supportFragmentManager.findFragmentById(R.id.auctions_f_navhost) as NavHostFragment
            navHostFragment.findNavController()
            // The suffix is appended to the screen name, e.g. "LiveAuction-Portrait". Unlisted
            // destinations log just the suffix, such as "-Landscape".
            val orientation = if (activity.auctionViewModel2.orientation() == ScreenOrientation.Landscape) "-Landscape" else "-Portrait"
            logScreenView(when (destination.id) {
                R.id.fragmentAuctionsProductDetails2 -> "ProductDetails$orientation"
                R.id.fragmentRequestDemoFilter -> "RequestDemoAuction$orientation"
                R.id.men_auctions_live -> "LiveAuction$orientation"
                R.id.men_auctions_channels -> "ChannelSelect$orientation"
                R.id.men_auctions_msgstudio -> "MessageStudio$orientation"
                R.id.men_auctions_more -> "MoreDeals$orientation"
                R.id.fragmentAuctionsTvSchedule -> "TvSchedule$orientation"
                else -> orientation
            })
        }
    }

    private fun logScreenView(screenName: String) {
        // Nothing is logged while analytics is unset.
        val analytics = CartTracker.firebaseAnalytics ?: return
        val bundle = Bundle()
        bundle.putString("screen_name", screenName)
        bundle.putString("screen_class", null)
        analytics.logEvent("screen_view", bundle)
    }
}
