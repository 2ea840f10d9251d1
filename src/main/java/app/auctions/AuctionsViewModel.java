/*
 * Concrete auctions view model that declares no fields of its own; its constructor repeats the
 * base class's null checks on application and savedState after the super call.
 */
package app.auctions;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import checks.RuntimeChecks;

public final class AuctionsViewModel extends AuctionsBaseViewModel {

    public AuctionsViewModel(Application application, SavedStateHandle savedStateHandle) {
        super(application, savedStateHandle);
        RuntimeChecks.checkParameterNotNull("application", application);
        RuntimeChecks.checkParameterNotNull("savedState", savedStateHandle);
        new MutableLiveData().k(Boolean.FALSE);
    }
}
