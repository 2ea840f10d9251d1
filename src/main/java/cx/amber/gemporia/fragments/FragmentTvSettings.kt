/*
 * Hosts leanback (TV) settings, routing preference navigation into child fragments and tying five
 * preferences to an activity-scoped TvAuctionsViewModel. The host opens a named fragment either in
 * the settings panel or as an immersive fragment, depending on its type. It opens nested screens
 * by rerooting a new FragmentTvPreferences at the screen's key. The inner fragment inflates
 * preferences_main, fills the currency and delivery-country lists and summaries from LiveData, and
 * listens for changes. Each change is parsed and pushed into the view model, whose LiveData then
 * updates the summaries again.
 */
package cx.amber.gemporia.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat
import androidx.leanback.preference.LeanbackSettingsFragmentCompat
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceDialogFragmentCompat
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen
import androidx.preference.SwitchPreference
import cx.amber.gemporia.R
import cx.amber.gemporia.data.viewmodels.TvAuctionsViewModel

class FragmentTvSettings : LeanbackSettingsFragmentCompat() {

    /**
     * Builds the fragment class named by the preference through the child fragment factory, hands
     * it the preference extras as arguments and records the calling screen as its target; a
     * preference that names no fragment passes an empty class name.
     */
    override fun onPreferenceStartFragment(caller: PreferenceFragmentCompat, pref: Preference): Boolean {
        val args: Bundle = pref.extras
        val fragmentFactory = childFragmentManager.fragmentFactory
        val fragment = fragmentFactory.instantiate(
            requireActivity().classLoader,
            pref.fragment ?: ""
        )
        fragment.arguments = args
        fragment.setTargetFragment(caller, 0)

        // Preference and dialog fragments go through startPreferenceFragment and every other type
        // through startImmersiveFragment; returning true marks the navigation as handled.
        if (fragment is PreferenceFragmentCompat || fragment is PreferenceDialogFragmentCompat) {
            startPreferenceFragment(fragment)
        } else {
            startImmersiveFragment(fragment)
        }
        return true
    }

    /**
     * ARG_PREFERENCE_ROOT carries the screen key, which onCreatePreferences receives as rootKey,
     * so the new fragment inflates only that subtree of preferences_main.
     */
    override fun onPreferenceStartScreen(caller: PreferenceFragmentCompat, pref: PreferenceScreen): Boolean {
        val preferenceFragment = FragmentTvPreferences().apply {
            arguments = Bundle().apply {
                putString(PreferenceFragmentCompat.ARG_PREFERENCE_ROOT, pref.key)
            }
        }
        startPreferenceFragment(preferenceFragment)
        return true
    }

    override fun onPreferenceStartInitialScreen() {
        val preferenceFragment = FragmentTvPreferences()
        startPreferenceFragment(preferenceFragment)
    }

    class FragmentTvPreferences :
        LeanbackPreferenceFragmentCompat(),
        Preference.OnPreferenceChangeListener {

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            // Load the preferences from an XML resource
            setPreferencesFromResource(R.xml.preferences_main, rootKey)
        }

        /**
         * Scoped to the activity, so this fragment and any other fragment of the same activity
         * share one view model instance.
         */
        private val viewModel: TvAuctionsViewModel by activityViewModels()

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            // Currency preference

            val preference = findPreference<ListPreference>(
                getString(R.string.pref_currency)
            )

            preference?.onPreferenceChangeListener = this

            // Entries hold display names and entry values hold ids as strings, both mapped from
            // the same list in the same order, so index i of each refers to the same currency.
            viewModel.currencies.observe(viewLifecycleOwner) { currencies ->
                findPreference<ListPreference>(getString(R.string.pref_currency))?.setEntries(
                    currencies.map { it.getDisplayName() }.toTypedArray()
                )
                findPreference<ListPreference>(getString(R.string.pref_currency))?.setEntryValues(
                    currencies.map { it.id.toString() }.toTypedArray()
                )
            }

            // The summary follows the view model's current currency, not the stored preference
            // value; a null currency clears it.
            viewModel.currency.observe(viewLifecycleOwner) { currency ->
                findPreference<Preference>(getString(R.string.pref_currency))?.summary =
                    currency?.getDisplayName()
            }

            // Delivery Countries preference

            val countriesPreference = findPreference<ListPreference>(
                getString(R.string.pref_delivery_country)
            )
            countriesPreference?.onPreferenceChangeListener = this

            viewModel.deliveryCountries.observe(viewLifecycleOwner) { countries ->
                findPreference<ListPreference>(getString(R.string.pref_delivery_country))?.setEntries(
                    countries.map { it.name }.toTypedArray()
                )

                findPreference<ListPreference>(getString(R.string.pref_delivery_country))?.setEntryValues(
                    countries.map { it.id.toString() }.toTypedArray()
                )
            }

            viewModel.deliveryCountry.observe(viewLifecycleOwner) {
                    country ->
                findPreference<ListPreference>(
                    getString(R.string.pref_delivery_country)
                )?.summary = country?.name
            }

            // Auction Controls Position preference

            val controlsPref = findPreference<ListPreference>(getString(R.string.pref_controls_position))
            controlsPref?.onPreferenceChangeListener = this

            // Position 0 shows "Left" and any other value shows "Right".
            viewModel.getAuctionControlsPosition().observe(viewLifecycleOwner) { position ->
                findPreference<ListPreference>(getString(R.string.pref_controls_position))
                    ?.summary = if (position == 0) "Left" else "Right"
            }

            // Show/Hide Video Graphics preference
            val appIconsPref = findPreference<SwitchPreference>(getString(R.string.pref_show_video_gfx))
            appIconsPref?.onPreferenceChangeListener = this

            // Show/Hide App Bars preference
            val appBarsPref = findPreference<SwitchPreference>(getString(R.string.pref_app_bars_enabled))
            appBarsPref?.onPreferenceChangeListener = this

            view.requestFocus()
        }

        /**
         * Dispatches on the preference key. List preferences deliver their entry value as a
         * String, which is parsed to an Int id; switches deliver a Boolean. A value of the wrong
         * type, or a non-numeric string such as "abc", ends the chain without touching the view
         * model. An unmatched key does nothing.
         */
        override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
            when (preference.key) {
                getString(R.string.pref_currency) -> {
                    newValue
                        .let { it as? String }
                        ?.let { it.toIntOrNull() }
                        ?.let { viewModel.setCurrency(it) }
                }
                getString(R.string.pref_delivery_country) -> {
                    newValue
                        .let { it as? String }
                        ?.let { it.toIntOrNull() }
                        ?.let { viewModel.setDeliveryCountryId(it) }
                }
                getString(R.string.pref_controls_position) -> {
                    newValue
                        .let { it as? String }
                        ?.let { it.toIntOrNull() }
                        ?.let { viewModel.setAuctionControlsPosition(it) }
                }
                getString(R.string.pref_show_video_gfx) -> {
                    newValue
                        .let { it as? Boolean }
                        ?.let { viewModel.setIsAppGraphicsShowing(it) }
                }
                getString(R.string.pref_app_bars_enabled) -> {
                    newValue
                        .let { it as? Boolean }
                        ?.let { viewModel.setIsAppBarShowing(it) }
                }
            }

            // Returning true lets the preference store the new value even when the view model was
            // not updated.
            return true
        }

        private fun updateSummaries() {}
    }
}
