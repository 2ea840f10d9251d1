package start

import android.os.Looper
import cx.amber.gemporia.activities.ActivitySplashLoad
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.StandInServer

/**
 * The phone app's start (README), not a test: the stand-in server and the app from its launcher, following each
 * screen that a screen opens by itself; prints each screen's visible text and saves a PNG of it in target/start.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhoneStart {
    @Test
    fun start() {
        StandInServer.start().use {
            Screens.follow(Robolectric.buildActivity(ActivitySplashLoad::class.java).setup(), "phone", ::settle)
        }
    }

    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        } while (!done() && System.currentTimeMillis() < end)
    }
}
