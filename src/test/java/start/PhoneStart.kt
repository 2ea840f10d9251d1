package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cx.amber.gemporia.activities.ActivitySplashLoad
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.StandInServer
import java.io.File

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
            var activity: Activity? = Robolectric.buildActivity(ActivitySplashLoad::class.java).setup().get()
            var step = 1
            while (activity != null) {
                settle { false }
                show(activity, step++)
                settle { shadowOf(activity).peekNextStartedActivity() != null }
                activity = open(shadowOf(activity).nextStartedActivity ?: break)
            }
        }
    }

    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        } while (!done() && System.currentTimeMillis() < end)
    }

    private fun open(intent: Intent): Activity? {
        val name = intent.component?.className ?: return null.also { println("can't open yet: $intent") }
        val type = try {
            Class.forName(name).asSubclass(Activity::class.java)
        } catch (e: ClassNotFoundException) {
            return null.also { println("can't open yet: $name (not in the build)") }
        }
        return Robolectric.buildActivity(type, intent).setup().get()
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
        val file = File("target/start/phone-$step-${activity.javaClass.simpleName}.png").apply { parentFile.mkdirs() }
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
