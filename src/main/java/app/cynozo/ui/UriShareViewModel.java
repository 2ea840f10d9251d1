/*
 * Holds one observable Uri that stays unset until the recording result handler in this package
 * stores the recorded video's file Uri.
 */
package app.cynozo.ui;

import androidx.lifecycle.ViewModel;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

public final class UriShareViewModel extends ViewModel {
    public final MutableLiveData<Uri> state = new MutableLiveData<>();
}
