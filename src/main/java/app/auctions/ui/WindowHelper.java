/*
 * Static wrappers for window inset calls. Two set whether the window's decor fits the system
 * windows, and one lets hidden system bars reappear briefly on a swipe. All three calls need API
 * 30.
 */
package app.auctions.ui;

import android.view.Window;
import android.view.WindowInsetsController;

public abstract class WindowHelper {

    public static void enableDecorFit(final Window window) {
        window.setDecorFitsSystemWindows(true);
    }

    public static void disableDecorFit(final Window window) {
        window.setDecorFitsSystemWindows(false);
    }

    public static void setSwipeBarsBehavior(final WindowInsetsController controller) {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
