/*
 * Runs StringBindTask with the lookup token as one Room transaction on the view model's database;
 * its result is not returned to the caller.
 */
package app.mycollection.coroutines

import app.mycollection.dao.MyCollectionDao
import app.mycollection.dao.StringBindTask
import androidx.room.CoroutinesRoom

class LookupItemQuery(
    val viewModel: MyCollectionViewModel,
    val lookupToken: String
) {
    suspend operator fun invoke() {
        val dao: MyCollectionDao = viewModel.dao
        CoroutinesRoom.execute(dao.database, true, StringBindTask(dao, lookupToken, 0))
    }
}
