package app.mycollection.ui2

import cx.amber.mycollection2.ActivityMyCollectionMediaViewer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reports a failed rotation on the main dispatcher.
 */
suspend fun rotateErrorLauncher(
    viewer: ActivityMyCollectionMediaViewer,
    error: Exception
) {
    // Lets callers on a background dispatcher report the error, since Toast needs the main thread.
    withContext(Dispatchers.Main) {
        showRotateErrorCoroutine(viewer, error)
    }
}
