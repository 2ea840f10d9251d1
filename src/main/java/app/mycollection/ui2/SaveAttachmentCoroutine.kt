/*
 * Creates a new attachment row for the file under the card's myJewelleryId and puts the returned
 * row id back on the attachment before scheduling its upload, so the object passed to
 * UploadScheduler carries it. Then, if the fragment has a review adapter holding fewer than two
 * items, the attachment is appended and its insertion announced.
 */
package app.mycollection.ui2

import app.di.ServiceLocator
import app.mycollection.background.UploadScheduler
import app.mycollection.dao.writeAttachmentToDatabase
import cx.amber.gemporia.core.data.room.mycollection.MyCollectionAuthCard
import cx.amber.gemporia.core.data.room.AmberRoomDatabase
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionAttachment
import java.io.File

// Stores an attachment for the file, hands it on for syncing and adds it to the review adapter.
suspend fun saveAttachment(
    jewellery: MyCollectionAuthCard,
    file: File,
    owner: CardNotesFragment
) {
    val attachment = MyCollectionAttachment(
        jewellery.basicInfo.myJewelleryId,
        file.name,
        file.name,
        "",
        false
    )
    val dao = (ServiceLocator.apiClient.getInstance(owner.requireContext()) as AmberRoomDatabase).collectionDao()
    attachment.rowId = dao.writeAttachmentToDatabase(attachment)
    UploadScheduler.enqueue(owner.requireContext(), attachment)
    owner.mediaSelection?.let { adapter ->
        val list = adapter.items
        // With two or more items already shown, the attachment is still stored and enqueued but
        // not added to the list.
        if (list.size < 2) {
            list.add(attachment)
            // This is the index of the new last item; for example, one item before the add gives
            // size 2 and position 1.
            adapter.notifyItemInserted(list.size - 1)
        }
    }
}
