/*
 * Helpers for camera capture: choosing which camera to open, checking that the caller is on the
 * main thread, and naming and locating image files in an app-private attachments folder.
 * createImageFile and getExistingFile both resolve paths through getAttachmentsDir, which creates
 * the folder when it is missing.
 */
package app.camera

import android.content.Context
import android.hardware.Camera
import android.os.Looper

import androidx.fragment.app.FragmentActivity

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import cx.amber.gemporia.core.data.network.NetworkConfig

object CameraUtils {

    fun checkMainThread() {
        // myLooper is null on a thread without a looper, so such threads fail the check too.
        if (!(Looper.getMainLooper() == Looper.myLooper())) throw IllegalStateException("Must be called from the main thread.");
    }

    fun createImageFile(activity: FragmentActivity, collectionId: Int): File {
        val stamp = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(Date())
        // For collection 42 the name is 14 timestamp digits, an underscore, the platform id, then
        // _42.jpg; two calls within the same second for one collection yield the same name.
        val filename = stamp + "_" + NetworkConfig.platformId + "_" + collectionId + ".jpg"
        return File(getAttachmentsDir(activity), filename)
    }

    @JvmStatic
    fun getExistingFile(context: Context, filename: String, allowNonExistent: Boolean): File? {
        // Returns the path without checking whether the file exists.
        if (allowNonExistent) return File(getAttachmentsDir(context), filename)

        val file = File(getAttachmentsDir(context), filename)
        if (file.exists()) return file

        return null
    }

    fun getAttachmentsDir(act: Context): File {
        val dir = File(act.getFilesDir().getPath() + "/MyCollectionAttachments/Images/")
        if (!dir.exists()) dir.mkdirs()

        return dir
    }

    fun findCameraId(cameraId: Int): Int {
        var actualCameraId = 0
        val numberOfCameras = Camera.getNumberOfCameras()
        if (numberOfCameras == 0) return -1
        // A non-negative cameraId is taken as given and only range-checked at the end.
        if (cameraId >= 0) actualCameraId = cameraId
        else {
            var i = 0
            while (i < numberOfCameras) {
                var cameraInfo = Camera.CameraInfo()
                Camera.getCameraInfo(i, cameraInfo)
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    break
                }
                ++i
            }
            // With no back-facing camera the loop ends at i == numberOfCameras and camera 0 is
            // kept; with a front camera then a back one and cameraId -1, the result is 1.
            if (i < numberOfCameras) {
                actualCameraId = i
            }
        }
        // Return -1 if the camera does not exist.
        if ((actualCameraId >= 0) && (actualCameraId < numberOfCameras)) return actualCameraId
        else return -1
    }
}
