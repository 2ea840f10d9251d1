package cx.amber.gemporia.appauctions

import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.view.View
import androidx.preference.PreferenceManager
import cx.amber.gemporia.appauctions.LiveScreen.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers
import stubs.StandInServer
import uk.co.gemtv.appauctions.R

/** The live video panel: the channel's stream plays, buffering shows, an error reloads, the volume is kept, the graphics button switches the feed. */
@RunWith(RobolectricTestRunner::class)
class LiveVideoTest {
    private var server: StandInServer? = null
    private var live: ActivityController<ActivityLiveAuctions2>? = null

    @After
    fun stop() {
        LiveScreen.close(live, server)
    }

    @Test
    fun playsTheChannelsStream() {
        server = StandInServer.start()
        live = LiveScreen.open()
        val activity = live!!.get()
        val video = activity.supportFragmentManager.fragments.filterIsInstance<FragmentAuctionsLiveVideo>().single()
        val panel = video.viewBinding.videoPanel
        val channel = activity.mainViewModel.selectedChannel.value!!
        val clean = channel.videoFeedClean!!
        val gfx = channel.videoFeedGFX!!
        assertEquals(clean, panel.videoUrl) // the stand-in's clean feed: app graphics are off at first
        // Robolectric's media player knows the two feeds; the surface comes as the platform would hand it over
        for (url in listOf(clean, gfx)) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(60_000, 500))
        }
        val surface = SurfaceTexture(false)
        panel.viewBinding.texture.setSurfaceTexture(surface)
        panel.onSurfaceTextureAvailable(surface, 320, 180)
        waitUntil { panel.mediaPlayer?.isPlaying == true }
        val first = panel.mediaPlayer!!
        assertEquals(DataSource.toDataSource(clean), shadowOf(first).dataSource)
        assertEquals(View.INVISIBLE, panel.viewBinding.buffering.visibility)

        // buffering shows the spinner; an error reloads the stream in a new player
        // (Robolectric's player sends no buffering updates: the platform's report is handed to the listener the panel set)
        ReflectionHelpers.getField<MediaPlayer.OnBufferingUpdateListener>(first, "mOnBufferingUpdateListener").onBufferingUpdate(first, 40)
        assertEquals(View.VISIBLE, panel.viewBinding.buffering.visibility)
        shadowOf(first).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO)
        waitUntil { panel.mediaPlayer.let { it != null && it !== first && it.isPlaying } }
        assertEquals(View.INVISIBLE, panel.viewBinding.buffering.visibility)

        // the volume slider sets the player and is kept for the next one
        panel.viewBinding.videoBar.volumeSeekBar.progress = 35
        assertEquals(0.35f, shadowOf(panel.mediaPlayer).leftVolume, 0.001f)
        assertEquals(0.35f, PreferenceManager.getDefaultSharedPreferences(activity)
            .getFloat("cx.amber.gemporia.appauctions.ui.AuctionsVideoPanel.spkVolume", 1f), 0.001f)

        // the graphics button switches to the feed with the graphics, at the kept volume
        waitUntil { !video.videoLoaded }
        panel.viewBinding.videoBar.barButton.performClick()
        waitUntil { panel.mediaPlayer?.isPlaying == true && shadowOf(panel.mediaPlayer).dataSource == DataSource.toDataSource(gfx) }
        assertEquals(gfx, panel.videoUrl)
        assertEquals(0.35f, shadowOf(panel.mediaPlayer).leftVolume, 0.001f)
    }
}
