/*
 * Requests one page of demo products for the channel saved in state, then passes the response and
 * page number to removeFromWatchListJob on the main thread.
 */
package app.auctions

import cx.amber.auctionslibdata.network.models.ApiRequetProductDemo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ud.StudioServices

suspend fun ProductDetailsViewModel.demoProductFetch(page: Int) {


    // Falls back to channel 0 when no channel was saved.
    var channelId = savedState.get<Int>("SelectedChannelId") ?: 0
    val demoProdutReq = ApiRequetProductDemo(channelId, getLanguageId(), page)
    val call = StudioServices.demoApi().demoProducts(
        demoProdutReq
    )
    withContext(Dispatchers.Main) {
        removeFromWatchListJob(call,page)
    }

}
