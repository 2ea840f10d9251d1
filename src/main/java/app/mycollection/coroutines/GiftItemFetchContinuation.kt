/*
 * Asks the collection service to complete the gift of the item with this guid; the response is not
 * used.
 */
package app.mycollection.coroutines

import app.mycollection.api.ApiClientHolder
import cx.amber.mycollection2.data.api.models.ApiMyCollectionItemGiftGuid

suspend fun giftItemFetch(viewModel: MyCollectionViewModel, itemGuid: String) {
    ApiClientHolder.myCollectionService.completeAuthCardGift(ApiMyCollectionItemGiftGuid(itemGuid))
}
