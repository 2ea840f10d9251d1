package app.story.sync

import app.di.ServiceLocator
import app.di2.GemstoneStoriesHolder
import cx.amber.gemporia.app.cynozo.data.workers.CynoZoFetchWorker

/**
 * The stories fetch that CynoZoFetchWorker starts: the customer's stories from
 * CynoZo/AllVideoReviews, stored in the CynoZo table.
 */
class FetchStoriesCoroutine(
    private val languageId: Int,
    private val deliveryCountryId: Int,
    private val worker: CynoZoFetchWorker,
) {
    suspend fun run() {
        val response = GemstoneStoriesHolder.cynoZo.getAllVideoReviews(languageId, deliveryCountryId)
        val stories = response.body()?.data ?: return
        ServiceLocator.getDatabase(worker.applicationContext).storyDao().saveStories(stories)
    }
}
