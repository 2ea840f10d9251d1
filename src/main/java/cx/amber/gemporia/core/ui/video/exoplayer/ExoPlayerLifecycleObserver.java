/*
 * A lifecycle observer with no callbacks, instantiated once by its own static initializer when the
 * class loads.
 */
package cx.amber.gemporia.core.ui.video.exoplayer;

import androidx.lifecycle.LifecycleObserver;

public final class ExoPlayerLifecycleObserver implements LifecycleObserver {
    static {
        new ExoPlayerLifecycleObserver();
    }

    private ExoPlayerLifecycleObserver() {
    }
}
