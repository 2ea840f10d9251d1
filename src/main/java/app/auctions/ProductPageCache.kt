/*
 * Stores a successful channel-page response's product list in productPages under the channel id.
 * Failed responses are only logged.
 */
package app.auctions

import logging.AppLogger
import cx.amber.gemporia.core.data.network.models.ApiResult
import retrofit2.Response

/**
 * handle channel page products response
 */
fun AuctionsBaseViewModel.productPageCache(response: Response<*>, channelId: Int) {
    
    if (response.isSuccessful) {

        val products =
            ((response.body() as ApiResult<*>?)?.data) as MutableList<*>?
        products?.let {

            // Nothing is stored if productPages holds no map yet or the body has no data.
            productPages.value?.put(channelId, it)
        }

    } else {
        AppLogger.log("response not successful: ${response.errorBody()}}")
    }
}
