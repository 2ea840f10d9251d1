package start

import android.os.Looper
import cx.amber.gemporia.activities.ActivitySplashLoadTV
import host.HostTvApplication
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.StandInServer
import java.time.Duration

/**
 * The TV app's start (README), not a test: the stand-in server and hub, then the TV app from TvApplication (through
 * host.HostTvApplication) and its launcher on a 960x540 television screen, following each screen that a screen
 * opens by itself; prints each screen's visible text and saves a PNG of it in target/start.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HostTvApplication::class, qualifiers = "w960dp-h540dp-land-television-mdpi")
class TvStart {
    @Test
    fun start() {
        StandInServer.start().use {
            Screens.follow(Robolectric.buildActivity(ActivitySplashLoadTV::class.java).setup(), "tv", ::settle)
        }
    }

    /** Runs the main looper on a clock that keeps pace with the real one, for up to 6 s or until done. */
    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 6_000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        } while (!done() && System.currentTimeMillis() < end)
    }
}
