package app.story.sync

import androidx.work.ListenableWorker
import androidx.work.workDataOf
import app.di2.GemstoneStoriesHolder
import cx.amber.gemporia.app.cynozo.data.workers.DownloadMyGemstoneStoryWorker
import app.cynozo.ui.StoryDownloader
import timber.log.Timber
import java.io.FileOutputStream
import java.io.InputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Streams the CDN video into downloadLocation. result is set only after the whole body is copied,
 * so it stays unchanged on failure or a null body.
 */
internal fun StoryDownloader.downloadStory(storyName: String, downloadLocation: String, worker: DownloadMyGemstoneStoryWorker, result: Ref.ObjectRef<ListenableWorker.Result?>
): suspend CoroutineScope.() -> Unit = {
    val response = GemstoneStoriesHolder.cdn.getVideo(storyName)
    val body = response.body()
    if (body != null) {
        val inputStream = Ref.ObjectRef<InputStream?>()
        try {
            try {
                inputStream.element = body.source().inputStream()
                val downloadProgress = Ref.IntRef()
                val bodyContentLength = body.contentLength()
                FileOutputStream(downloadLocation).use {
                    val bufferSize = 4096
                    val buffer = ByteArray(bufferSize)

                    val bytes = Ref.IntRef()
                    // read returns -1 at end of stream; bytes keeps the size of the last chunk.
                    while (inputStream.element?.read(buffer)?.also { count -> bytes.element = count } != -1) {
                        it.write(buffer, 0, bytes.element)
                        downloadProgress.element += bytes.element
                        // Progress is a fraction: 2048 of 8192 bytes gives 0.25. An unknown length
                        // of -1 makes it negative.
                        val o = workDataOf(
                            "cx.amber.gemporia.app.cynozo.data.workers.DownloadMyGemstoneStoryWorker.kFilename" to storyName,
                            "cx.amber.gemporia.app.cynozo.data.workers.DownloadMyGemstoneStoryWorker.kProgress" to (downloadProgress.element.toFloat()) / (bodyContentLength),
                        )
                        worker.setProgress(o)
                    }
                    it.flush()
                    val o = workDataOf(
                        "cx.amber.gemporia.app.cynozo.data.workers.DownloadMyGemstoneStoryWorker.kFilename" to storyName,
                        "cx.amber.gemporia.app.cynozo.data.workers.DownloadMyGemstoneStoryWorker.kProgress" to 1f,
                    )
                    result.element = ListenableWorker.Result.success(o)
                    // This pause runs while the output file is still open.
                    delay(800)
                }
            } catch (e: Exception) {
                // Exceptions are logged and not rethrown, leaving result as it was.
                Timber.e("DownloadMyGemstoneStoryWorker Exception: $e")
            } finally {
                // The input stream is closed whether or not the copy succeeded.
                inputStream.element?.close()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
