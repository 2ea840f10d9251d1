/*
 * Changes an item's hidden status through the DAO by token, then sets the same flag on the shown
 * card on the main thread. The card in memory changes only after the DAO call returns.
 */
package app.mycollection.coroutines

import app.mycollection.dao.MyCollectionDao
import app.mycollection.dao.changeCardHiddenStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SyncItemState(
    val viewModel: MyCollectionViewModel,
    val token: String,
    val enabled: Boolean
) {
    suspend operator fun invoke() {
        val dao: MyCollectionDao = viewModel.dao
        dao.changeCardHiddenStatus(token, enabled)
        withContext(Dispatchers.Main) {
            SetHiddenState(viewModel, enabled).invoke()
        }
    }
}
