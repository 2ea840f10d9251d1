/*
 * Runs a Room task bound to the item guid, then asks the service to cancel that item's gift.
 */
package app.mycollection.coroutines

import androidx.room.CoroutinesRoom
import app.mycollection.api.ApiClientHolder
import app.mycollection.dao.StringBindTask
import cx.amber.mycollection2.data.api.models.ApiMyCollectionItemGiftGuid

suspend fun giftItemSync(viewModel: MyCollectionViewModel, itemGuid: String) {
    // The true argument runs the task inside a transaction, which finishes before the network call
    // starts.
    CoroutinesRoom.execute(viewModel.dao.database, true, StringBindTask(viewModel.dao, itemGuid, 0))
    ApiClientHolder.myCollectionService.cancelAuthCardGift(ApiMyCollectionItemGiftGuid(itemGuid))
}
