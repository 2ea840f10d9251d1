/*
 * Dispatches one untyped callback value to one of four screens, using the integer kind given at
 * construction to pick the cast and the action. Kind 0 handles a basket API result for an
 * authenticated-url activity. Kind 1 forwards a channel list to a loading activity. Kind 2 shows
 * or hides a schedule fragment's frame based on player state, and any other kind fills a
 * more-deals fragment from its section list. Each branch casts both target and value without
 * checks, so the caller must pair each kind with the matching target type.
 */
package app.auctions.ui

import android.view.View
import android.widget.Toast
import cx.amber.auctionslibdata.network.models.AmberMoreAuctionSection
import cx.amber.gemporia.appauctions.ActivityAuthenticatedUrl
import cx.amber.gemporia.appauctions.ActivityLoadAuctionChannel
import cx.amber.gemporia.appauctions.FragmentAuctionsTvSchedule
import cx.amber.gemporia.core.data.network.models.AmberLiveChannel
import cx.amber.gemporia.core.data.network.models.ApiResult
import androidx.recyclerview.widget.AsyncListDiffer
import cx.amber.auctionslibdata.network.models.AmberAuctionData
import player.PlayerOrientation
import player.PlayerState
import uk.co.gemtv.appauctions.R

/** Apply result, channel-list and section-list callbacks, selected by [kind]. */
@Suppress("UNCHECKED_CAST")
class ChannelsCallback(val kind: Int, val target: Any) :
        (Any?) -> Unit {

   override fun invoke(p1: Any?) {
      when (kind) {
         0 -> {
            val result = p1 as ApiResult<*>?
            if (result != null) {
               val activity = target as ActivityAuthenticatedUrl
               // Only an error code of zero shows the added-to-basket toast and closes the
               // activity. A null result or any other code leaves the screen as it is.
               if (result.getErrorCode() == 0) {
                  Toast.makeText(activity, R.string.added_to_basket, Toast.LENGTH_SHORT).show()
                  activity.finish()
               }
            }
         }
         1 ->
            (this.target as ActivityLoadAuctionChannel).onChannelsLoaded2(
                  p1 as List<AmberLiveChannel>
            )
         2 -> {
            val state = p1 as PlayerState?
            val fragment = target as FragmentAuctionsTvSchedule
            // The frame is hidden when the player is not in portrait or when the state is in the
            // view model's hidden layouts. For example, portrait with a state outside that
            // collection gives VISIBLE.
            fragment.viewBinding.frame.visibility =
                  if (fragment.channelsViewModel.orientation() != PlayerOrientation.Portrait ||
                        fragment.channelsViewModel.hiddenLayouts.contains(state)
                  ) View.GONE else View.VISIBLE
         }
         else ->
            applySectionToUi(
                  this.target as MoreDealsFragment,
                  p1 as List<AmberMoreAuctionSection>
            )
      }
   }

   private fun applySectionToUi(fragment: MoreDealsFragment, data: List<AmberMoreAuctionSection>) {
      // getInt yields 0 when the key is absent, so a fragment without this argument shows the
      // first section.
      val index = fragment.requireArguments()
            .getInt("cx.amber.gemporia.appauctions.FragmentMoreDealsRecyclerViewBasic.BK_MORE_AUCTION_SECTION_INDEX")

      /* Important for scroll saving */
      val channelId =
            fragment.auctionsViewModel.selectedChannel.value?.channelId ?: 0
      // onStop saves the scroll position under this prefix. For example, channel 7 and index 2
      // give "7-2-", and no selected channel gives "0-2-".
      fragment.sectionKeyPrefix = "$channelId-$index-"

      // An index at or beyond the list size leaves every view and field untouched.
      if (index < data.size) {
         // The differ receives the results of each item's copy(). The runnable built with kind 1
         // is the commit callback that AsyncListDiffer runs once the new list is applied.
         val section = data[index]
         (fragment.adapter.differ as AsyncListDiffer<AmberAuctionData>).submitList(
               section.items.map { it.copy() },
               DeferredTaskRunnable(1, fragment)
         )
         fragment.pendingSection = "MoreDeals+Request_a_demo" + section.name.replace(" ", "_")

         // For a non-requestable section, only one of the title text and the list is visible: an
         // empty section shows the title, otherwise the list. Requestable sections leave both
         // views as they were.
         if (!section.isRequestable) {
            fragment.viewBinding.titleText.visibility =
                  if (section.items.isEmpty()) View.VISIBLE else View.INVISIBLE

            fragment.viewBinding.recyclerView.visibility =
                  if (section.items.isNotEmpty()) View.VISIBLE else View.INVISIBLE
         }
         // Requestable sections show the back button; other sections remove it from the layout.
         fragment.viewBinding.backButton.visibility =
               if (section.isRequestable) View.VISIBLE else View.GONE
      }

   }
}
