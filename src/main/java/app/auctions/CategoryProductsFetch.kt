/*
 * Fetches a category's products, optionally filtered by keyword, with the current language,
 * currency and delivery country, then passes the response to shopListUpdate.
 */
package app.auctions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ud.StudioServices

suspend fun AuctionsBaseViewModel.categoryProductsFetch(

    categoryId: Int,
    keyworkd: String?
) {


    val languageId = getLanguageId()
    val currency = getCurrencyId()
    val deliverCountry = getDeliveryCountryId()

    var call = StudioServices.productApi().categoryProducts(

        languageId,
        currency,
        deliverCountry,
        categoryId,
        keyworkd

    )


    // shopListUpdate writes observable state, so it runs on the main dispatcher.
    withContext(Dispatchers.Main) {
        shopListUpdate(call)
    }

}
