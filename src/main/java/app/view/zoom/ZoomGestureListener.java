/*
 * Callbacks that ZoomTouchListener and TapGestureListener forward for taps and for pinch start and
 * end.
 */
package app.view.zoom;

import android.view.ScaleGestureDetector;

public interface ZoomGestureListener {
   void onDoubleTapped();

   void onScaleEnded(ScaleGestureDetector detector, float scale);

   void onScaleStarted(ScaleGestureDetector detector);

   boolean onSingleTapped();
}
