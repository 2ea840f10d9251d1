/*
 * Keeps auction data fresh in one of two modes, switching on SignalR connection callbacks. While
 * the socket is connected, each change signal waits its jitter delay and then refetches the
 * matching data on the main thread. While disconnected, a timer publishes a new timestamp key
 * every period for observers to poll on. Polling starts when the connection closes, stops when it
 * opens, and is cancelled in onCleared.
 */
package cx.amber.auctionslibdata.viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import cx.amber.gemporia.core.data.network.models.AmberLiveChannel
import cx.amber.gemporia.core.data.network.sockets.SignalRAuctionHub
import cx.amber.gemporia.core.data.network.sockets.SocketSignal
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

@Deprecated(message = "Use SocketsViewModel")
abstract class AuctionsSignalViewModel(application: Application, savedState: SavedStateHandle) : AuctionsDataViewModel (application, savedState),
    SignalRAuctionHub.SignalRHubDelegate {

    // Randomised so that clients don't all poll in lockstep
    private val pollTimerDelay = (1..1000).shuffled().first() + 5000L
    private var pollTimer: Timer? = null
    /**
     * Each tick stores the current time in milliseconds, so the key changes on every tick.
     */
    internal val _pollTimerKey = MutableLiveData<String>()
    private val _isSignalRConnected = MutableLiveData(false)

    init {
        Timber.e("AuctionsSignalViewModel init")
    }
    val pollTimerKey : LiveData<String>
        get() = _pollTimerKey

    val isSignalRConnected : LiveData<Boolean> get () = _isSignalRConnected

    // Poll timer
    fun startPollTimer() {
        // Cancelling any existing timer first keeps repeated calls from leaving several timers
        // running at once.
        pollTimer?.cancel()
        pollTimer = null
        pollTimer = Timer().apply {
            // The initial delay is 0, so a key is published as soon as polling starts.
            this.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    // TimerTask runs on the timer's own thread, but LiveData.value must be set on
                    // the main thread.
                    CoroutineScope(Dispatchers.Main).launch {
                        _pollTimerKey.value = System.currentTimeMillis().toString()
                    }
                }
            }, 0, pollTimerDelay)
        }
    }

    fun stopPollTimer() {
        pollTimer?.cancel()
        pollTimer = null
    }

    /**
     * Cancelling here stops the timer thread from firing after the ViewModel is gone.
     */
    override fun onCleared() {
        stopPollTimer()
        super.onCleared()
    }

    override fun onConnectionOpened() {
        Timber.w("ViewModel connection opened")
        // Both the flag update and stopping the timer run on Main, keeping them in order with the
        // timer's main-thread updates.
        CoroutineScope(Dispatchers.Main).launch{
            _isSignalRConnected.value = true
            stopPollTimer()
        }
    }

    override fun onConnectionClosed() {
        Timber.w("ViewModel connection closed")
        CoroutineScope(Dispatchers.Main).launch{
            _isSignalRConnected.value = false
            startPollTimer()
        }
    }

    override fun onDisasterRecoveryStatusChanged(isLive: Boolean) {
        CoroutineScope(Dispatchers.Main).launch{
        }
    }

    override fun onChannelAuctionFlagsChanged(signal: SocketSignal) {

        Timber.e("onChannelAuctionFlagsChanged")
        CoroutineScope(Dispatchers.IO).launch {
            // A null cache key is passed on as an empty string.
            delay(signal.signalRJitter)
            withContext(Dispatchers.Main) { getChannels(signal.signalRCacheKey ?: "")}
        }
    }
    override fun onChannelDynamicFlagDataChanged(signal: SocketSignal) {

        Timber.e("onChannelDynamicFlagDataChanged")
        CoroutineScope(Dispatchers.IO).launch {
            delay(signal.signalRJitter)
            withContext(Dispatchers.Main) { getCurrentAuctionData(signal.signalRCacheKey ?: "")}
        }
    }

    override fun onAuctionChatMessageReceived(signal: SocketSignal) {
        CoroutineScope(Dispatchers.IO).launch {
            delay(signal.signalRJitter)
            withContext(Dispatchers.Main) {
                (selectedChannel.value as AmberLiveChannel?)?.also {
                    studioMessageGet(it.channelId)
                }
            }
        }
    }

    override fun onChannelPrevAuctionFlagsChanged (signal: SocketSignal) {
        CoroutineScope(Dispatchers.IO).launch {
            delay(signal.signalRJitter)
            withContext(Dispatchers.Main) { getMoreAuctionsSections(signal.signalRCacheKey ?: "")}
        }
    }

}
