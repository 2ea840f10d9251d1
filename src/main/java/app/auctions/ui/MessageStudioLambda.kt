/*
 * Acts on FragmentAuctionsMessageStudio for values passed to invoke, with caseId choosing the
 * handler: 0 for player layout changes, 1 for session results, 2 for message lists, and any other
 * value for a Boolean sending flag. Message lists are diffed into the adapter and may schedule a
 * delayed StudioTask. Session results clear the auction cache and resend when logged in.
 */
package app.auctions.ui

import android.os.Handler
import android.os.Looper
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import cx.amber.gemporia.appauctions.FragmentAuctionsMessageStudio
import cx.amber.gemporia.core.data.network.models.ApiResult
import app.base.ThemedActivity
import androidx.recyclerview.widget.AsyncListDiffer
import cx.amber.auctionslibdata.network.models.AmberStudioMessage
import viewmodel.Orientation
import playerlayout.PlayerLayout

class MessageStudioLambda(private val caseId: Int, private val fragment: FragmentAuctionsMessageStudio) : (Any?) -> Any {
    /**
     * A null result is ignored. Otherwise the cache is cleared, and sendMessage runs only if the
     * session is now logged in.
     */
    private fun onSessionResult(result: ApiResult<*>?) {
        if (result != null) {
            fragment.run {
                (requireActivity() as AuctionBaseActivity).auctionViewModel.clearCache()
                if ((requireActivity() as AuctionBaseActivity).sessionViewModel.isLoggedIn) {
                    sendMessage()
                }
            }
        }
    }

    override fun invoke(p1: Any?): Any {
        when (caseId) {
            0 -> fragment.run {
                val localActivity = p1 as PlayerLayout?
                // The video blanker shows only in portrait and only when the layout is not in
                // hiddenLayouts.
                viewBinding.videoBlanker.isGone =
                    sharedViewModel.orientation() != Orientation.Portrait || sharedViewModel.hiddenLayouts.contains(localActivity)
            }
            1 -> onSessionResult(p1 as ApiResult<*>?)
            2 -> {
                val items = p1 as ArrayList<AmberStudioMessage>
                // This is measured before submitting, because afterwards the check would see the
                // new items. It is true when the list cannot scroll further down and already has
                // items.
                val noScrollableContent = !fragment.viewBinding.messagesList.canScrollVertically(1) && fragment.messagesAdapter.itemCount > 0
                // A copy, so the differ sees a new list when the view model adds to the same one.
                (fragment.messagesAdapter.items as AsyncListDiffer<AmberStudioMessage>).submitList(items.toList())
                if (noScrollableContent || fragment.shouldRefresh) {
                    // Reset first, so one refresh request triggers one delayed StudioTask rather
                    // than one for every later list.
                    fragment.shouldRefresh = false
                    Handler(Looper.getMainLooper()).postDelayed(StudioTask(fragment, 1), 100L)
                }
            }
            else -> {
                // True hides the send button and shows the progress view, and false does the
                // reverse. isInvisible keeps both views in the layout, so swapping them does not
                // move their neighbours.
                val showMicrophone = p1 as Boolean
                fragment.viewBinding.sendButton.isInvisible = showMicrophone
                fragment.viewBinding.sendingProgress.isInvisible = !showMicrophone
            }
        }
        return Unit
    }
}
