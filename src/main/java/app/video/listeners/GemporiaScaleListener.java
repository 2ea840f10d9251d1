/*
 * Gesture callbacks for GemporiaVideoPanel: a single tap may reveal the video bar, and a pinch
 * that ends between a slight zoom and maxVolume animates the panel's scale up to maxVolume.
 */
package app.video.listeners;

import android.view.ScaleGestureDetector;

import cx.amber.gemporia.appauctions.ui.GemporiaVideoPanel;
import app.view.zoom.ZoomGestureListener;

public final class GemporiaScaleListener implements ZoomGestureListener {
    public final GemporiaVideoPanel panel;
    public GemporiaScaleListener(GemporiaVideoPanel gemporiaVideoPanel) {
        panel = gemporiaVideoPanel;
    }

    @Override
    public final boolean onSingleTapped() {
        GemporiaVideoPanel gemporiaVideoPanel = panel;
        if (gemporiaVideoPanel.videoBarAllowedToShow && GemporiaVideoPanel.isVideoEnabledFor(gemporiaVideoPanel)) {
            gemporiaVideoPanel.showVideoBar();
        }
        // The flag is read again after showVideoBar, so the result reflects any change that call
        // made; true means the bar was not allowed to show.
        return !panel.videoBarAllowedToShow;
    }

    @Override
    public final void onDoubleTapped() {
        panel.getDelegate();
    }

    @Override
    public final void onScaleEnded(ScaleGestureDetector scaleGestureDetector, float f) {
        GemporiaVideoPanel gemporiaVideoPanel = panel;
        // With maxVolume 2.0, an end scale of 1.5 animates both axes to 2.0 over 300 ms, while
        // 1.005 or 2.5 leaves the scale as it is.
        if (f < gemporiaVideoPanel.maxVolume && f > 1.01d) {
            gemporiaVideoPanel.animate().scaleX(gemporiaVideoPanel.maxVolume).scaleY(gemporiaVideoPanel.maxVolume).setDuration(300).start();
        }
    }

    @Override
    public final void onScaleStarted(ScaleGestureDetector scaleGestureDetector) {
    }
}
