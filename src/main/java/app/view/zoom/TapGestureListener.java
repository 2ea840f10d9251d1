/*
 * Turns taps found by the owner's GestureDetector into calls on the owner's ZoomGestureListener,
 * and drops them when that listener is null.
 */
package app.view.zoom;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
   public final ZoomTouchListener owner;

   public TapGestureListener(ZoomTouchListener owner) {
      this.owner = owner;
   }

   public boolean onDoubleTap(MotionEvent e) {
      ZoomGestureListener listener = this.owner.listener;
      if (listener != null) {
         listener.onDoubleTapped();
      }

      // Returns the base class result, so a double tap is never consumed here, even when it is
      // reported.
      return super.onDoubleTap(e);
   }

   public boolean onSingleTapConfirmed(MotionEvent e) {
      boolean handled = false;
      ZoomGestureListener listener = this.owner.listener;
      if (listener != null) {
         handled = listener.onSingleTapped();
      }

      // With a null listener, single taps are left unconsumed.
      return handled;
   }
}
