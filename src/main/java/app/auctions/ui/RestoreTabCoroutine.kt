/*
 * Restores the pager to the tab index saved under moreAuctionsSelectedTabIndex, and falls back to
 * the first tab when none is saved.
 */
package app.auctions.ui

import cx.amber.gemporia.appauctions.FragmentAuctionsMoreDeals
import kotlinx.coroutines.CoroutineScope

class RestoreTabCoroutine(private val fragment: FragmentAuctionsMoreDeals) {
    suspend fun invokeSuspend(scope: CoroutineScope) {
        fragment.viewBinding.viewPager.currentItem =
                fragment.auctionsViewModel.savedState.get<Int>("moreAuctionsSelectedTabIndex") ?: 0
    }
}
