package app.livedata

import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import android.view.ViewGroup

internal class TouchDispatch(private val viewGroup: ViewGroup, private val downTime: Long, private val moveX: Float, private val moveY: Float, private val moveEndX: Float, private val moveEndY: Float) {
    fun invoke(): Boolean {
        val obtain = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, moveX, moveY, 0)
        // setLocation replaces the moveX/moveY passed to obtain, so the event lands at
        // moveEndX/moveEndY.
        obtain.setLocation(moveEndX, moveEndY)
        obtain.source = InputDevice.SOURCE_TOUCHSCREEN
        return viewGroup.dispatchTouchEvent(obtain)
    }
}
