/*
 * Builds an auth card from a network summary item and its details, and publishes it as the active
 * view. Gemstones are keyed to the summary item's myJewelleryId, and the last card field is left
 * null. CardLoader runs it on the main dispatcher.
 */
package app.mycollection.coroutines

import cx.amber.gemporia.core.data.room.mycollection.MyCollectionAuthCard
import cx.amber.mycollection2.data.api.models.ApiMyCollectionItemDetails
import cx.amber.mycollection2.data.api.models.ApiMyCollectionItemSmall

class DetailsMapper(private val viewModel: MyCollectionViewModel, private val apiSmall: ApiMyCollectionItemSmall, private val apiDetails: ApiMyCollectionItemDetails) {
    suspend operator fun invoke() {
        viewModel.activeViewLiveData.value = MyCollectionAuthCard(
            apiSmall.toMyCollectionItemSmall(),
            apiDetails.toMyCollectionItemLarge(),
            apiDetails.gemstones.map { it.toMyCollectionGemstone(apiSmall.myJewelleryId) },
            apiDetails.attachments.map { it.toMyCollectionAttachment() },
            null
        )
    }
}
