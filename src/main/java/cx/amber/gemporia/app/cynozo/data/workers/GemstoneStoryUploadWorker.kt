package cx.amber.gemporia.app.cynozo.data.workers

import android.content.Context
import android.media.MediaMetadataRetriever
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.di.ServiceLocator
import app.di2.GemstoneStoriesHolder
import app.network.ApiFactory
import app.viewmodel.LoggingExceptionHandler
import cx.amber.gemporia.core.data.VideoReviewUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source
import java.io.File

/**
 * Uploads one recorded story, named by its CynoZo row id, as multipart
 * Video/MyGemstoneStory/{filename}, reporting the share sent as "Progress" (0 to 100). On success
 * the row takes the server's asset id, stream URL and thumbnail.
 */
class GemstoneStoryUploadWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO + LoggingExceptionHandler(1)) {
        val rowId = inputData.getLong("cx.amber.gemporia.lib.data.workers.gemstonestories.GemstoneStoryUploadWorker.bkRowId", 0L)
        val dao = ServiceLocator.getDatabase(applicationContext).storyDao()
        val story = dao.getById(rowId)
        val file = story?.let { VideoReviewUtil.getVideoReviewFile(applicationContext, it.filename) }
        if (story == null || story.isRemoved || file == null || !file.exists()) {
            return@withContext Result.failure()
        }

        val retriever = MediaMetadataRetriever()
        val durationMs: Long
        val frameRate: Float
        val width: String
        val height: String
        try {
            retriever.setDataSource(file.path)
            durationMs = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
            frameRate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE)?.toFloatOrNull() ?: 0f
            width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH) ?: "0"
            height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT) ?: "0"
        } finally {
            retriever.release()
        }

        val video = MultipartBody.Part.createFormData("Video", story.filename, ProgressBody(file, "video/mp4".toMediaType()))
        val response = GemstoneStoriesHolder.cdn.uploadVideo(
            story.filename,
            video,
            ApiFactory.createFormFieldBody((durationMs * frameRate / 1000f).toLong()),
            ApiFactory.createFormFieldBody(frameRate),
            ApiFactory.createFormFieldBody(width),
            ApiFactory.createFormFieldBody(height),
            ApiFactory.createFormFieldBody(story.topicID),
            ApiFactory.createFormFieldBody(story.myJewelleryID),
            ApiFactory.createFormFieldBody(story.reviewTitle),
            ApiFactory.createFormFieldBody(23),
        )

        val result = response.body()
        if (!response.isSuccessful || result == null || result.errorCode != 0) {
            return@withContext Result.failure()
        }
        val uploaded = result.data as? Map<*, *>
        story.assetID = (uploaded?.get("assetId") as? Number)?.toInt()
        story.streamURL = uploaded?.get("baseStreamUrl") as? String ?: ""
        story.thumbnailFilename = uploaded?.get("thumbnailFilename") as? String ?: ""
        dao.update(story)
        Result.success()
    }

    /** The video file as the request body, reporting the share written so far as the work's progress. */
    private inner class ProgressBody(private val file: File, private val type: MediaType) : RequestBody() {
        override fun contentType() = type

        override fun contentLength() = file.length()

        override fun writeTo(sink: BufferedSink) {
            val total = contentLength()
            var sent = 0L
            file.source().use { source ->
                while (true) {
                    val read = source.read(sink.buffer, 8192)
                    if (read == -1L) break
                    sink.flush()
                    sent += read
                    setProgressAsync(workDataOf("Progress" to (if (total > 0) sent * 100 / total else 100L).toInt()))
                }
            }
        }
    }
}
