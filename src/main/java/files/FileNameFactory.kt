package files

import android.content.Context
import cx.amber.gemporia.core.data.VideoReviewUtil
import cx.amber.gemporia.core.data.network.NetworkConfig
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Names the files the customer records, in the folders the app keeps them in. */
object FileNameFactory {
    /**
     * A new file for a recording (kind 10: a gemstone story video) of the customer userId, in
     * filesDir/videoReviews, e.g. 20240105093000_50_1001.mp4.
     */
    fun createMediaFile(context: Context, kind: Int, userId: Int): File {
        val dir = File(context.filesDir, "videoReviews")
        if (!dir.exists()) dir.mkdirs()
        val stamp = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(Date())
        return File(dir, stamp + "_" + NetworkConfig.platformId + "_" + userId + if (kind == 10) ".mp4" else "")
    }

    /**
     * A new file for a gemstone story of the customer customerId on topicId, in
     * filesDir/videoReviews, named as the stories are (VideoReviewUtil.getNewOutputFile).
     */
    @JvmStatic
    fun createFile(context: Context, topicId: Int, customerId: Int): File =
        VideoReviewUtil.getNewOutputFile(context, topicId, customerId)
}
