package app.cynozo.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.k0_2;

/**
 * Holds the URI of the latest recording. ActivityResultHandler sets it after RESULT_OK.
 */
public final class UriShareViewModel extends ViewModel {
    public final k0_2 state = new k0_2();
}
