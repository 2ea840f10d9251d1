/*
 * Serves as an activity-result callback, a navigation-bar listener and a tab configuration
 * strategy, with kind and the target cast deciding what each call does. For results, kind 0
 * answers a web file chooser, and kind 2 starts an in-app review after a successful flow. Any
 * other kind passes a chosen product variation back from a dialog. For tabs, kind 4 takes titles
 * from the more-deals pager's sections, and other kinds take them from a live-channel list passed
 * as target. Navigation selection ignores kind and always treats target as the live-auctions
 * activity.
 */
package app.auctions.ui

import android.app.Activity
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.play.core.review.ReviewManagerFactory
import cx.amber.auctionslibdata.network.models.AmberMoreAuctionSection
import cx.amber.gemporia.appauctions.ActivityAuthenticatedUrl
import cx.amber.gemporia.appauctions.ActivityLiveAuctions2
import cx.amber.gemporia.appauctions.FragmentAuctionsMoreDeals
import cx.amber.gemporia.core.data.network.models.AmberLiveChannel
import cx.amber.gemporia.core.data.network.models.AmberProductVariation
import uk.co.gemtv.appauctions.R

/** Activity result, navigation menu and tab title callbacks, selected by [kind]. */
class ResultCallback(val kind: Int, val target: Any) :
        ActivityResultCallback<ActivityResult>, NavigationBarView.OnItemSelectedListener, TabLayoutMediator.TabConfigurationStrategy {

   @Suppress("DEPRECATION")
   override fun onActivityResult(result: ActivityResult) {
      when (kind) {
         0 -> {
            // Web file-chooser result
            val activity = target as ActivityAuthenticatedUrl
            if (result.resultCode == Activity.RESULT_OK) {
               val uri = result.data?.data
               if (uri != null) {
                  activity.filePathCallback?.onReceiveValue(arrayOf(uri))
                  // Clearing the callback means it fires at most once per chooser. A cancelled or
                  // URI-less result answers it with null below.
                  activity.filePathCallback = null
               }
            }
            activity.filePathCallback?.onReceiveValue(null)
            activity.filePathCallback = null
         }
         2 -> {
            val activity = target as AuctionBaseActivity
            // A successful result triggers the in-app review flow
            if (result.resultCode == Activity.RESULT_OK &&
                  result.data?.getBooleanExtra(
                        "cx.amber.gemporia.core.AppNavUtil.kWasSuccessful",
                        false
                  ) == true
            ) {
               // The review flow is requested only when the result is OK and the success extra is
               // true; a missing extra defaults to false and skips it. The completion listener
               // receives both the manager and the activity.
               val reviewManager = ReviewManagerFactory.create(activity)
               reviewManager.requestReviewFlow()
                     .addOnCompleteListener(FilterReviewCallback(reviewManager, activity))
            }
         }
         else -> {
            val dialog = target as SelectVariationDialog
            if (result.resultCode == Activity.RESULT_OK) {
               // When the extra is missing, no selection is posted and the dialog stays open.
               val variation = result.data?.getParcelableExtra<AmberProductVariation>(
                     "cx.amber.gemporia.core.data.BundleKeys.variationResult"
               )
               if (variation != null) {
                  // A missing title falls back to "". A null parentSheet skips posting, but the
                  // dialog is still dismissed.
                  val productTitle = dialog.requireArguments().getString(
                        "cx.amber.gemporia.appauctions.DialogSelectVariation.BK_PRODUCT_TITLE",
                        ""
                  )
                  dialog.parentSheet?.postSelection(variation, productTitle)
                  dialog.dismiss()
               }
            }
         }
      }
   }

   @Suppress("UNCHECKED_CAST")
   override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
      when (kind) {
         4 -> {
            val fragment = target as FragmentAuctionsMoreDeals
            val adapter = fragment.pagerAdapter2
            // A position beyond the differ's current list gives an empty title instead of
            // throwing; for example, position 3 with 2 sections gives "". A null section name also
            // yields "".
            val sectionTitle =
                  adapter.differ.currentList.let {
                           if (position < it.size) it[position] as AmberMoreAuctionSection else null
                        }
                        ?.name
                        .orEmpty()
            tab.setText(sectionTitle)
         }
         else -> {
            val mLiveChannels = target as List<AmberLiveChannel>
            // This branch indexes directly, so the position must be within the channel list.
            tab.setText(mLiveChannels[position].channelName)
         }
      }
   }

   override fun onNavigationItemSelected(item: MenuItem): Boolean {
      val activity = target as ActivityLiveAuctions2
      // The drawer closes on every selection, before the current destination is checked.
      activity.binding!!.drawer.closeDrawers()
      val navController =
            (activity.supportFragmentManager.findFragmentById(R.id.auctions_f_navhost) as NavHostFragment)
                  .findNavController()
      // Reselecting the current destination only closes the drawer, and the item is still reported
      // as handled.
      if (navController.currentDestination?.id != item.itemId) {
         // Only the four known menu ids map to destinations, each to the same id. Any other id
         // returns false, which tells the navigation bar not to show the item as selected.
         val destinationId =
               when (item.itemId) {
                  R.id.men_auctions_live -> R.id.men_auctions_live
                  R.id.men_auctions_channels -> R.id.men_auctions_channels
                  R.id.men_auctions_msgstudio -> R.id.men_auctions_msgstudio
                  R.id.men_auctions_more -> R.id.men_auctions_more
                  else -> return false
               }
         if (destinationId == R.id.men_auctions_live) {
            // For the live destination, the controller pops back to an existing back-stack entry.
            // It navigates only when no such entry exists, so no second copy is pushed.
            if (!navController.popBackStack(R.id.men_auctions_live, false)) {
               navController.navigate(destinationId, null, null, null)
            }
         } else {
            navController.navigate(destinationId, null, null, null)
         }
      }
      return true
   }
}
