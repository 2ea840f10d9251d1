/*
 * Asks the service to start an auth card gift for an item, stores the returned token on the item
 * and then runs the item lookup again. The steps run in order: network call, Room transaction
 * write, then the lookup on the main thread, so the lookup starts only after the item is saved.
 */
package app.mycollection.coroutines

import androidx.room.CoroutinesRoom
import app.mycollection.api.ApiClientHolder
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemSmall
import cx.amber.mycollection2.data.api.models.ApiMyCollectionItemGiftGuid
import app.mycollection.dao.InsertItemSmallCallable
import app.mycollection.dao.MyCollectionDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchShareToken(
    val viewModel: MyCollectionViewModel,
    val item: MyCollectionItemSmall
) {
    suspend operator fun invoke() {
        val dao: MyCollectionDao = viewModel.dao
        val response = ApiClientHolder.myCollectionService.startAuthCardGift(ApiMyCollectionItemGiftGuid(item.myJewelleryGuid))
        // An unsuccessful response ends the flow with no write and no lookup.
        if (!response.isSuccessful) {
            return
        }
        // A missing body or missing data stores an empty string rather than null.
        item.shareByMePendingToken = response.body()?.data ?: ""
        CoroutinesRoom.execute(dao.database, true, InsertItemSmallCallable(dao, item, 1))
        // lookupItem sets LiveData with setValue, which must run on the main thread.
        withContext(Dispatchers.Main) {
            ProcessLookupToken(viewModel, item).invoke()
        }
    }
}
