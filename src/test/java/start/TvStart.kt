package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cx.amber.gemporia.activities.ActivitySplashLoadTV
import host.HostTvApplication
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.StandInServer
import java.io.File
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
            var controller: ActivityController<out Activity>? = Robolectric.buildActivity(ActivitySplashLoadTV::class.java).setup()
            var step = 1
            while (controller != null) {
                val activity = controller.get()
                settle { false }
                show(activity, step++)
                settle { shadowOf(activity).peekNextStartedActivity() != null }
                val next = shadowOf(activity).nextStartedActivity
                if (next == null) {
                    controller.pause().stop().destroy()
                    settle { false }
                }
                controller = open(next ?: break)
            }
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

    private fun open(intent: Intent): ActivityController<out Activity>? {
        val name = intent.component?.className ?: return null.also { println("can't open yet: $intent") }
        val type = try {
            Class.forName(name).asSubclass(Activity::class.java)
        } catch (e: ClassNotFoundException) {
            return null.also { println("can't open yet: $name (not in the build)") }
        }
        return Robolectric.buildActivity(type, intent).setup()
    }

    private fun show(activity: Activity, step: Int) {
        val root = activity.window.decorView
        println("== screen $step: ${activity.javaClass.name} (${activity.title})")
        texts(root).forEach { println("  $it") }
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { dialog ->
            println("  dialog:")
            texts(dialog.window!!.decorView).forEach { println("    $it") }
        }
        ShadowToast.getTextOfLatestToast()?.let { println("  toast: $it") }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start/tv-$step-${activity.javaClass.simpleName}.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  screenshot: ${file.absolutePath}")
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
