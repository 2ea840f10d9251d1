package cx.amber.gemporia.core.data.room.mycollection

import android.content.Context
import androidx.core.content.edit
import androidx.preference.PreferenceManager

/**
 * Singleton storing the My Jewellery settings of the current customer in the default shared preferences.
 */
object MyJewelleryUser {
    @JvmField var lastModifiedDate: String = ""
    @JvmField var showHiddenAuthCards: Boolean = false

    /**
     * Renaming these keys would lose the values already stored under them.
     */
    private const val spkLastModifiedDate = "cx.amber.gemporia.myjewellery.data.models.MyJewelleryUser.spkLastModifiedDate"
    private const val spkShowHiddenAuthCards = "cx.amber.gemporia.myjewellery.data.models.MyJewelleryUser.spkShowHiddenAuthCards"

    fun getLastModifiedDate(): String = lastModifiedDate

    fun getShowHiddenAuthCards(): Boolean = showHiddenAuthCards

    /**
     * Call this before reading the getters. Until it runs they return "" and false, whatever is
     * stored.
     */
    fun initWithContext(context: Context) {
        PreferenceManager.getDefaultSharedPreferences(context).apply {
            // getString can return null, so it falls back to the same "" default.
            lastModifiedDate = getString(spkLastModifiedDate, "") ?: ""
            showHiddenAuthCards = getBoolean(spkShowHiddenAuthCards, false)
        }
    }

    /**
     * Set and store the last modified date of the offline My Jewellery item data.
     */
    fun setLastModifiedDate(context: Context, date: String) {
        lastModifiedDate = date
        // The in-memory value is set first, so getters see it at once. edit {} applies the write
        // to disk asynchronously.
        PreferenceManager.getDefaultSharedPreferences(context).edit {
            putString(spkLastModifiedDate, date)
        }
    }

    /**
     * Set and store the flag to indicate if we should show hidden My Jewellery Item Authentication Cards
     */
    fun setShowHiddenAuthCards(context: Context, showHidden: Boolean) {
        showHiddenAuthCards = showHidden
        PreferenceManager.getDefaultSharedPreferences(context).edit {
            putBoolean(spkShowHiddenAuthCards, showHidden)
        }
    }
}
