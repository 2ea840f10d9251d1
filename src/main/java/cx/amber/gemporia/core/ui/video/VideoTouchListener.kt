/*
 * Turns touches on a video view into tap and double-tap callbacks on an optional delegate, and
 * resizes the view when scale-detector callbacks arrive. Touch events go only to the internal
 * GestureDetector. The pinch methods act when some ScaleGestureDetector is given this object as
 * its listener. The zoom is kept in scaleFactor, whose setter writes it to the view at once.
 */
package cx.amber.gemporia.core.ui.video

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet

class VideoTouchListener(
    val view: View,
    private val delegate: ScaleDelegate?,
    private val centreGuidelineId: Int
) : View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener {

    var touchDownStartTime: Long = 0
    private var startX = 0f
    private var startY = 0f
    private var startLeft = 0
    private var startTop = 0
    private val conSet = ConstraintSet()
    /**
     * Writing this sets both axes of the view's scale, so the view always grows uniformly.
     */
    var scaleFactor: Float = 1f
        set(scale) {
            field = scale
            view.scaleX = field
            view.scaleY = field
        }

    var minScaleFactor = 1f
    var maxScaleFactor = 5f

    private val gestureDetector: GestureDetector

    var isDragEnabled = false

    interface ScaleDelegate {
        fun onVideoScaleBegin(detector: ScaleGestureDetector?)
        fun onVideoScaleEnd(detector: ScaleGestureDetector?, scaleFactor: Float)
        fun onVideoPlayerLongClick()
        fun onVideoPlayerClicked(): Boolean
        fun onVideoPlayerDoubleTapped()
    }

    init {
        touchDownStartTime = System.currentTimeMillis()
        gestureDetector =
            GestureDetector(view.context, object : GestureDetector.SimpleOnGestureListener() {
                // Fires only once the double-tap timeout passes with no second tap, so a double
                // tap is not also reported as a click; with no delegate the tap is left
                // unconsumed.
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    return delegate?.onVideoPlayerClicked() ?: false
                }

                override fun onDoubleTap(e: MotionEvent): Boolean {
                    delegate?.onVideoPlayerDoubleTapped()
                    return super.onDoubleTap(e)
                }
            })
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        delegate?.onVideoScaleBegin(detector)
        return true
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        // Combines the gesture's incremental factor with the current zoom, truncates it to two
        // places and clamps it to the min and max factors; for example, 1.5 × 1.237 = 1.8555
        // becomes 1.85.
        var scaleF: Float = scaleFactor * detector.scaleFactor
        // Truncate to two decimal places
        scaleF = (scaleF * 100).toInt() / 100f
        scaleFactor = Math.max(minScaleFactor, Math.min(maxScaleFactor, scaleF))
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        delegate?.onVideoScaleEnd(detector, scaleFactor)
    }
}
