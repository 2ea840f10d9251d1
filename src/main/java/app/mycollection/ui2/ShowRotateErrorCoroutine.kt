package app.mycollection.ui2

import timber.log.Timber

import android.widget.Toast
import cx.amber.mycollection2.ActivityMyCollectionMediaViewer
import uk.co.gemtv.mycollection2.R

/**
 * Shows that the image could not be rotated and logs [error].
 */
suspend fun showRotateErrorCoroutine(
    viewer: ActivityMyCollectionMediaViewer,
    error: Exception
) {
    // Must run on the main thread; rotateErrorLauncher switches there before calling this.
    Toast.makeText(viewer, R.string.could_not_rotate_image, Toast.LENGTH_LONG).show()
    Timber.w("exception: $error")
}
