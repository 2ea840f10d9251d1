/*
 * Creates, finds, renames and deletes MP4 files in a videoReviews folder under the app's internal
 * files directory, and turns the timestamp in their names back into date strings. Every path goes
 * through getVideoReviewsDir, so whichever method runs first creates the folder. getNewOutputFile
 * builds names as platformId_topicID_customerId_timestamp.mp4, and the extract methods rely on
 * that underscore layout to find the timestamp.
 */
package cx.amber.gemporia.core.data

import android.content.Context

import cx.amber.gemporia.core.data.network.NetworkConfig

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.io.FileSystemException

import timber.log.Timber

object VideoReviewUtil {
    /**
     * Returns the videoReviews folder under context.filesDir, creating it and any missing parents
     * first.
     */
    fun getVideoReviewsDir(context: Context): File {
        val directory = File(context.filesDir, "videoReviews")
        if (!directory.exists()) {
            directory.mkdirs()
        }
        return directory
    }

    @Throws(FileSystemException::class)
    fun getNewOutputFile(context: Context, topicID: Int, customerId: Int): File {
        val directory = getVideoReviewsDir(context)

        // A folder that still does not exist after getVideoReviewsDir is reported as a
        // FileSystemException.
        if (!directory.exists() && !directory.mkdirs()) {
            throw FileSystemException(directory, null, "Could not start directory: ${directory.path}")
        }

        // With platformId at its initial 50, topicID 12 and customerId 7 give a name starting
        // 50_12_7_ with four underscore parts.
        val date = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.ENGLISH).format(Date())

        return File(directory, "${NetworkConfig.platformId}_${topicID}_${customerId}_${date}.mp4")
    }

    fun getVideoReviewFile(context: Context, filename: String): File {
        val videoReviewsFolder = getVideoReviewsDir(context)
        return File(videoReviewsFolder, filename)
    }

    /**
     * Delete the file for the given [filename]
     *
     * @return Boolean
     */
    fun deleteVideoReviewFile(context: Context, filename: String): Boolean {
        val file = getVideoReviewFile(context, filename)
        return file.delete()
    }

    /**
     * Returns day/month/year time, or an empty string for an empty name, a part count other than
     * four, or an unparseable timestamp.
     */
    fun extractDateFromFilename(filename: String): String {
        if (filename.isNotEmpty()) {
            // Only underscores split the name, so the dashes inside the timestamp stay in the last
            // part together with the extension.
            val splitFilename = filename.split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (splitFilename.size == 4) {
                val timestamp = splitFilename[3]
                val oldMp4 = timestamp.substring(0, timestamp.lastIndexOf("."))
                val oldSdf = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.ENGLISH)
                try {
                    val dateObject = oldSdf.parse(oldMp4)
                    val newSdf = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.ENGLISH)
                    return newSdf.format(dateObject!!)
                } catch (e: Exception) {
                    Timber.e("could not parse date: %s", e.toString())
                }

            }
        }

        return ""
    }

    /**
     * Same as extractDateFromFilename but with output in yyyy-MM-dd'T'HH:mm:ss form; three-part
     * names instead take their first part as a compact yyyyMMddHHmmss timestamp.
     */
    fun extractServerDateFromFilename(filename: String): String {
        if (filename.isNotEmpty()) {
            val splitFilename = filename.split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (splitFilename.size == 4) {
                val timestamp = splitFilename[3]
                val oldMp4 = timestamp.substring(0, timestamp.lastIndexOf("."))
                val oldSdf = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.ENGLISH)
                try {
                    val dateObject = oldSdf.parse(oldMp4)
                    val newSdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
                    return newSdf.format(dateObject!!)
                } catch (e: Exception) {
                    Timber.e("could not parse date: %s", e.toString())
                }
            } else if (splitFilename.size == 3) {
                val timestamp = splitFilename[0]
                Timber.e("timestamp = $timestamp")

                val oldSdf = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH)
                try {
                    val dateObject = oldSdf.parse(timestamp)
                    val newSdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
                    return newSdf.format(dateObject!!)
                } catch (e: Exception) {
                    Timber.e("could not parse date: %s", e.toString())
                }
            }
        }

        return ""
    }

    /**
     * Replaces every ASID in the name with the asset id and renames the file in place, returning
     * what renameTo reports.
     */
    fun assignAssetIdToFile(assetID: Int, file: File): Boolean {
        val newFilename =  file.name.replace("ASID", assetID.toString())

        val newFile = File(file.parentFile, newFilename)

        return file.renameTo(newFile)
    }
}
