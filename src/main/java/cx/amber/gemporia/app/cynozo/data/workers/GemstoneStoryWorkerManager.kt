package cx.amber.gemporia.app.cynozo.data.workers

import androidx.work.Constraints
import androidx.work.NetworkType

/**
 * What the gemstone story workers share: each runs only with a network connection.
 */
object GemstoneStoryWorkerManager {
    @JvmField
    val constraints: Constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()
}
