package app.cynozo.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.k0_2;

/**
 * state is set to TRUE when the legal terms are accepted.
 */
public final class LegalViewModel extends ViewModel {
    public final k0_2 state = new k0_2();
}
