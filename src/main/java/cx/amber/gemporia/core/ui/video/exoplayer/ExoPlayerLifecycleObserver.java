package cx.amber.gemporia.core.ui.video.exoplayer;

import androidx.lifecycle.y_2;

public final class ExoPlayerLifecycleObserver implements y_2 {
    static {
        // Runs once when the class loads; the private constructor allows no other instances.
        new ExoPlayerLifecycleObserver();
    }

    private ExoPlayerLifecycleObserver() {
    }
}
