/*
 * Publishes the notes-saved text and clears it at once, so an active observer receives the message
 * once and a later observer finds null instead of a replay.
 */
package app.mycollection.coroutines

import android.content.Context
import uk.co.gemtv.mycollection2.R

class NotifySavedMessage(
    val viewModel: MyCollectionViewModel,
    val context: Context
) {
    suspend operator fun invoke() {
        viewModel.notesSavedMessage.value = context.resources.getString(R.string.notes_saved)
        viewModel.notesSavedMessage.value = null
    }
}
