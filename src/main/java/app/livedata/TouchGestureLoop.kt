package app.livedata

import android.view.ViewGroup
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Sends a move event every 40 ms while the progress is within 0..dragSteps, then a final up event.
internal suspend fun touchGestureLoop(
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
) {
    // The first pass sends a move at the current progress without waiting.
    var firstRun = true
    while (true) {
        if (!firstRun) {
            delay(40)
            dragProgress.element += 1
        }
        firstRun = false
        // Stops once progress leaves 0..dragSteps, so a negative starting progress sends no moves.
        if (dragProgress.element < 0 || dragProgress.element > dragSteps) {
            break
        }
        // The increment is spread over dragSteps: with dragSteps 10 and incrementX 100, progress 3
        // gives startX + 30.
        val moveX = startX + (dragProgress.element * incrementX) / dragSteps
        val moveY = startY + (dragProgress.element * incrementY) / dragSteps
        val moveEndX = endX + (dragProgress.element * incrementX) / dragSteps
        val moveEndY = endY + (dragProgress.element * incrementY) / dragSteps
        // Views must receive touch events on the main thread.
        withContext(Dispatchers.Main) {
            TouchDispatch(
                viewGroup,
                downTime,
                moveX,
                moveY,
                moveEndX,
                moveEndY
            ).invoke()
        }
    }
    // After the loop the up event is sent once, using the final progress.
    withContext(Dispatchers.Main) {
        TouchMoveDispatch(
            viewGroup,
            downTime,
            startX,
            dragProgress,
            incrementX,
            startY,
            incrementY,
            endX,
            endY
        ).invoke()
    }
}
