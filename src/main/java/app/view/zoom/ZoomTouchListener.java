/*
 * Pinch-zoom touch handler for one view. Touch events go to both a scale detector and a tap
 * detector. Scale changes are applied to the view's scaleX and scaleY. Scale start, scale end and
 * taps are reported to an optional ZoomGestureListener. currentScale persists across gestures, so
 * each pinch continues from where the last one stopped.
 */
package app.view.zoom;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public final class ZoomTouchListener implements View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener {
   /**
    * onScale keeps this between minScale and maxScale.
    */
   public float currentScale;
   public final GestureDetector gestureDetector;
   private final ScaleGestureDetector scaleGestureDetector;
   public final ZoomGestureListener listener;
   public final float maxScale;
   public final float minScale;
   public final View view;

   public ZoomTouchListener(View view, ZoomGestureListener listener) {
      this.view = view;
      this.listener = listener;
      System.currentTimeMillis();
      this.currentScale = 1.0F;
      this.minScale = 1.0F;
      this.maxScale = 5.0F;
      this.gestureDetector = new GestureDetector(view.getContext(), new TapGestureListener(this));
      this.scaleGestureDetector = new ScaleGestureDetector(view.getContext(), this);
   }

   public final boolean onScale(ScaleGestureDetector detector) {
      // truncate to two decimals, then clamp between minScale and maxScale
      float raw = this.currentScale * detector.getScaleFactor() * 100.0F;
      // For example, 1.5 × 1.237 × 100 = 185.55, which truncates to 185 and gives 1.85; a product
      // that would give 7 is clamped to 5.
      float scale = (float)((int)raw) / 100.0F;
      raw = Math.min(this.maxScale, scale);
      scale = Math.max(this.minScale, raw);
      this.currentScale = scale;
      View target = this.view;
      target.setScaleX(scale);
      target.setScaleY(scale);
      return true;
   }

   public final boolean onScaleBegin(ScaleGestureDetector detector) {
      ZoomGestureListener listener = this.listener;
      if (listener != null) {
         listener.onScaleStarted(detector);
      }

      return true;
   }

   public final void onScaleEnd(ScaleGestureDetector detector) {
      ZoomGestureListener listener = this.listener;
      if (listener != null) {
         // Reports the clamped scale that the gesture reached.
         listener.onScaleEnded(detector, this.currentScale);
      }

   }

   public final boolean onTouch(View v, MotionEvent event) {
      // Taps reach gestureDetector; pinches reach scaleGestureDetector.
      boolean scaled = this.scaleGestureDetector.onTouchEvent(event);
      // Scale detection runs before the || so that it always sees the event; placed on the
      // right-hand side, it would be skipped whenever the tap detector returned true.
      return this.gestureDetector.onTouchEvent(event) || scaled;
   }
}
