package app.util;

import android.os.Bundle;

/**
 * Holds a private copy of a bundle.
 */
public final class Extras {
    public static final rb.a_2 defaultInstance = rb.a_2.d();

    public final Bundle bundle;

    public Extras(Bundle bundle) {
        // A null bundle throws here. The clone is shallow, so the contained values are shared.
        this.bundle = (Bundle) bundle.clone();
    }

    /**
     * Creates one backed by an empty bundle.
     */
    public Extras() {
        this(new Bundle());
    }

}
