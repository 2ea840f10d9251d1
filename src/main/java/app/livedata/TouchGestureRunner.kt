package app.livedata

import android.view.ViewGroup
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Builds a block for a coroutine builder; dragProgress is the caller's object and is advanced in
 * place.
 */
private fun touchGestureRunner(
    dragProgress: Ref.IntRef,
    dragSteps: Int,
    startX: Float,
    incrementX: Float,
    startY: Float,
    incrementY: Float,
    endX: Float,
    endY: Float,
    viewGroup: ViewGroup,
    downTime: Long
): suspend CoroutineScope.() -> Unit = {
    withContext(Dispatchers.IO) {
        // The loop and its delays run on IO; only each dispatch switches to Main.
        touchGestureLoop(
            dragProgress,
            dragSteps,
            startX,
            incrementX,
            startY,
            incrementY,
            endX,
            endY,
            viewGroup,
            downTime
        )
    }
}
