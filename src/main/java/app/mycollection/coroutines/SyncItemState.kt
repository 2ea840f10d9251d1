package app.mycollection.coroutines

import com.google.android.gms.common.m_2
import app.mycollection.dao.MyCollectionDao
import kotlin.jvm.internal.j_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SyncItemState(
    val viewModel: MyCollectionViewModel,
    val token: String,
    val enabled: Boolean
) {
    suspend operator fun invoke() {
        val dao: MyCollectionDao = viewModel.dao
        // The database is updated first, then the on-screen card on the main thread. LiveData must
        // be set there.
        j_2.v(dao.db, m_2(dao, enabled, token))
        withContext(Dispatchers.Main) {
            SetHiddenState(viewModel, enabled).invoke()
        }
    }
}
