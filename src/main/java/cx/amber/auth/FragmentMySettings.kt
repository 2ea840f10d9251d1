/*
 * Builds the account settings screen from an XML preference resource and reacts to taps and value
 * changes on its entries. onCreatePreferences makes this fragment the click listener for the
 * screen-type entries and the change listener for the live-video and theme entries. It then sets
 * the theme summary and hides the entries meant only for test users. onStart runs each time the
 * fragment becomes visible, so the login, delete-account and clear-data entries always reflect the
 * current session. Clicks open dialogs, an email chooser, a web view or navigation destinations;
 * value changes update summaries, analytics user properties, the night mode and the stored
 * currency or delivery country.
 */
package cx.amber.auth

import app.account.AppViewModel
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import androidx.preference.Preference.OnPreferenceChangeListener
import androidx.preference.Preference.OnPreferenceClickListener
import androidx.preference.PreferenceFragmentCompat
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import kotlinx.coroutines.launch
import app.platform.PlatformHelper
import app.session.SessionViewModel
import app.session.SettingsViewModel
import app.auth.ui.ActivityReadyCallback
import app.auth.ui.BaseLoginActivity
import app.auth.ui.CallbackObserver
import app.auth.ui.ChoiceToggleListener
import app.auth.ui.DismissClickListener
import app.auth.ui.refreshSettingsDelayed
import app.cart.CartTracker
import cx.amber.gemporia.core.AppNavUtil
import timber.log.Timber
import app.auth.ui.SettingsDialogClickListener
import app.auth.ui.SettingsOptionsLambda
import uk.co.gemtv.R
import uk.co.gemtv.auth.R as AuthR

