/*
 * Acts on FragmentAuctionsMoreDeals for values passed to invoke, with caseId choosing the handler:
 * 0 for live channel changes, 1 for auction sections, 2 for the request-filter flag, 3 for player
 * layout changes, and any other value for a selected title. Channel changes move the SignalR group
 * membership, and sections go into the pager's differ.
 */
package app.auctions.ui

import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.navigation.fragment.findNavController
import cx.amber.auctionslibdata.network.models.AmberMoreAuctionSection
import cx.amber.gemporia.appauctions.FragmentAuctionsMoreDeals
import cx.amber.gemporia.core.data.network.models.AmberLiveChannel
import cx.amber.gemporia.core.data.network.sockets.SignalRAuctionHub
import uk.co.gemtv.appauctions.R
import app.base.ThemedActivity
import androidx.recyclerview.widget.AsyncListDiffer
import viewmodel.Orientation
import playerlayout.PlayerLayout

class MoreAuctionsLambda(private val caseId: Int, private val fragment: FragmentAuctionsMoreDeals) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (caseId) {
            0 -> {
                val liveChannel = p1 as AmberLiveChannel
                // Leave the previous channel's group before joining the new one. On the first
                // value liveChannel is null, so only the join runs. A repeat of the same channel
                // leaves it and rejoins it.
                fragment.liveChannel?.let { it ->
                    SignalRAuctionHub.INSTANCE.leaveGroupPreviousAuctionsForChannelID(it.channelId)
                }
                fragment.liveChannel = liveChannel
                SignalRAuctionHub.INSTANCE.joinGroupPreviousAuctionsForChannelID(liveChannel.channelId)
            }
            1 -> {
                val sections = p1 as List<AmberMoreAuctionSection>
                (fragment.pagerAdapter2.differ as AsyncListDiffer<AmberMoreAuctionSection>).submitList(sections.map { it.copy() }, DeferredTaskRunnable(0, fragment))
                // The title text shows only while there are no sections.
                fragment.viewBinding.titleText.isInvisible = sections.isNotEmpty()
            }
            2 -> {
                val startRequestFilter = p1 as Boolean
                if (startRequestFilter) {
                    fragment.findNavController().navigate(R.id.action_men_auctions_more_to_fragmentRequestDemoFilter, null, null, null)
                }
            }
            3 -> {
                val location = p1 as PlayerLayout?
                fragment.viewBinding.frame.isGone =
                    fragment.sharedViewModel.orientation() != Orientation.Portrait ||
                        fragment.sharedViewModel.hiddenLayouts.contains(location)
            }
            else -> {
                val selectedTitle = p1 as String
                // Any selected title clears the search filters.
                fragment.auctionsViewModel.clearSearchFilters()
            }
        }
        return Unit
    }
}
