/*
 * Shows the stored API environment as a preference summary, read from the default shared
 * preferences file under the pref_api_environment key.
 */
package app.auth.ui

import android.content.Context
import androidx.preference.Preference
import android.preference.PreferenceManager
import cx.amber.auth.FragmentSecretSettings
import uk.co.gemtv.R

class SecretSettingsEnvironmentLoader(val preference: Preference,val settings: FragmentSecretSettings) {
    fun load() {
        val context = settings.requireContext()
        val sharedPreferences =
            context.getSharedPreferences(
                PreferenceManager.getDefaultSharedPreferencesName(context),
                Context.MODE_PRIVATE
            )
        // "Live" is returned only when the key is absent; any stored value is shown unchanged.
        val envPref = sharedPreferences.getString(
            context.getString(R.string.pref_api_environment),
            "Live"
        )
        // A null value is shown as an empty string.
        preference.setSummary(envPref?:"")
    }
}
