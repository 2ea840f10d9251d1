package app.story.sync

import cx.amber.gemporia.core.data.room.cynozo.entities.MyGemstoneStory
import data.gemstonestories.StoryDao
import kotlinx.coroutines.CoroutineScope

/**
 * Only the row with this story's rowId is passed to unSync.
 */
private fun updateStoryRow(dao: StoryDao, story: MyGemstoneStory): suspend CoroutineScope.() -> Unit = {
    dao.unSync(story.rowId)
}
