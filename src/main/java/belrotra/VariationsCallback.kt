package belrotra

import androidx.preference.PreferenceManager
import cx.amber.gemporia.core.data.network.models.AmberProductVariation
import cx.amber.ringsizertool.FragmentBelroTra

/**
 * FragmentBelroTra's observer of the product's variations: keeps them on the fragment and selects
 * the default size chosen in the preferences ("3" until one is chosen).
 */
class VariationsCallback(private val fragment: FragmentBelroTra) : (List<AmberProductVariation>?) -> Unit {
    override fun invoke(variations: List<AmberProductVariation>?) {
        fragment.variations = variations
        val defaultSize = PreferenceManager.getDefaultSharedPreferences(fragment.requireContext())
            .getString("com.gemporia.belrotra.FragmentBelroTraPreferences.PREF_RS_DEFAULT_SIZE", "3")
        val index = fragment.displaySizes.indexOfFirst { it.variationID.toString() == defaultSize }
        fragment.selectIndex(if (index < 0) 0 else index)
    }
}
