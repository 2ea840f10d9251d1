/*
 * Turns callbacks from a SignalR auction hub into LiveData that screens observe, always writing
 * the values on the main thread. While the hub connection is down, a fixed-rate timer writes a
 * fresh timestamp key so observers can poll; opening the connection stops the timer and closing it
 * restarts it. Signal callbacks wait for each signal's jitter before they publish. onCleared
 * cancels the timer so it does not outlive the ViewModel.
 */
package cx.amber.gemporia.core.data.network.sockets

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class SocketsViewModel : ViewModel(), SignalRAuctionHub.SignalRHubDelegate {
    /**
     * Chosen once per instance: a random 1..1000 plus 5000, so each instance polls every 5001 to
     * 6000 ms.
     */
    private val pollTimerDelay: Long = (1..1000).shuffled().first().toLong() + 5000L
    private var pollTimer: Timer? = null

    val _pollTimerKey = MutableLiveData<String>()
    val pollTimerKey: LiveData<String>
        get() = _pollTimerKey

    private val _isSignalRConnected = MutableLiveData(false)



    /**
     * Cancels any existing timer first, so repeated calls never leave two timers running.
     */
    fun startPollTimer() {
        pollTimer?.cancel()
        pollTimer = null
        Timer().also {
            it.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    // TimerTask runs on the Timer's own thread, and LiveData.value may only be set
                    // on the main thread, so each tick hops to Dispatchers.Main.
                    CoroutineScope(Dispatchers.Main).launch {
                        // A millisecond timestamp differs on each tick, so observers see a new key
                        // every period.
                        _pollTimerKey.value = System.currentTimeMillis().toString()
                    }
                }
            }, 0, pollTimerDelay)
        }.also {
            pollTimer = it
        }
    }

    fun stopPollTimer() {
        pollTimer?.cancel()
        pollTimer = null
    }

    override fun onCleared() {
        stopPollTimer()
        super.onCleared()
    }

    val isSignalRConnected: LiveData<Boolean>
        get() = _isSignalRConnected

    /** The names the live screen (ActivityLiveAuctions2) observes the hub's state and signals under. */
    val connectionState: LiveData<Boolean> get() = isSignalRConnected
    /**
     * These aliases return the same LiveData objects as the properties they name, so both sets of
     * names see identical values.
     */
    val auctionUpdates: LiveData<SocketSignal> get() = auctionDataSignal
    val priceUpdates: LiveData<SocketSignal?> get() = channelsSignal
    val bidUpdates: LiveData<SocketSignal?> get() = prevAuctionsSignal
    val messageUpdates: LiveData<SocketSignal?> get() = studioMessageSignal

    override fun onConnectionOpened() {

        Timber.w("ViewModel connection opened")
        // The state change and the timer change run together on the main thread, in that order.
        CoroutineScope(Dispatchers.Main).launch {
            _isSignalRConnected.value = true
            // switch off poll timer
            stopPollTimer()
        }
    }

    override fun onConnectionClosed() {

        Timber.w("ViewModel connection closed")
        CoroutineScope(Dispatchers.Main).launch {
            _isSignalRConnected.value = false
            // switch on poll timer
            startPollTimer()
        }
    }

    /** True while the disaster-recovery auction runs; the main navigation hides live auctions then. */
    val isDisasterRecoveryActive = MutableLiveData(false)

    override fun onDisasterRecoveryStatusChanged(isLive: Boolean) {

        // Unlike the signal callbacks, this value is published without any jitter delay.
        CoroutineScope(Dispatchers.Main).launch {
            isDisasterRecoveryActive.value = isLive
        }
    }


    val _channelsSignal = MutableLiveData<SocketSignal?>()
    val channelsSignal: LiveData<SocketSignal?>
        get() = _channelsSignal

    override fun onChannelAuctionFlagsChanged(signal: SocketSignal) {

        // delay suspends on the IO dispatcher rather than blocking; with a jitter of 0 or less it
        // returns at once and the signal is posted immediately.
        CoroutineScope(Dispatchers.IO).launch {
            delay(signal.signalRJitter)
            withContext(Dispatchers.Main) {
                _channelsSignal.value = signal
            }
        }
    }

    // auction data signal
    val _auctionDataSignal = MutableLiveData<SocketSignal>()
    val auctionDataSignal: LiveData<SocketSignal>
        get() = _auctionDataSignal

    override fun onChannelDynamicFlagDataChanged(signal: SocketSignal) {

        CoroutineScope(Dispatchers.IO).launch {
            delay(signal.signalRJitter)
            withContext(Dispatchers.Main) {
                _auctionDataSignal.value = signal
            }
        }
    }

    // studio messages
    val _studioMessageSignal = MutableLiveData<SocketSignal?>()
    val studioMessageSignal: LiveData<SocketSignal?>
        get() = _studioMessageSignal

    override fun onAuctionChatMessageReceived(signal: SocketSignal) {

        CoroutineScope(Dispatchers.IO).launch {
            delay(signal.signalRJitter)
            withContext(Dispatchers.Main) {
                _studioMessageSignal.value = signal
            }
        }
    }

    // previous auctions
    val _prevAuctionsSignal = MutableLiveData<SocketSignal?>()
    val prevAuctionsSignal: LiveData<SocketSignal?>
        get() = _prevAuctionsSignal

    override fun onChannelPrevAuctionFlagsChanged(signal: SocketSignal) {

        CoroutineScope(Dispatchers.IO).launch {
            delay(signal.signalRJitter)
            withContext(Dispatchers.Main) {
                _prevAuctionsSignal.value = signal
            }
        }
    }

}
