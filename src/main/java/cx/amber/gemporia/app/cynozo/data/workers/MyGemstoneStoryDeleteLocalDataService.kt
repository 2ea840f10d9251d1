package cx.amber.gemporia.app.cynozo.data.workers

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.di.ServiceLocator
import cx.amber.gemporia.core.data.VideoReviewUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Started on logout (AppNavUtil.clearCynoZoData): deletes the gemstone stories kept on the device,
 * the CynoZo table and the story videos in filesDir/videoReviews, then stops itself.
 */
class MyGemstoneStoryDeleteLocalDataService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        CoroutineScope(Dispatchers.IO).launch {
            ServiceLocator.getDatabase(applicationContext).storyDao().clear()
            VideoReviewUtil.getVideoReviewsDir(applicationContext).deleteRecursively()
            stopSelf()
        }
        return START_NOT_STICKY
    }
}
