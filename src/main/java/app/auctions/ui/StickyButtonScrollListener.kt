/*
 * Shows a sticky basket panel once the first auction item has scrolled up, except in landscape,
 * and makes the list's own basket button the opposite. Each scroll event recomputes this from the
 * first item's holder and the list's scroll offset, and notifies the adapter only on a change.
 */
package app.auctions.ui

import android.content.res.Configuration
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auction.ui.AuctionItemField
import app.auction.ui.AuctionViewHolder
import timber.log.Timber
import cx.amber.gemporia.appauctions.FragmentAuctionsLive

class StickyButtonScrollListener(private val fragment: FragmentAuctionsLive) :
        RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // When position 0 has no holder, the update is skipped and the previous visibility stays.
        val holder = recyclerView.findViewHolderForAdapterPosition(0) ?: return
        val currentViewOffset = (holder as? AuctionViewHolder)?.binding?.frame?.y ?: 0F

        // e.g. scroll offset 300 with the frame at y 250 shows the sticky button.
        val showStickyButton = fragment.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
                && ((recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() > 0
                        || recyclerView.computeVerticalScrollOffset() > currentViewOffset)

        try {
            with(fragment) {
                if (liveStateAdapter.basketButtonVisible != !showStickyButton) {
                    liveStateAdapter.basketButtonVisible = !showStickyButton
                    liveStateAdapter.notifyItemChanged(0, AuctionItemField.IsBasketBtnVisible)
                }
                viewBinding.basketPanel.rootView.apply {
                    visibility = if (showStickyButton) View.VISIBLE else View.INVISIBLE
                }
            }
        } catch (e: Exception) {
            // Any exception is logged and the current state is left as it was.
            Timber.d("FragmentAuctionsLive could not set sticky button visibility: ${e.localizedMessage}")
        }
    }
}
