package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import cx.amber.gemporia.appauctions.LiveScreen.texts
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** How the two starts follow the app: open each screen from the intent that started it, print its text, save a PNG of it. */
object Screens {
    /**
     * Follows each screen that a screen opens by itself, from the first: shows each once it has opened its next (or
     * settled), and destroys a screen that finishes as it opens the next, as a device does.
     */
    fun follow(first: ActivityController<out Activity>, program: String, settle: (done: () -> Boolean) -> Unit) {
        var controller: ActivityController<out Activity>? = first
        var step = 1
        while (controller != null) {
            val activity = controller.get()
            settle { shadowOf(activity).peekNextStartedActivity() != null }
            show(activity, program, step++)
            val next = shadowOf(activity).nextStartedActivity
            if (next == null || activity.isFinishing) {
                controller.pause().stop().destroy()
                settle { false }
            }
            controller = typeOf(next ?: break)?.let { Robolectric.buildActivity(it, next).setup() }
        }
    }

    /** The activity class the intent opens; null, said why, when it can't be opened yet. */
    private fun typeOf(intent: Intent): Class<out Activity>? {
        val name = intent.component?.className ?: return null.also { println("can't open yet: $intent") }
        return try {
            Class.forName(name).asSubclass(Activity::class.java)
        } catch (e: ClassNotFoundException) {
            null.also { println("can't open yet: $name (not in the build)") }
        }
    }

    /** Prints the screen's visible text (and any dialog or toast) and saves target/start/<program>-<step>-<Activity>.png. */
    private fun show(activity: Activity, program: String, step: Int) {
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
        val file = File("target/start/$program-$step-${activity.javaClass.simpleName}.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  screenshot: ${file.absolutePath}")
    }
}
