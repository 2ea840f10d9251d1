/*
 * Fills the settings screen's currency and delivery-country list preferences from lists of
 * settings, or refreshes all preference summaries, chosen by kind. invoke with kind 1 expects a
 * list of SettingCurrency, kind 0 an ApiResult that only triggers updatePreferenceSummaries, and
 * any other kind a list of SettingDeliveryCountry. updateListPreference then reads the same kind
 * to pick which preference to fill. The fragment becomes the change listener of each filled
 * preference.
 */
package app.auth.ui

import androidx.preference.ListPreference
import cx.amber.auth.FragmentMySettings
import cx.amber.gemporia.core.data.network.models.ApiResult
import cx.amber.gemporia.core.data.room.settings.SettingCurrency
import cx.amber.gemporia.core.data.room.settings.SettingDeliveryCountry

class SettingsOptionsLambda(val settings: FragmentMySettings, val kind: Int) : (Any?) -> Unit {
    fun updateListPreference(list: List<*>) {
        when (kind) {
            1 -> {
                val lp = settings.findPreference<ListPreference>("cx.amber.auth.FragmentMySettings.prefCurrency")
                // A missing preference key leaves everything unchanged.
                if (lp != null) {
                    lp.onPreferenceChangeListener = settings

                    val dataList = list.map { x -> (x as SettingCurrency).getDisplayName() }.toTypedArray()
                    lp.entries = dataList

                    // Entry values are the ids as strings, index-aligned with the display names
                    // set just above.
                    lp.entryValues = list.map { x -> (x as SettingCurrency).id.toString() }.toTypedArray()

                    val dataIdList = list.map { x -> (x as SettingCurrency).id }

                    // Selects the first entry whose id matches the stored currency id: ids [3, 7,
                    // 9] with a stored 7 select index 1 and value "7". With no match, the value
                    // and summary stay as they were.
                    for ((htmlId, currencyId) in dataIdList.withIndex()) {
                        if (currencyId == settings.preferencesViewModel.currencyId) {
                            lp.setValueIndex(htmlId)
                            lp.summary = list.map { x -> (x as SettingCurrency).getDisplayName() }[htmlId]
                            break
                        }
                    }
                }
            }
            else -> {
                val lp = settings.findPreference<ListPreference>("cx.amber.auth.FragmentMySettings.prefDeliveryCountry")
                if (lp != null) {
                    lp.onPreferenceChangeListener = settings

                    val dataList = list.map { x -> (x as SettingDeliveryCountry).name }.toTypedArray()
                    lp.entries = dataList

                    lp.entryValues = list.map { x -> (x as SettingDeliveryCountry).id.toString() }.toTypedArray()

                    val dataIdList = list.map { x -> (x as SettingDeliveryCountry).id }

                    // Same matching as for currency, against the stored delivery-country id.
                    for ((htmlId, countryId) in dataIdList.withIndex()) {
                        if (countryId == settings.preferencesViewModel.deliveryCountryId) {
                            lp.setValueIndex(htmlId)
                            lp.summary = list.map { x -> (x as SettingDeliveryCountry).name }[htmlId]
                            break
                        }
                    }
                }
            }
        }
    }

    override fun invoke(_x: Any?) {
        when (kind) {
            0 -> {
                val x = _x as ApiResult<*>?
                settings.updatePreferenceSummaries()
            }
            1 -> {
                val x = _x as List<SettingCurrency>
                updateListPreference(x)
            }
            else -> {
                val x = _x as List<SettingDeliveryCountry>
                updateListPreference(x)
            }
        }
    }
}
