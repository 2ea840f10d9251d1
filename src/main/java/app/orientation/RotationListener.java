/*
 * Watches device orientation events and, when the display's rotation differs from the last value
 * kept in the shared RotationState, stores the new value and schedules a RotationRunnable on the
 * screen host's view after a short delay.
 */
package app.orientation;

import android.content.Context;
import android.view.OrientationEventListener;
import android.view.WindowManager;

public final class RotationListener extends OrientationEventListener {

    public final RotationState state;

    public RotationListener(RotationState state, Context context) {
        super(context);
        this.state = state;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        WindowManager windowManager = (WindowManager) state.windowManager;
        RotationCallback callback = (RotationCallback) state.callback;
        // Nothing happens until both the window manager and the callback are set in the state.
        if (windowManager != null && callback != null) {
            int currentRotation = windowManager.getDefaultDisplay().getRotation();
            // Comparing with the stored rotation reduces the stream of sensor events to actual
            // changes in display rotation.
            if (currentRotation != state.rotation) {
                state.rotation = currentRotation;
                ScreenHost screenHost = (ScreenHost) callback.screen;
                // 250 ms delay
                screenHost.view.postDelayed(new RotationRunnable(0, callback), 250);
            }
        }
    }
}
