package app.auctions.event

/**
 * A buy tap ready to be handled (AuctionBaseActivity.handleAuctionClick): clickType 1 adds to the basket,
 * 2 opens the product page, 3 opens the URL; quantity is the subscription frequency type.
 */
data class AuctionAnimationEvent(
    val auctionId: Int,
    val productDetailId: Int,
    val productCode: String,
    val productTitle: String,
    val price: Double,
    val clickType: Int,
    val url: String,
    val origin: String,
    val quantity: Int?
)
