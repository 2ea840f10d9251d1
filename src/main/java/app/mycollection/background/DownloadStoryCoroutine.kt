/*
 * Streams the gemstone story video named by filename from the API into the file at
 * destinationPath, reporting progress to WorkManager as it goes. The outcome is handed back
 * through the shared result reference. It is set to success only after the whole body has been
 * copied and flushed. It is left untouched when the body is null or when any exception is thrown,
 * so the caller's value stands in those cases.
 */
package app.mycollection.background

import androidx.work.ListenableWorker
import androidx.work.workDataOf
import app.mycollection.api.ApiClientHolder
import cx.amber.mycollection2.data.workers.DownloadMyGemstoneStoryWorker
import java.io.FileOutputStream
import java.io.InputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import timber.log.Timber

suspend fun downloadStory(
    filename: String,
    destinationPath: String,
    worker: DownloadMyGemstoneStoryWorker,
    result: Ref.ObjectRef<ListenableWorker.Result?>
) {


            val response = ApiClientHolder.gemstoneStoryVideoService.getMyGemstoneStoryVideo(filename)

            val body = response.body() ?: return

            var inputStream: InputStream? = null
            try {
                try {
                    inputStream = body.byteStream()

                    var total = 0
                    val fileSize = body.contentLength()
                    FileOutputStream(destinationPath).use { fos ->
                        val data = ByteArray(4096)
                        var count = 0
                        // read returns -1 at end of stream, and also stores each chunk length in
                        // count so only that many bytes are written. For example, a final read of
                        // 1000 bytes writes data[0] through data[999].
                        while (inputStream?.read(data)?.also { count = it } != -1) {
                            fos.write(data, 0, count)
                            total += count
                            // publishing the progress....
                            // Running fraction of bytes written over fileSize, e.g. 8192 of 16384
                            // gives 0.5.
                            worker.setProgress(workDataOf(
                                "cx.amber.gemporia.mycollection.data.workers.DownloadMyGemstoneStoryWorker.kFilename" to filename,
                                "cx.amber.gemporia.mycollection.data.workers.DownloadMyGemstoneStoryWorker.kProgress" to total.toFloat() / fileSize))
                        }
                        fos.flush()
                        val output = workDataOf(
                            "cx.amber.gemporia.mycollection.data.workers.DownloadMyGemstoneStoryWorker.kFilename" to filename,
                            "cx.amber.gemporia.mycollection.data.workers.DownloadMyGemstoneStoryWorker.kProgress" to 1.0f)

                        // The final output repeats the filename with progress pinned at 1.0,
                        // whatever the last computed fraction was.
                        result.element = ListenableWorker.Result.success(output)
                        delay(800)
                    }
                } catch (e: Exception) {
                    Timber.d("DownloadMyGemstoneStoryWorker Exception: ${e}")
                } finally {
                    // Closing here covers both a completed copy and a failed one, while the output
                    // stream is closed by use.
                    inputStream?.close()
                }
            } catch (e: Throwable) {
                // Catches whatever the inner block lets through, such as Errors or a failure from
                // closing the input stream, and logs it at error level.
                Timber.e(e)
            }

}
