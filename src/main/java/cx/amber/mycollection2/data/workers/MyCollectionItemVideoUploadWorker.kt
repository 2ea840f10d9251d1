package cx.amber.mycollection2.data.workers

import android.content.Context
import android.media.MediaMetadataRetriever
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.di.ServiceLocator
import app.mycollection.api.ApiClientHolder
import app.mycollection.dao.findReviewByFilename
import app.mycollection.dao.writeReview
import app.network.ApiFactory
import app.session.SettingsViewModel
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Uploads the recorded gemstone story with the input's file name (filesDir/videoReviews) with its
 * frame count, frame rate and resolution, then stores the asset id, stream URL and thumbnail that
 * the server gives it.
 */
class MyCollectionItemVideoUploadWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val filename = inputData.getString(
            "cx.amber.gemporia.mycollection.data.workers.MyCollectionMyGemstoneStoryUploadWorker.BK_UPLOAD_FILENAME"
        ) ?: return Result.failure()
        val dao = ServiceLocator.getDatabase(applicationContext).collectionDao()
        val review = dao.findReviewByFilename(filename) ?: return Result.failure()
        val file = File(File(applicationContext.filesDir, "videoReviews"), filename)
        if (!file.exists()) return Result.failure()

        val retriever = MediaMetadataRetriever()
        val (frames, frameRate, size) = try {
            retriever.setDataSource(file.absolutePath)
            fun meta(key: Int) = retriever.extractMetadata(key)?.toDoubleOrNull() ?: 0.0
            val durationSeconds = meta(MediaMetadataRetriever.METADATA_KEY_DURATION) / 1000
            val frameCount = meta(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT)
            Triple(frameCount.toInt(), if (durationSeconds > 0) frameCount / durationSeconds else 0.0,
                meta(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH).toInt() to meta(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT).toInt())
        } catch (e: RuntimeException) {
            Triple(0, 0.0, 0 to 0)
        } finally {
            retriever.release()
        }

        val video = MultipartBody.Part.createFormData("Video", filename, file.asRequestBody("video/mp4".toMediaType()))
        val response = ApiClientHolder.gemstoneStoryVideoService.uploadMyGemstoneStoryVideo(
                filename, video,
                ApiFactory.createFormFieldBody(frames), ApiFactory.createFormFieldBody(frameRate),
                ApiFactory.createFormFieldBody(size.first), ApiFactory.createFormFieldBody(size.second),
                ApiFactory.createFormFieldBody(review.topicId), ApiFactory.createFormFieldBody(review.myJewelleryId ?: 0),
                ApiFactory.createFormFieldBody(review.reviewTitle), ApiFactory.createFormFieldBody(SettingsViewModel.defaultLanguageId))
        val uploaded = response.body()?.data
        if (!response.isSuccessful || response.body()?.errorCode != 0 || uploaded == null) return Result.failure()
        review.assetId = uploaded.assetId
        review.streamUrl = uploaded.baseStreamUrl
        review.thumbnail = uploaded.thumbnailFilename
        dao.writeReview(review)
        return Result.success()
    }
}
