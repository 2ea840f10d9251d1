/*
 * Saves a large item in a Room transaction and then, on the main thread, publishes and clears the
 * notes-saved message. The message follows only a write that returned; if the write throws, no
 * message is shown. The switch to the main thread is needed because NotifySavedMessage uses
 * setValue.
 */
package app.mycollection.coroutines

import android.content.Context
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemLarge
import app.mycollection.dao.InsertItemLargeCallable
import app.mycollection.dao.MyCollectionDao
import androidx.room.CoroutinesRoom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveLargeItem(
    val viewModel: MyCollectionViewModel,
    val item: MyCollectionItemLarge,
    val context: Context
) {
    suspend operator fun invoke() {
        val dao: MyCollectionDao = viewModel.dao
        CoroutinesRoom.execute(dao.database, true, InsertItemLargeCallable(dao, item, 1))
        withContext(Dispatchers.Main) {
            NotifySavedMessage(viewModel, context).invoke()
        }
    }
}