class FragmentMySettings : PreferenceFragmentCompat(),
    OnPreferenceChangeListener,
    OnPreferenceClickListener {

    /**
     * All three view models are activity-scoped, so their state is shared with the host activity
     * and with any other fragment of that activity.
     */
    private val settingsViewModel: AppViewModel by activityViewModels()
    val preferencesViewModel: SettingsViewModel by activityViewModels()
    val accountViewModel: SessionViewModel by activityViewModels()

    @JvmField
    val checkedItems = booleanArrayOf(true, true)

    /**
     * Summaries are recomputed on every start, so returning from a login or logout shows the new
     * state. The delayed refresh runs in the view's lifecycle scope and is cancelled when the view
     * is destroyed.
     */
    override fun onStart() {
        super.onStart()
        updatePreferenceSummaries()
        viewLifecycleOwner.lifecycleScope.launch { refreshSettingsDelayed(this@FragmentMySettings) }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner detaches both observers when the view is destroyed, so
        // a recreated view never ends up with duplicate observers.
        preferencesViewModel.currencies.observe(
            viewLifecycleOwner,
            CallbackObserver(13, SettingsOptionsLambda(this, 1)),
        )

        preferencesViewModel.deliveryCountries.observe(
            viewLifecycleOwner,
            CallbackObserver(14, SettingsOptionsLambda(this, 2)),
        )
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // Returning true without a context or key still lets the preference framework store the
        // new value.
        context ?: return true
        val key = preference.key ?: return true
        when {
            // Currency change: the app data is reloaded and RESULT_OK is set for whoever started
            // the activity. The chosen currency is then looked up by numeric id. For example, "5"
            // selects the currency with id 5. A non-numeric value maps to null, matches no id, and
            // nothing is saved.
            key == "cx.amber.auth.FragmentMySettings.prefCurrency" -> {
                settingsViewModel.loadAll()
                activity?.setResult(Activity.RESULT_OK)
                // The also block returns the non-null list, so the Timber log runs only when the
                // currencies LiveData has no value yet.
                preferencesViewModel
                    .currencies
                    .value
                    ?.also { currencies ->
                        currencies
                            .firstOrNull { currency -> currency.id == newValue.toString().toIntOrNull() }
                            ?.also { currency ->
                                findPreference<Preference>(key)?.summary = currency.getDisplayName()
                                preferencesViewModel.setCurrency(currency.id)
                            }
                    }
                    ?: Timber.d("no currencies.value")
            }

            key == "cx.amber.auth.FragmentMySettings.prefDeliveryCountry" -> {
                // The id is stored before loadAll so the reload sees the new country. A
                // non-numeric value falls back to 49.
                preferencesViewModel.setDeliveryCountryId(newValue.toString().toIntOrNull() ?: 49)
                settingsViewModel.loadAll()
                activity?.setResult(Activity.RESULT_OK)
                preferencesViewModel.deliveryCountries.value?.also { countries ->
                    val countryNames = countries.map { it.name }
                    val countryIds = countries.map { it.id }
                    // Names and ids are parallel lists built from the same countries list, so
                    // index i of one matches index i of the other. For example, with ids [3, 7]
                    // and a new value of "7", the summary becomes the second name.
                    for (i in countryIds.indices) {
                        // A non-numeric value becomes -1 here, so it matches no country id.
                        if (countryIds[i] == (newValue.toString().toIntOrNull() ?: -1)) {
                            findPreference<Preference>(key)?.also {
                                it.summary = countryNames[i]
                            } ?: break
                            break
                        }
                    }
                }
            }

            key == getString(R.string.spk_should_turn_video_on) -> {
                // A null value is reported as an empty string.
                CartTracker.firebaseAnalytics?.setUserProperty("LIVE_VIDEO_ENABLED", newValue?.toString() ?: "")
            }

            key == getString(R.string.spk_theme_mode) -> {
                // A non-string or non-numeric value falls back to 1. In AppCompat's night-mode
                // constants, 1 is never night, 2 is always night, -1 follows the system and 3 is
                // auto battery.
                val mode = (newValue as? String)?.toIntOrNull() ?: 1
                AppCompatDelegate.setDefaultNightMode(mode)

                var summary = ""
                (newValue as? String)?.also {
                    when (it) {
                        "3" -> summary = resources.getString(R.string.theme_system)
                        "-1" -> summary = resources.getString(R.string.theme_system)
                        "2" -> summary = resources.getString(R.string.theme_dark)
                        "1" -> summary = resources.getString(R.string.theme_light)
                    }
                }
                // Any value outside the four known ones leaves an empty summary.
                preference.summary = summary

                // analytics
                (newValue as? String)?.also { newValue ->
                    when (newValue) {
                        "3", "-1" -> {
                            // Both 3 and -1 report the themeMode string resource, so they are
                            // indistinguishable in analytics.
                            val themeMode = resources.getString(R.string.themeMode)
                            CartTracker.firebaseAnalytics?.setUserProperty("THEME_MODE", themeMode)
                        }
                        "2" -> CartTracker.firebaseAnalytics?.setUserProperty("THEME_MODE", "Dark")
                        "1" -> CartTracker.firebaseAnalytics?.setUserProperty("THEME_MODE", "Light")
                        else -> {}
                    }
                }

                // handle update
                activity?.recreate()
            }
        }
        // Always true, so every change is persisted, including keys not handled above.
        return true
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        val key = preference.key ?: return true
        when (key) {
            "prefScreen_login" -> {
                // A logged-in user gets a logout confirmation. Otherwise a login dialog opens, but
                // only when the host is a BaseLoginActivity; any other host leaves the click
                // without effect.
                if (accountViewModel.isLoggedIn) {
                    val typeface = ResourcesCompat.getFont(requireContext(), R.font.fontfamily_montserrat)
                    val builder = AlertDialog.Builder(requireContext())
                    builder.setTitle(R.string.logout_caps)
                    builder.setMessage(R.string.are_you_sure_you_want_to_logout)
                    builder
                        .setPositiveButton(
                            R.string.logout_caps,
                            SettingsDialogClickListener(this, 0),
                        )
                        .setNegativeButton(
                            R.string.cancel,
                            DismissClickListener(2),
                        )
                    val dialog = builder.create()
                    // The dialog's title, message and button views exist only after show(), so the
                    // typeface lookups must follow it.
                    dialog.show()
                    val messageText = dialog.window?.findViewById<TextView>(android.R.id.message)
                    messageText?.typeface = typeface
                    val alert = dialog.window?.findViewById<TextView>(R.id.alertTitle)
                    alert?.typeface = typeface
                    val pButton = dialog.window?.findViewById<Button>(android.R.id.button1)
                    pButton?.typeface = typeface
                    // If the negative button is missing, the method returns early and only the
                    // last typeface assignment is skipped.
                    val nButton = dialog.window?.findViewById<Button>(android.R.id.button2) ?: return true
                    nButton.typeface = typeface
                } else {
                    val hostActivity = activity
                    if (hostActivity is BaseLoginActivity) {
                        hostActivity.showLoginDialog(
                            ActivityReadyCallback(this),
                        )
                    }
                }
            }

            "prefScreen_contactsupport" -> {
                // The support email intent carries the current user id and is wrapped in a chooser
                // so the user picks the mail app.
                startActivity(
                    Intent.createChooser(
                        PlatformHelper.buildSupportEmailIntent(
                            requireContext(),
                            accountViewModel.userId,
                        ),
                        resources.getString(AuthR.string.send_email_using),
                    ),
                )
            }

            "prefScreen_terms" -> {
                val url = "https://www.shop.example/terms-and-conditions/?showhf=false"
                val title = requireContext().resources.getString(R.string.termsandconditions)
                AppNavUtil.launchInternalWebView(requireContext(), title, url, 0)
            }

            "prefScreen_whatsnew" -> {
                AppNavUtil.launchWhatsNew(requireContext())
            }

            "prefScreen_clearMyJewellery" -> {
                val builder = AlertDialog.Builder(requireContext())
                builder.setTitle(AuthR.string.pref_alert_my_jewellery_clear_title)
                // The clear-data dialog reuses checkedItems for its initial ticks. Its positive
                // button is labelled cancel and only dismisses, while the negative button,
                // labelled clear data, runs the clearing listener.
                builder.setMultiChoiceItems(AuthR.array.delete_local_data_module_choices, checkedItems, ChoiceToggleListener(this))
                builder
                    .setPositiveButton(
                        AuthR.string.cancel,
                        DismissClickListener(3),
                    )
                    .setNegativeButton(
                        AuthR.string.clear_data,
                        SettingsDialogClickListener(this, 1),
                    )
                builder.create().show()
            }

            "prefScreen_secret" -> {
                findNavController().navigate(AuthR.id.action_fragmentMySettings_to_fragmentSecretSettings)
            }

            "prefScreen_delete_account" -> {
                findNavController().navigate(AuthR.id.action_fragmentMySettings_to_fragmentDeleteAccountStart)
            }
        }
        return true
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Load the preferences from an XML resource
        setPreferencesFromResource(AuthR.xml.main_preference_settings, rootKey)

        // findPreference returns null for keys absent from the XML, so each assignment is skipped
        // silently when that entry doesn't exist.
        findPreference<Preference>("prefScreen_login")?.onPreferenceClickListener = this

        findPreference<Preference>("prefScreen_contactsupport")?.onPreferenceClickListener = this

        findPreference<Preference>("prefScreen_terms")?.onPreferenceClickListener = this

        findPreference<Preference>("prefScreen_whatsnew")?.onPreferenceClickListener = this

        findPreference<Preference>("prefScreen_viewFileLog")?.onPreferenceClickListener = this

        findPreference<Preference>("prefScreen_clearMyJewellery")?.onPreferenceClickListener = this

        findPreference<Preference>("prefScreen_secret")?.onPreferenceClickListener = this

        findPreference<Preference>("prefScreen_delete_account")?.onPreferenceClickListener = this

        // The two keys below come from string resources, unlike the literal keys above, so they
        // must match the XML keys exactly.
        findPreference<Preference>(getString(R.string.spk_should_turn_video_on))?.onPreferenceChangeListener = this

        findPreference<Preference>(getString(R.string.spk_theme_mode))?.onPreferenceChangeListener = this

        // Same value-to-summary mapping as the theme branch of onPreferenceChange, here read from
        // the stored theme mode. For example, 2 shows the dark label.
        findPreference<Preference>(getString(R.string.spk_theme_mode))?.apply {
            summary = when (preferencesViewModel.themeMode) {
                3 -> resources.getString(R.string.theme_system)
                -1 -> resources.getString(R.string.theme_system)
                2 -> resources.getString(R.string.theme_dark)
                1 -> resources.getString(R.string.theme_light)
                else -> ""
            }
        }

        // The secret and file-log entries are shown only to test users. The file-log entry is
        // checked again on every start.
        findPreference<Preference>("prefScreen_secret")?.isVisible = accountViewModel.isTestUser
        findPreference<Preference>("prefScreen_viewFileLog")?.isVisible = accountViewModel.isTestUser
    }

    /**
     * Called from onStart. It sets the login entry's title and summary from the session, and the
     * visibility of the delete-account, clear-data and file-log entries.
     */
    fun updatePreferenceSummaries() {
        val loginPreference = findPreference<Preference>("prefScreen_login")
        if (loginPreference != null) {
            val loginResource = if (accountViewModel.isLoggedIn) R.string.logout else R.string.login
            val languageTitle = resources.getString(loginResource)
            // The title is reassigned only when the text actually differs.
            if (!TextUtils.equals(languageTitle, loginPreference.title)) {
                loginPreference.title = languageTitle
            }

            if (accountViewModel.isLoggedIn) {
                loginPreference.summary = resources.getString(R.string.logged_in_as) + " " + accountViewModel.customerFullName
            } else {
                loginPreference.summary = ""
            }
        }

        findPreference<Preference>("prefScreen_delete_account")?.isVisible = accountViewModel.isLoggedIn

        // The clear-data entry appears only for a logged-in user who has either the "mycollection"
        // or the "cynozo" split module installed.
        findPreference<Preference>("prefScreen_clearMyJewellery")?.isVisible =
            (SplitInstallManagerFactory.create(requireContext().applicationContext).installedModules.contains("mycollection") ||
                SplitInstallManagerFactory.create(requireContext().applicationContext).installedModules.contains("cynozo")) &&
                accountViewModel.isLoggedIn

        findPreference<Preference>("prefScreen_viewFileLog")?.isVisible = accountViewModel.isTestUser
    }

}
