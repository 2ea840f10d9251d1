package app.auth.ui;

import android.widget.Toast;

import androidx.preference.Preference;

import cx.amber.auth.FragmentSecretSettings;

import java.io.Serializable;

/**
 * Reacts to a preference change on the secret settings screen by starting TokenFetchCoroutine with
 * the changed preference.
 */
public final class ForceRestartPreferenceListener implements w1.m_2 {
    public final FragmentSecretSettings fragment;

    public ForceRestartPreferenceListener(FragmentSecretSettings fragmentSecretSettings) {
        this.fragment = fragmentSecretSettings;
    }

    @Override
    public final void d(Preference preference, Serializable serializable) {
        int i = FragmentSecretSettings.DEFAULT_ZERO;
        FragmentSecretSettings fragmentSecretSettings = this.fragment;
        hb.a_2.l("this$0", fragmentSecretSettings);
        hb.a_2.l("preference", preference);
        androidx.lifecycle.b0_2 lifecycle = fragmentSecretSettings.q0;
        hb.a_2.k("lifecycle", lifecycle);
        ib.a_2.K(n9.l0_2.s(lifecycle), null, new TokenFetchCoroutine(preference, fragmentSecretSettings, null), 3);
        // The new value does not apply to the running process, and the user must force close the
        // app.
        Toast.makeText(fragmentSecretSettings.b0(), "Force close the app for changes to take effect", 0).show();
    }
}
