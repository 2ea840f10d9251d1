package app.auth.ui;

import androidx.preference.Preference;

import cx.amber.auth.FragmentSecretSettings;

/**
 * When the preference is clicked, shows the given token in a dialog with a copy button.
 */
public final class FirebaseTokenPreferenceListener implements w1.n_2 {
    public final FragmentSecretSettings fragment;
    public final String token;

    public FirebaseTokenPreferenceListener(FragmentSecretSettings fragmentSecretSettings, String str) {
        this.fragment = fragmentSecretSettings;
        this.token = str;
    }

    @Override
    public final void h(Preference preference) {
        FragmentSecretSettings fragmentSecretSettings = this.fragment;
        hb.a_2.l("this$0", fragmentSecretSettings);
        hb.a_2.l("it", preference);
        f.l_2 builder = new f.l_2(fragmentSecretSettings.b0()).setTitle("Firebase Token");
        f.h_2 params = builder.a;
        String str = this.token;
        // Shows the token as the dialog message
        params.f = str;
        // The copy button receives the same token string the dialog displays.
        builder.b("copy", new CopyTokenListener(fragmentSecretSettings, str));
        builder.create().show();
    }
}
