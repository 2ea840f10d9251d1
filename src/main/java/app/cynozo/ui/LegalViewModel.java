/*
 * Holds one observable Boolean that starts with no value, so observers receive nothing until one
 * is set.
 */
package app.cynozo.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public final class LegalViewModel extends ViewModel {
    public final MutableLiveData<Boolean> state = new MutableLiveData<>();
}
