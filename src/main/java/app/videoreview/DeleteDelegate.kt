package app.videoreview

import cx.amber.gemporia.core.data.room.cynozo.entities.MyGemstoneStory

/**
 * The screen that lists the stories: a long press on a story's cell asks it to delete that story.
 */
interface DeleteDelegate {
    fun confirmDelete(story: MyGemstoneStory)
}
