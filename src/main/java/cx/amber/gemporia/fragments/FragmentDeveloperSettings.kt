/*
 * Provides a developer settings screen for Android TV built on Leanback preferences. The outer
 * fragment routes preference navigation into child fragments. The nested fragment loads the
 * developer preference XML and shows summaries for the API environment, the version and build, and
 * the Mux environment. A change to either environment list updates its summary and shows a toast.
 * About three seconds later it starts the splash activity and finishes the current one, so the app
 * comes back up with the new value.
 */
package cx.amber.gemporia.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat
import androidx.leanback.preference.LeanbackSettingsFragmentCompat
import androidx.lifecycle.lifecycleScope
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceDialogFragmentCompat
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen
import cx.amber.gemporia.R
import cx.amber.gemporia.activities.ActivitySplashLoadTV
import cx.amber.gemporia.core.data.GemAnalytics
import cx.amber.gemporia.core.data.network.NetworkConfig
import app.network.ApiFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FragmentDeveloperSettings : LeanbackSettingsFragmentCompat() {

    /**
     * Builds the fragment class named by the preference through the child fragment manager's
     * factory, passing the preference extras as arguments and the caller as target. Preference and
     * dialog fragments join the settings stack; any other fragment is shown immersive. Returning
     * true marks the navigation as handled.
     */
    override fun onPreferenceStartFragment(caller: PreferenceFragmentCompat, pref: Preference): Boolean {

        // Instantiate the new Fragment
        val args = pref.extras
        val fragment = childFragmentManager.fragmentFactory.instantiate(
            requireActivity().classLoader,
            pref.fragment.orEmpty()
        ).apply {
            arguments = args
            setTargetFragment(caller, 0)
        }

        // Replace the existing Fragment with the new Fragment
        if (fragment is PreferenceFragmentCompat || fragment is PreferenceDialogFragmentCompat) {
            startPreferenceFragment(fragment)
        } else {
            startImmersiveFragment(fragment)
        }
        return true
    }

    /**
     * Nested screens reuse the same fragment type, rooted at the tapped screen's key through
     * ARG_PREFERENCE_ROOT, which onCreatePreferences then receives as rootKey.
     */
    override fun onPreferenceStartScreen(
        caller: PreferenceFragmentCompat,
        pref: PreferenceScreen
    ): Boolean {
        val frag = FragmentDeveloperPreferences()
        val args = Bundle()
        args.putString(PreferenceFragmentCompat.ARG_PREFERENCE_ROOT, pref.key)
        frag.arguments = args
        startPreferenceFragment(frag)
        return true
    }

    override fun onPreferenceStartInitialScreen() {
        // No root key is set here, so the whole developer preference XML is shown.
        startPreferenceFragment(FragmentDeveloperPreferences())
    }

    class FragmentDeveloperPreferences : LeanbackPreferenceFragmentCompat(), Preference.OnPreferenceChangeListener {
        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.preferences_tv_developer_settings,
                rootKey)
            // Both environment lists share this listener, and onPreferenceChange tells them apart
            // by key.
            findPreference<ListPreference>(getString(R.string.pref_api_environment))?.onPreferenceChangeListener = this

            // The summary is the enum name of the environment read from NetworkConfig when the
            // screen is built, not the list's entry label.
            findPreference<ListPreference>(getString(R.string.pref_api_environment))?.summary =
                NetworkConfig.getNetworkEnvironment(requireContext()).name

            // If the XML has no preference with this key, run is skipped and nothing is set.
            findPreference<Preference>(kBuildVersion)?.run {
                title = "Version 2.5.3"
                summary = "Build 2150052"
            }

            findPreference<ListPreference>(getString(R.string.pref_mux_env))?.onPreferenceChangeListener = this
            updateMuxSummary()
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            view.requestFocus()
        }

        /**
         * Returning true lets the ListPreference persist newValue after this listener returns. The
         * coroutines below wait 100 ms first, so reads of the stored setting happen after it is
         * saved.
         */
        override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
            val environmentPrefKey = getString(R.string.pref_api_environment)
            val muxEnvPrefKey = getString(R.string.pref_mux_env)

            when (preference.key) {
                environmentPrefKey -> {
                    val act = activity
                    // The work runs on the activity's lifecycleScope, so it stops if the activity
                    // is destroyed during either delay. The IO and Main switches only wrap the
                    // delays; all UI and setup calls run on Main.
                    act?.lifecycleScope?.launch {
                        withContext(Dispatchers.IO) {
                            delay(100)
                            withContext(Dispatchers.Main) {
                                // ApiFactory is reinitialised first, then the summary is refreshed
                                // and NetworkConfig.setup runs, all with the host activity as
                                // context.
                                ApiFactory.init(act)
                                findPreference<ListPreference>(environmentPrefKey)?.summary =
                                    NetworkConfig.getNetworkEnvironment(act).name

                                NetworkConfig.setup(act)

                                Toast.makeText(act, "App will restart with changes", Toast.LENGTH_SHORT).show()

                                // Restart the app so the new setting takes effect
                                withContext(Dispatchers.IO) {
                                    delay(3000)
                                    withContext(Dispatchers.Main) {
                                        // The splash activity is started before the current
                                        // activity is finished, so the app relaunches through its
                                        // start-up path.
                                        act.startActivity(Intent(act, ActivitySplashLoadTV::class.java))
                                        act.finish()
                                    }
                                }
                            }
                        }
                    }

                }
                muxEnvPrefKey -> {
                    val act = activity
                    act?.lifecycleScope?.launch {
                        withContext(Dispatchers.IO) {
                            delay(100)
                            withContext(Dispatchers.Main) {
                                // updateMuxSummary needs resources and requireContext, which fail
                                // once the fragment is detached, so it only runs while the
                                // fragment is added.
                                if (isAdded) updateMuxSummary()
                                Toast.makeText(act, "App will restart with changes", Toast.LENGTH_SHORT).show()

                                // Restart the app so the new setting takes effect
                                withContext(Dispatchers.IO) {
                                    delay(3000)
                                    withContext(Dispatchers.Main) {
                                        act.startActivity(Intent(act, ActivitySplashLoadTV::class.java))
                                        act.finish()
                                    }
                                }
                            }
                        }
                    }
                }
            }

            return true
        }

        /**
         * Finds the stored Mux key in the values array and shows the label at the same index, so
         * the two arrays must stay parallel. For example, a key matching values[1] shows
         * labels[1]; a key matching nothing leaves the summary empty.
         */
        fun updateMuxSummary() {
            val values = resources.getStringArray(R.array.mux_environment_values)
            val labels = resources.getStringArray(R.array.mux_environment_labels)
            val env = GemAnalytics.getMuxEnvKey(requireContext())

            var summary = ""
            val index = values.indexOfFirst {
                it == env
            }

            if (index > -1) {
                summary = labels[index]
            }

            findPreference<ListPreference>(getString(R.string.pref_mux_env))?.summary = summary
        }
    }


    companion object {
        /**
         * Key of the preference that shows the app version and build
         */
        const val kBuildVersion = "cx.amber.gemporia.preferences.version.build"

    }
}
