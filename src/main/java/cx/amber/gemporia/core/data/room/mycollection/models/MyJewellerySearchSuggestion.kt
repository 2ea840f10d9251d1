/*
 * Carries the display and lookup data for one jewellery search suggestion.
 */
package cx.amber.gemporia.core.data.room.mycollection.models

data class MyJewellerySearchSuggestion(
    val myJewelleryId: Int,
    val lookupToken: String,
    val imageUrl: String,
    val title: String,
    val productCode: String
)
