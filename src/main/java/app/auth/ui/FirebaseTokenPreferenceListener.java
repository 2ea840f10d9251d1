/*
 * When the settings preference is clicked, shows the token passed at construction in a dialog. The
 * dialog's copy button hands the token and the fragment to CopyTokenListener.
 */
package app.auth.ui;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;

import cx.amber.auth.FragmentSecretSettings;

public final class FirebaseTokenPreferenceListener implements Preference.OnPreferenceClickListener {
    public final FragmentSecretSettings fragment;
    /**
     * Fixed at construction, so the dialog always shows the value captured then.
     */
    public final String token;

    public FirebaseTokenPreferenceListener(FragmentSecretSettings fragmentSecretSettings, String str) {
        this.fragment = fragmentSecretSettings;
        this.token = str;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        FragmentSecretSettings fragmentSecretSettings = this.fragment;
        AlertDialog.Builder builder = new AlertDialog.Builder(fragmentSecretSettings.requireContext()).setTitle("Firebase Token");
        String str = this.token;
        // Shows the token as the dialog message
        builder.setMessage(str);
        builder.setPositiveButton("copy", new CopyTokenListener(fragmentSecretSettings, str));
        builder.create().show();
        // Returning true tells the preference framework the click was handled.
        return true;
    }
}
