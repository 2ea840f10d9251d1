/*
 * Decodes the file into a bitmap on the caller's dispatcher and rotates it with the viewer's
 * helper. It then switches to the main dispatcher, because showBitmapCoroutine writes into views.
 */
package app.mycollection.ui2

import android.graphics.BitmapFactory
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionAttachment
import cx.amber.mycollection2.ActivityMyCollectionMediaViewer
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Decodes [file], rotates the bitmap and shows it on the main dispatcher.
 */
suspend fun decodeBitmapCoroutine(
    file: File,
    viewer: ActivityMyCollectionMediaViewer,
    attachment: MyCollectionAttachment
) {
    val bitmap = BitmapFactory.decodeFile(file.path)
    val rotated = ActivityMyCollectionMediaViewer.rotateBitmap(bitmap)
    withContext(Dispatchers.Main) {
        showBitmapCoroutine(viewer, file, rotated, attachment)
    }
}
