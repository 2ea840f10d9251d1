package cx.amber.mycollection2.data.workers

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.mycollection.background.deleteLocalData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Started on logout: deletes the collection's tables, files and sync date, then stops itself. */
class MyCollectionDeleteLocalDataService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        CoroutineScope(Dispatchers.IO).launch { deleteLocalData() }
        return START_NOT_STICKY
    }
}
