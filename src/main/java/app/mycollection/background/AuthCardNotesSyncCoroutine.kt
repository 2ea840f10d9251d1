/*
 * Pushes the locally stored notes of one collection item to the server. The item is found by its
 * lookup token, and nothing is sent when no item matches.
 */
package app.mycollection.background

import cx.amber.mycollection2.data.api.models.ApiMyCollectionItemNote
import cx.amber.mycollection2.data.workers.MyCollectionAuthCardNotesWorker
import app.di.ServiceLocator
import app.mycollection.api.ApiClientHolder
import app.mycollection.dao.findItemByLookupToken

internal suspend fun MyCollectionAuthCardNotesWorker.syncAuthCardNotes(guid: String) {
    val auth = ServiceLocator.getDatabase(applicationContext)
        .collectionDao().findItemByLookupToken(guid) ?: return
    // Missing extended info or notes send an empty string, so the request is still made rather
    // than skipped.
    ApiClientHolder.myCollectionService.saveNote(ApiMyCollectionItemNote(auth.basicInfo.myJewelleryId, auth.extendedInfo?.myNotes ?: ""))
}
