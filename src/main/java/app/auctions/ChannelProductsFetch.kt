/*
 * Fetches a live channel's products, optionally narrowed by keyword, with the current language,
 * currency and delivery country. The response goes to handleCurrentAuctionJob on the main
 * dispatcher.
 */
package app.auctions

import cx.amber.gemporia.core.data.network.models.AmberLiveChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ud.StudioServices

suspend fun AuctionsBaseViewModel.channelProductsFetch(
    channel: AmberLiveChannel,
    keyword: String?
) {


    val languageId = getLanguageId()
    val currency = getCurrencyId()
    val deliverCountry = getDeliveryCountryId()
    // Only the channel's id is sent in the request.
    val channelId = channel.channelId

    var call = StudioServices.productApi().channelProducts(

        channelId,
        languageId,
        currency,
        deliverCountry,
        keyword


    )


    withContext(Dispatchers.Main) {
        handleCurrentAuctionJob(call)
    }

}
