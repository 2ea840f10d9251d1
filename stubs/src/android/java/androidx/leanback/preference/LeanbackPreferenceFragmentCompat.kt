/*
 * Stand-in for AndroidX leanback-preference's LeanbackPreferenceFragmentCompat (leanback-preference is
 * not served here): a preference list for the settings panel of LeanbackSettingsFragmentCompat.
 */
package androidx.leanback.preference

import androidx.preference.PreferenceFragmentCompat

abstract class LeanbackPreferenceFragmentCompat : PreferenceFragmentCompat()
