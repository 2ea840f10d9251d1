/*
 * Posts the current search JSON to the product search service and passes the response to
 * productSearchResult on the main thread.
 */
package app.auctions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import ud.StudioServices

suspend fun AuctionsBaseViewModel.productSearchRequest(freshSearch: Boolean) {
    // Without search JSON, no request is sent and searchLoading is left unchanged.
    val jsonString = searchJson.value?.toString() ?: return
    val requestParam = jsonString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    val call = StudioServices.productSearch.searchProducts(requestParam)
    withContext(Dispatchers.Main) {
        productSearchResult(call, freshSearch)
    }
}
