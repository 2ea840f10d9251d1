package cx.amber.gemporia.activities

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import cx.amber.gemporia.ui.views.AmberStreamableVideoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import uk.co.gemtv.R
import java.io.File

/** Full-screen video: a recorded file, else the stream, plays from its thumbnail or play button. */
@RunWith(RobolectricTestRunner::class)
class ActivityFullScreenAmberStreamableVideoTest {
    private fun open(filepath: String?): AmberStreamableVideoView {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ActivityFullScreenAmberStreamableVideo::class.java)
            .putExtra("cx.amber.gemporia.activities.ActivityFullScreenAmberStreamableVideo.kStreamUrl", "http://localhost:60145/Video/MyGemstoneStory/story1.mp4")
            .putExtra(" cx.amber.gemporia.activities.ActivityFullScreenAmberStreamableVideo.kFilepath", filepath)
        val activity = Robolectric.buildActivity(ActivityFullScreenAmberStreamableVideo::class.java, intent).setup().get()
        return activity.requireViewById(R.id.fsasv_asvv_video)
    }

    @Test
    fun playsTheStreamOrTheRecordedFile() {
        val stream = open(null)
        // with no recorded file the thumbnail starts the stream
        assertEquals(View.INVISIBLE, stream.requireViewById<ImageView>(R.id.asvv_iv_play).visibility)
        stream.requireViewById<ImageView>(R.id.asvv_iv_thumbnail).performClick()
        assertEquals(Uri.parse("http://localhost:60145/Video/MyGemstoneStory/story1.mp4"),
            stream.player!!.currentMediaItem?.localConfiguration?.uri)
        assertTrue(stream.player!!.playWhenReady)

        val recorded = File.createTempFile("story", ".mp4").apply { writeBytes(ByteArray(16)) }
        val file = open(recorded.path)
        assertEquals(View.VISIBLE, file.requireViewById<ImageView>(R.id.asvv_iv_play).visibility)
        file.requireViewById<ImageView>(R.id.asvv_iv_play).performClick()
        assertEquals(Uri.fromFile(recorded), file.player!!.currentMediaItem?.localConfiguration?.uri)
    }
}
