/*
 * Bundles the inputs for a product details request, with no Gson key annotations.
 */
package cx.amber.auctionslibdata.network.models

/**
 * Only hasBeenRequested is mutable, and it starts false.
 */
data class ProductDetailsRequest(
    val auctionData: AmberAuctionData?,
    val isRequestable: Boolean,
    val channelId: Int,
    val websiteId: Int,
    val origin: String,
    var hasBeenRequested: Boolean = false
)
