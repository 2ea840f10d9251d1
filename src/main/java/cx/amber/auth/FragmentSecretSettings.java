package cx.amber.auth;

import android.content.Context;
import android.text.TextUtils;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import checks.Intrinsics;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import font.provider.AppSettings;

import dialogs.AlertParams;
import app.support.PermissionDialogBuilder;

import java.io.Serializable;

import preferences.BasePreferenceFragment;
import preferences.PreferenceChangeListener;
import preferences.PreferenceNameProvider;

import i8.TaskSource;

import text.PlayCoreUtils;

import tokens.TokenFetchTask;

import app.auth.ui.AuthVisibilityHandler;
import app.auth.ui.CallbackObserver;
import app.auth.ui.DismissClickListener;
import app.auth.ui.ForceRestartPreferenceListener;

public final class FragmentSecretSettings extends BasePreferenceFragment implements PreferenceChangeListener {
    @Override
    public final void onCreatePreferences(String str) {
        addPreferencesFromResource(uk.co.gemtv.auth.R.xml.main_preference_secret_settings, str);
        ListPreference listPreference = (ListPreference) findPreference(getString(uk.co.gemtv.R.string.pref_api_environment));
        if (listPreference != null) {
            Context requireContext = requireContext();
            // Falls back to "Live" when no environment has been saved, and null becomes "" before
            // sanitizing.
            String string = requireContext.getSharedPreferences(PreferenceNameProvider.getSharedPreferencesName(requireContext), 0).getString(requireContext.getString(uk.co.gemtv.R.string.pref_api_environment), "Live");
            if (string == null) {
                string = "";
            }
            listPreference.v(PlayCoreUtils.format(PlayCoreUtils.sanitize(string)));
        }
        Preference findPreference = (ListPreference) findPreference(getString(uk.co.gemtv.R.string.pref_api_environment));
        if (findPreference != null) {
            findPreference.F = new ForceRestartPreferenceListener(this);
        }
        Preference findPreference2 = findPreference("cx.amber.gemporia.preferences.notification_test_user");
        if (findPreference2 != null) {
            // Changes to the test-user switch go to onPreferenceChange below.
            findPreference2.F = this;
        }
        Preference findPreference3 = findPreference("cx.amber.gemporia.preferences.version.build");
        if (findPreference3 != null) {
            // The version text is reassigned, and h() called, only when it differs from the
            // current text.
            if (!TextUtils.equals("Version 7.3.10", findPreference3.I)) {
                findPreference3.I = "Version 7.3.10";
                findPreference3.h();
            }
            findPreference3.v("Build 2100274");
        }
        // Fetch the messaging token and hand it on once it is available
        FirebaseMessaging firebaseMessaging;
        synchronized (FirebaseMessaging.class) {
            firebaseMessaging = FirebaseMessaging.getInstance(AppSettings.getDefault());
        }
        // getClass() throws if the instance is null, before any work is queued.
        firebaseMessaging.getClass();
        TaskSource taskSource = new TaskSource();
        // The token fetch runs on the instance's executor and completes taskSource's task.
        firebaseMessaging.f.execute(new TokenFetchTask(firebaseMessaging, taskSource));
        // Only success is observed, so a failed fetch triggers no callback.
        taskSource.task.addOnSuccessListener(new CallbackObserver(4, new AuthVisibilityHandler(2, this)));
    }

    @Override
    public final void onPreferenceChange(Preference preference, Serializable serializable) {
        Intrinsics.checkNotNullParameter("preference", preference);
        // Other preference keys are ignored here.
        if (Intrinsics.areEqual(preference.M, "cx.amber.gemporia.preferences.notification_test_user")) {
            Boolean bool = serializable instanceof Boolean ? (Boolean) serializable : null;
            // A null or non-Boolean value counts as false.
            boolean booleanValue = bool != null ? bool.booleanValue() : false;
            // The dialog appears only when enabling and cannot be cancelled, so it has to be
            // closed with "ok".
            if (booleanValue) {
                PermissionDialogBuilder title = new PermissionDialogBuilder(requireContext()).setTitle("Info");
                AlertParams alertParams = title.params;
                alertParams.message = "Don't forget to set the flag \"TEST_NOTIFICATION_USER = true\" when creating a test audience. Please be aware it can take up to a day before you are actually added to the list";
                alertParams.cancelable = false;
                title.setPositiveButton("ok", new DismissClickListener(5));
                title.create().show();
            }
            // Runs on both enable and disable, storing "true" or "false".
            FirebaseAnalytics.getInstance(requireContext()).setUserProperty("TEST_NOTIFICATION_USER", String.valueOf(booleanValue));
        }
    }
}
