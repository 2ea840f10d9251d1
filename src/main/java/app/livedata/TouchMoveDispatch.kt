package app.livedata

import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import android.view.ViewGroup
import kotlin.jvm.internal.Ref

internal class TouchMoveDispatch(private val viewGroup: ViewGroup, private val downTime: Long, private val startX: Float, private val dragProgress: Ref.IntRef, private val incrementX: Float, private val startY: Float, private val incrementY: Float, private val endX: Float, private val endY: Float) {
    fun invoke() {
        // Action 1 is ACTION_UP, ending the gesture begun at downTime; the offset is progress
        // times the full increment.
        val obtain = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), 1, startX + (dragProgress.element * incrementX), startY + (dragProgress.element * incrementY), 0)
        // This location replaces the coordinates given to obtain above.
        obtain.setLocation(endX  + (dragProgress.element * incrementX), endY + (dragProgress.element * incrementY))
        obtain.source = InputDevice.SOURCE_TOUCHSCREEN
        viewGroup.dispatchTouchEvent(obtain)
    }
}
