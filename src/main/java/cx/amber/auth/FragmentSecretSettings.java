/*
 * Builds a hidden settings screen from an XML resource and wires its preferences. The API
 * environment entry shows the saved value as its summary and sends changes to a restart listener
 * built with this fragment. The notification test-user toggle is handled by this fragment's
 * onPreferenceChange, and the version entry gets fixed title and build texts. The screen also
 * requests the messaging token. Each preference is looked up by key and configured only if the
 * inflated XML contains it.
 */
package cx.amber.auth;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import android.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Objects;

import app.auth.ui.AuthVisibilityHandler;
import app.auth.ui.CallbackObserver;
import app.auth.ui.DismissClickListener;
import app.auth.ui.ForceRestartPreferenceListener;

public final class FragmentSecretSettings extends PreferenceFragmentCompat implements Preference.OnPreferenceChangeListener {
    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String str) {
        // str is the root key handed in by the framework, so only that subtree of the XML is
        // shown.
        setPreferencesFromResource(uk.co.gemtv.auth.R.xml.main_preference_secret_settings, str);
        ListPreference listPreference = (ListPreference) findPreference(getString(uk.co.gemtv.R.string.pref_api_environment));
        if (listPreference != null) {
            // The saved value is read from the app's default shared preferences file in private
            // mode, under the same key string as the preference itself.
            Context requireContext = requireContext();
            // Falls back to "Live" when no environment has been saved, and null becomes "".
            String string = requireContext.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(requireContext), 0).getString(requireContext.getString(uk.co.gemtv.R.string.pref_api_environment), "Live");
            if (string == null) {
                string = "";
            }
            listPreference.setSummary(string);
        }
        // The same environment preference is looked up a second time, and a missing key skips this
        // listener.
        Preference findPreference = (ListPreference) findPreference(getString(uk.co.gemtv.R.string.pref_api_environment));
        if (findPreference != null) {
            findPreference.setOnPreferenceChangeListener(new ForceRestartPreferenceListener(this));
        }
        // Uses a literal key instead of a string resource, and this key must match the check in
        // onPreferenceChange.
        Preference findPreference2 = findPreference("cx.amber.gemporia.preferences.notification_test_user");
        if (findPreference2 != null) {
            findPreference2.setOnPreferenceChangeListener(this);
        }
        Preference findPreference3 = findPreference("cx.amber.gemporia.preferences.version.build");
        if (findPreference3 != null) {
            // The version text is reassigned only when it differs from the current text.
            if (!TextUtils.equals("Version 7.3.10", findPreference3.getTitle())) {
                findPreference3.setTitle("Version 7.3.10");
            }
            findPreference3.setSummary("Build 2100274");
        }
        // Fetch the messaging token and hand it on once it is available.
        // Only success is observed, so a failed fetch triggers no callback.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new CallbackObserver(4, new AuthVisibilityHandler(2, this)));
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object serializable) {
        // Objects.equals tolerates a preference with a null key and simply skips it.
        if (Objects.equals(preference.getKey(), "cx.amber.gemporia.preferences.notification_test_user")) {
            // Any value that is not a Boolean, including null, counts as false.
            Boolean bool = serializable instanceof Boolean ? (Boolean) serializable : null;
            boolean booleanValue = bool != null ? bool.booleanValue() : false;
            if (booleanValue) {
                AlertDialog.Builder title = new AlertDialog.Builder(requireContext()).setTitle("Info");
                title.setMessage("Don't forget to set the flag \"TEST_NOTIFICATION_USER = true\" when creating a test audience. Please be aware it can take up to a day before you are actually added to the list");
                // The dialog cannot be cancelled, so the user must close it with the ok button.
                title.setCancelable(false);
                title.setPositiveButton("ok", new DismissClickListener(5));
                title.create().show();
            }
            // Runs for both on and off, so the analytics property always ends up as the text
            // "true" or "false", matching the toggle.
            FirebaseAnalytics.getInstance(requireContext()).setUserProperty("TEST_NOTIFICATION_USER", String.valueOf(booleanValue));
        }
        // Returning true accepts every change, so the toggle always keeps the new value, even for
        // keys this method ignores.
        return true;
    }
}
