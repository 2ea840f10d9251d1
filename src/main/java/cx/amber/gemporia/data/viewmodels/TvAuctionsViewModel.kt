/*
 * Holds the TV auctions screen's UI state as LiveData that views observe and setters change. App
 * bar visibility and controls position start from SharedPreferences, while channel list, QR code
 * and buffering flags start false. The setters assign value directly, so callers must be on the
 * main thread.
 */
package cx.amber.gemporia.data.viewmodels

import android.app.Application
import android.content.SharedPreferences

import androidx.lifecycle.MutableLiveData

import cx.amber.gemporia.R
import cx.amber.gemporia.core.data.viewmodels.AppOptsViewModel

class TvAuctionsViewModel(application: Application) : AppOptsViewModel(application) {
    private val isAppBarShowing = MutableLiveData<Boolean>().apply { value = prefs.getBoolean(application.getString(R.string.pref_app_bars_enabled), true) }
    /**
     * The position preference is stored as a string, so a missing or non-numeric value such as
     * "abc" falls back to 0.
     */
    private val auctionControlsPosition = MutableLiveData<Int>().apply { value = (prefs.getString(application.getString(R.string.pref_controls_position), "0") ?: "0").toIntOrNull() ?: 0 }
    private val isChannelsOpen = MutableLiveData<Boolean>().apply { value = false }
    private val isQrCodeShowing = MutableLiveData<Boolean>().apply { value = false }
    private val isVideoStreamBuffering = MutableLiveData<Boolean>().apply { value = false }

    fun isAppBarShowing() = isAppBarShowing
    fun getAuctionControlsPosition() = auctionControlsPosition
    fun isChannelsOpen() = isChannelsOpen
    fun isQrCodeShowing() = isQrCodeShowing
    fun isVideoStreamBuffering() = isVideoStreamBuffering

    fun getIsAppBarShowingValue() = isAppBarShowing.value ?: true

    /**
     * Writes the preference asynchronously via apply, then updates observers immediately.
     */
    fun setIsAppBarShowing(isShowing: Boolean) {
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putBoolean(getApplication<Application>().getString(R.string.pref_app_bars_enabled), isShowing)
        editor.apply()
        isAppBarShowing.value = isShowing
    }

    fun getAuctionControlsPositionValue() = auctionControlsPosition.value ?: 0
    /**
     * Not written to preferences, so a new instance reloads the stored position.
     */
    fun setAuctionControlsPosition(position: Int) { auctionControlsPosition.value = position }

    fun setIsChannelsOpen(isOpen: Boolean) { isChannelsOpen.value = isOpen }
    /**
     * A null value counts as closed, so the first toggle opens the list.
     */
    fun toggleChannelListOpen() { setIsChannelsOpen(!(isChannelsOpen.value ?: false)) }

    fun setIsQrCodeShowing(isShowing: Boolean) { isQrCodeShowing.value = isShowing }

    fun setIsVideoStreamBuffering(isBuffering: Boolean) { isVideoStreamBuffering.value = isBuffering }
}
