package app.auctions.ui

import android.view.MenuItem
import androidx.navigation.fragment.NavHostFragment
import cx.amber.gemporia.appauctions.ActivityLiveAuctions2
import ui.player.MenuItemActionListener
import uk.co.gemtv.appauctions.R

/**
 *  * Side menu listener for [ActivityLiveAuctions2].
 *  *
 *  * onMenuItemSelected:   for the menu item, update the side menu views; otherwise mark the
 *  *                       side menu navigation as open and navigate to the chosen destination.
 *  * onMenuItemUnselected: for the menu item, update the side menu layout; otherwise mark the
 *  *                       side menu navigation as closed.
 */
class NavigationMenuListener(
    private val activity: ActivityLiveAuctions2
) : MenuItemActionListener {

    override fun onMenuItemSelected(item: MenuItem?) {
        // This runs on every selection, including the menu item, so a missing nav host fragment
        // makes the cast throw.
        val navController = NavHostFragment.findNavController(
            (activity.supportFragmentManager.findFragmentById(R.id.auctions_f_navhost) as NavHostFragment)
        )
        when (item?.itemId) {
            R.id.men_auctions_menu -> {
                // binding!! throws if the activity's binding is null.
                activity.binding!!.drawer.open()
            }

            else -> {
                val viewModel = activity.auctionViewModelHolder
                // The flag is set and refreshState runs before any navigation check, so the state
                // shows open even when nothing is navigated.
                viewModel.savedState["isSideMenuNavigationOpen"] = true
                viewModel.refresh()
                // Selecting the destination already shown skips navigation, but the flag above
                // stays set.
                if (navController.currentDestination?.id != item?.itemId) {
                    when (item?.itemId) {
                        // Navigate only when popping back to the live screen fails
                        R.id.men_auctions_live -> if (!navController.popBackStack(R.id.men_auctions_live, false)) {
                            navController.navigate(
                                R.id.men_auctions_live,
                                null, null, null
                            )
                        }

                        // Ids not listed here fall through without navigating.
                        R.id.men_auctions_channels -> navController.navigate(
                            R.id.men_auctions_channels,
                            null, null, null
                        )

                        R.id.men_auctions_more -> navController.navigate(
                            R.id.men_auctions_more,
                            null, null, null
                        )

                        R.id.men_auctions_msgstudio -> navController.navigate(
                            R.id.men_auctions_msgstudio,
                            null,
                            null,
                            null
                        )
                    }
                }
            }
        }

    }

    /**
     * For the menu item the flag is left unchanged; only the layout is touched.
     */
    override fun onMenuItemUnselected(item: MenuItem?) {
        if (item?.itemId == R.id.men_auctions_menu) {
            activity.binding!!.drawer.close()
        } else {
            val viewModel = activity.auctionViewModelHolder
            viewModel.savedState["isSideMenuNavigationOpen"] = false
            viewModel.refresh()
        }
    }
}
