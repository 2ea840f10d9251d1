package basket

import cx.amber.gemporia.core.data.network.models.AmberProductVariation

/**
 * A tap on a buy button of the auction screens, posted to viewmodel.AuctionViewModel.addToBasketEvent.
 * addToBasketEventId says what the tap does (1 add to basket, 2 product page, 3 URL); variationId is the
 * subscription frequency type, null for a one-time purchase.
 */
data class AddToBasketEvent(
    val auctionId: Int,
    val productDetailId: Int,
    val prodCode: String,
    val prodTitle: String,
    val price: Double?,
    val addToBasketEventId: Int,
    val addToBasketNavigateUrl: String,
    val eventTag: String,
    val variations: List<AmberProductVariation>,
    val variationId: Int?
)
