package app.session;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import uk.co.gemtv.R;

import androidx.preference.PreferenceManager;

public final class CustomerPreferences {
    public static int getCustomerId(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns 0 when no customer id is stored.
        return prefs.getInt(context.getString(R.string.pref_key_customer_id), 0);
    }

    public static void saveAnonCookieId(Application application, String anonCookieId) {
        // Same default preferences file as SettingsViewModel; apply() saves asynchronously.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(application);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(application.getString(R.string.pref_key_anon_cookie_id), anonCookieId);
        editor.apply();
    }
}
