package app.navigation;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.k0_2;

/** @noinspection ALL*/
public final class StartupViewModel extends ViewModel
{
    @NonNull public final k0_2<String> title = new k0_2<>();

    /**
     * Passes an empty string to title.k during construction.
     */
    public StartupViewModel()
	{
        this.title.k("");
    }
}
