/*
 * Sends the gift guid to the service's rejectAuthCardGift call; the response is not inspected, so
 * the caller learns nothing of the outcome unless the call throws.
 */
package app.mycollection.coroutines

import app.mycollection.api.ApiClientHolder
import cx.amber.mycollection2.data.api.models.ApiMyCollectionItemGiftGuid

class FetchGiftGuid(
    val viewModel: MyCollectionViewModel,
    val giftGuid: String
) {
    suspend operator fun invoke() {
        ApiClientHolder.myCollectionService.rejectAuthCardGift(ApiMyCollectionItemGiftGuid(giftGuid))
    }
}
