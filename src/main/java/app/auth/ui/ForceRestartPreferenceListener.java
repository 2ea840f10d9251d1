/*
 * Reacts to a change of a settings preference by launching fetchTokenAfterDelay in the fragment's
 * lifecycle scope and telling the user to force close the app.
 */
package app.auth.ui;

import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.preference.Preference;

import cx.amber.auth.FragmentSecretSettings;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ForceRestartPreferenceListener implements Preference.OnPreferenceChangeListener {
    public final FragmentSecretSettings fragment;

    public ForceRestartPreferenceListener(FragmentSecretSettings fragmentSecretSettings) {
        this.fragment = fragmentSecretSettings;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        FragmentSecretSettings fragmentSecretSettings = this.fragment;
        // The lifecycle scope cancels this coroutine when the fragment is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragmentSecretSettings), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (s, continuation) -> TokenFetchCoroutineKt.fetchTokenAfterDelay(preference, fragmentSecretSettings, continuation));
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(fragmentSecretSettings.requireContext(), "Force close the app for changes to take effect", 0).show();
        // Returning true lets the preference store the new value; the value itself is not read
        // here.
        return true;
    }
}
