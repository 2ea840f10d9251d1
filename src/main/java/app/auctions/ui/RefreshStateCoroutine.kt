/*
 * Clears the auction view model's cache on whatever dispatcher the caller is using.
 */
package app.auctions.ui

import kotlinx.coroutines.CoroutineScope

class RefreshStateCoroutine(private val activity: AuctionBaseActivity) {
    suspend fun invokeSuspend(scope: CoroutineScope) {
        activity.auctionViewModel.clearCache()
    }
}
