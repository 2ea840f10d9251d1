package app.mycollection.background

import cx.amber.gemporia.core.data.room.AmberRoomDatabase
import cx.amber.mycollection2.data.api.models.ApiMyCollectionItemNote
import cx.amber.mycollection2.data.workers.MyCollectionAuthCardNotesWorker
import app.di.ServiceLocator
import app.network.ApiClientHolder

/**
 * If no item matches the token, nothing is sent.
 */
internal suspend fun MyCollectionAuthCardNotesWorker.syncAuthCardNotes(guid: String) {
    val auth = (ServiceLocator.databaseHolder.b(applicationContext) as AmberRoomDatabase)
        .collectionDao.findItemByLookupToken(guid) ?: return
    // Missing extended info or notes sends an empty note instead of skipping the call.
    ApiClientHolder.apiService().updateItemNote(ApiMyCollectionItemNote(auth.basicInfo.myJewelleryId, auth.extendedInfo?.myNotes ?: ""))
}
