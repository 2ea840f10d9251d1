package app.navigation;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

/** @noinspection ALL*/
public final class StartupViewModel extends ViewModel
{
    @NonNull public final MutableLiveData<String> title = new MutableLiveData<>();
    @NonNull public final MutableLiveData<String> url = new MutableLiveData<>();

    /**
     * Passes an empty string to title.setValue during construction.
     */
    public StartupViewModel()
	{
        this.title.setValue("");
    }
}
