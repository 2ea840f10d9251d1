/*
 * Applies pinch-to-zoom to a video view and reports zoom start and end, clicks and double taps to
 * an optional delegate. Every touch event is fed to both a ScaleGestureDetector and a
 * GestureDetector before onTouch runs its own click check. The shared scaleFactor carries the zoom
 * from one onScale call to the next and onto the view's scale.
 */
package cx.amber.gemporia.core.ui.views

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewConfiguration

class VideoScaleGesture(val context: Context, val view: View, private val delegate: VideoScaleGesture.ScaleDelegate?) : View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener {
    private var startClickX = 0f
    private var startClickY = 0f
    var scaleFactor: Float = 1f
        set(scale) {
            field = scale
            view.scaleX = field
            view.scaleY = field
        }

    var minScaleFactor = 1f
    var maxScaleFactor = 5f

    private var gestureScale: ScaleGestureDetector? = null

    private var doubleTapGesture: GestureDetector? = null

    interface ScaleDelegate {
        fun onVideoScaleBegin(detector: ScaleGestureDetector?)
        fun onVideoScaleEnd(detector: ScaleGestureDetector?, scaleFactor: Float)
        fun onVideoPlayerClicked()
        fun onVideoPlayerDoubleTapped()
    }

    init {
        gestureScale = ScaleGestureDetector(context, this)
        doubleTapGesture = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                delegate?.onVideoPlayerDoubleTapped()
                return super.onDoubleTap(e)
            }
        })
    }

    /**
     * Returning true claims the whole gesture, so later move and up events reach both detectors
     * and the click check.
     */
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        gestureScale?.onTouchEvent(event)
        doubleTapGesture?.onTouchEvent(event)
        // A click is judged from the first finger's down position to the final up; event.action
        // keeps pointer-index bits, so secondary-pointer events match neither branch.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startClickX = event.x
                startClickY = event.y
            }
            MotionEvent.ACTION_UP ->
                if (isAClick(startClickX, event.x, startClickY, event.y)) {
                    delegate?.onVideoPlayerClicked()
                }
        }
        return true
    }

    // A touch counts as a click if it moved no further than the touch slop
    private fun isAClick(startX: Float, endX: Float, startY: Float, endY: Float): Boolean {
        val differenceX = Math.abs(startX - endX)
        val differenceY = Math.abs(startY - endY)
        // Movement beyond the slop on either axis rules out a click: with a slop of 24 px, moving
        // 10 px across and 30 px down is not a click.
        return !(differenceX > ViewConfiguration.get(context).scaledTouchSlop
                || differenceY > ViewConfiguration.get(context).scaledTouchSlop)
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        delegate?.onVideoScaleBegin(detector)
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        delegate?.onVideoScaleEnd(detector, scaleFactor)
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        // The result is clamped: at 4.9, a detector factor of 1.1 gives 5.39, which clamps to
        // maxScaleFactor 5.
        var scaleF: Float = scaleFactor * detector.scaleFactor
        // Truncate to two decimal places
        scaleF = (scaleF * 100).toInt() / 100f
        scaleFactor = Math.max(minScaleFactor, Math.min(maxScaleFactor, scaleF))
        return true
    }
}
