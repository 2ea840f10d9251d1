package variations

import cx.amber.gemporia.core.data.network.models.AmberProductVariation

/** A buy tap waiting for its variation: the dialog opens when there are variations, else the tap goes on. */
data class VariationSelectorData(
    val variations: List<AmberProductVariation>,
    val productTitle: String,
    val auctionId: Int,
    val productDetailId: Int,
    val productCode: String,
    val price: Double?,
    val clickType: Int,
    val url: String,
    val clickOrigin: String,
    val quantity: Int?
)
