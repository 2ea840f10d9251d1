/*
 * Handles a remove-from-watch-list response: on success it stores the body and calls
 * addProductDetailIds with the auction id, and on failure it logs the error body.
 */
package app.auctions

import logging.AppLogger
import retrofit2.Response

fun removeFromWatchListJob(
    result: Response<*>,
    viewModel: ProductDetailsViewModel,
    auctionId: Int
) {
    if (result.isSuccessful()) {
        viewModel.removeFromWatchListResult.value = result.body()

        viewModel.addProductDetailIds(auctionId)
    } else {
        AppLogger.broadcastTree.debug(
            "response not successful: " +
                    result.errorBody()?.toString() + "}"
        )
    }

    // Runs in both cases: it copies the current id list, which must be non-null, drops the auction
    // id if present and publishes the new list.
    val list = viewModel.productDetailIds1.value
    val mutableIds = arrayListOf<Int>()
    mutableIds.addAll(list!!)
    if (mutableIds.contains(auctionId)) mutableIds.remove(auctionId)
    viewModel.productDetailIds1.value = mutableIds
}
