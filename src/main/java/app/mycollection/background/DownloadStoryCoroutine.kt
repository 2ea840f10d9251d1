package app.mycollection.background

import logging.c_2
import cg.ApiClient
import ci.d1_2
import cx.amber.mycollection2.data.workers.DownloadMyGemstoneStoryWorker
import java.io.FileOutputStream
import java.io.InputStream
import java.util.HashMap
import kd.FilterHolder
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.j_2
import kotlinx.coroutines.delay
import work.k_2
import work.t_2
import work.u_2

suspend fun downloadStory(
    repository: FilterHolder,
    filename: String,
    destinationPath: String,
    worker: DownloadMyGemstoneStoryWorker,
    result: Ref.ObjectRef<u_2?>
) {


            val response = ApiClient.myGemstoneStoryVideoService.getMyGemstoneStoryVideo(filename)

            // A response without a body returns here, leaving no file written and result
            // unchanged.
            val body = response.b as d1_2? ?: return

            var inputStream: InputStream? = null
            try {
                try {
                    inputStream = body.I().b0()

                    var total = 0
                    val fileSize = body.x()
                    FileOutputStream(destinationPath).use { fos ->
                        val data = ByteArray(4096)
                        var count = 0
                        // read returns -1 at end of stream; count holds the bytes actually read,
                        // so a short final chunk is written without stale buffer bytes.
                        while (inputStream?.read(data)?.also { count = it } != -1) {
                            fos.write(data, 0, count)
                            total += count
                            // publishing the progress....
                            val progress = HashMap<String, Any>()
                            progress["cx.amber.gemporia.mycollection.data.workers.DownloadMyGemstoneStoryWorker.kFilename"] =
                                filename
                            // Running fraction of bytes written over fileSize, e.g. 8192 of 16384
                            // gives 0.5.
                            progress["cx.amber.gemporia.mycollection.data.workers.DownloadMyGemstoneStoryWorker.kProgress"] =
                                total.toFloat() / fileSize
                            val output = k_2(progress)
                            k_2.d(output)
                            worker.j(output)
                        }
                        fos.flush()
                        val finished = HashMap<String, Any>()
                        finished["cx.amber.gemporia.mycollection.data.workers.DownloadMyGemstoneStoryWorker.kFilename"] =
                            filename
                        // The final update always reports 1.0, whatever the last running fraction
                        // was.
                        finished["cx.amber.gemporia.mycollection.data.workers.DownloadMyGemstoneStoryWorker.kProgress"] =
                            1.0f
                        val output = k_2(finished)
                        k_2.d(output)

                        result.element = t_2(output)
                        // This pause runs inside use, after result is set and before the file is
                        // closed.
                        delay(800)
                    }
                } catch (e: Exception) {
                    // Exceptions are logged, not rethrown, so a failed copy leaves result as it
                    // was.
                    c_2.a.b("DownloadMyGemstoneStoryWorker Exception: ${e}")
                } finally {
                    // Closed in finally so the stream is released whether the copy finishes or
                    // throws.
                    inputStream?.close()
                }
            } catch (e: Throwable) {
                j_2.m(e)
            }

}
