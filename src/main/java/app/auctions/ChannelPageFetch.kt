/*
 * Loads page 1 of a channel, at most 24 items with a zero timestamp, in the current language, and
 * caches it under the channel id on the main thread.
 */
package app.auctions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ud.StudioServices

suspend fun AuctionsBaseViewModel.channelPageFetch(
    channelId: Int,
) {


    val languageId = getLanguageId()

    var call = StudioServices.productApi().channelPage(

        page = 1,
        id = channelId,
        limit = 24,
        timestempMilli = 0,
        languageId = languageId,


        )


    withContext(Dispatchers.Main) {
        productPageCache(call, channelId)
    }

}
