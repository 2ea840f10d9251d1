/*
 * Keeps one SignalR hub connection for the process, passes three server events on to registered
 * delegates, and sends join, leave and claim-reply messages. create builds the connection,
 * registers the event handlers and starts it. startHubConnection calls start, then checks 4
 * seconds later whether it is connected: if so it sends the queued card groups, and if not it
 * tries again. After any close, the connection restarts after 5 seconds unless stopHubConnection
 * has cleared shouldRestartHubConnection. Delegates are read from a locked snapshot, so a delegate
 * may add or remove itself during a callback.
 */
package cx.amber.gemporia.core.data.network.sockets

import android.os.Handler
import android.os.Looper

import com.microsoft.signalr.HubConnection
import com.microsoft.signalr.HubConnectionBuilder
import com.microsoft.signalr.HubConnectionState

import timber.log.Timber

object SignalRJewelleryHub  {
    /**
     * Holds the single pending post-start connection check; it is replaced on every start attempt.
     */
    private var connectionOpenedHandler: Handler? = null
    private var hubConnection: HubConnection? = null
    private var startHubHandler: Handler? = null
    /**
     * Only stopHubConnection sets this to false, and the next startHubConnection sets it back to
     * true.
     */
    private var shouldRestartHubConnection = true

    fun create(socketUrl: String) {
        Timber.d("Socket OnCreate ${socketUrl}")
        // Does nothing unless there is no connection or it is disconnected, so a second call
        // with another URL keeps the current connection.
        if (hubConnection == null || hubConnection?.connectionState == HubConnectionState.DISCONNECTED) {
            val hubBuilder = HubConnectionBuilder.create(socketUrl).build()

            hubBuilder.on(
                "replyToCardClaim",
                { token, isAccepted ->
                    delegatesSnapshot().forEach {
                        // The flag arrives as a string and counts as true only for "true" in any
                        // letter case; a null argument gives false.
                        it.onReplyToCardClaim(
                            token, isAccepted?.toBoolean()
                                ?: false
                        )
                    }
                },
                String::class.java,
                String::class.java
            )
            hubBuilder.on(
                "onCardGroupJoin",
                { cardGroup, status ->
                    delegatesSnapshot().forEach {
                        it.onCardGroupJoin(
                            cardGroup, status
                        )
                    }
                },
                String::class.java,
                String::class.java
            )
            hubBuilder.on(
                "onCardGroupReply",
                { cardGroupStatus ->
                    delegatesSnapshot().forEach {
                        it.onCardGroupReply(cardGroupStatus)
                    }
                },
                String::class.java
            )
            // This runs for every close, including one caused by stopHubConnection, so the flag
            // decides whether to reconnect.
            hubBuilder.onClosed {
                if (shouldRestartHubConnection) {
                    // Cancels an earlier pending restart so that repeated closes leave only one
                    // timer.
                    startHubHandler?.removeCallbacksAndMessages(null)

                    startHubHandler = Handler(Looper.getMainLooper())
                    startHubHandler?.postDelayed({
                        startHubConnection()
                    }, (1000 * 5).toLong()) //5 seconds
                }
            }

            hubConnection = hubBuilder
            startHubConnection()
        }
    }

    private fun startHubConnection() {
        shouldRestartHubConnection = true
        if (hubConnection != null && hubConnection?.connectionState != HubConnectionState.CONNECTED) {
            // start is not awaited, so the connected state is checked later by the delayed task
            // instead.
            hubConnection?.start()
            connectionOpenedHandler?.removeCallbacksAndMessages(null)
            connectionOpenedHandler = Handler(Looper.getMainLooper())
            // If the connection is still not connected after 4 s, startHubConnection runs again
            // and schedules another check. The retries go on every 4 s until the state is
            // connected.
            connectionOpenedHandler?.postDelayed({
                if (hubConnection?.connectionState == HubConnectionState.CONNECTED) {
                    cardGroupsToJoin.forEach {
                        joinCardGroup(
                            it
                        )
                    }
                } else {
                    startHubConnection()
                }
            }, 4000)
        }
    }

    fun stopHubConnection() {
        shouldRestartHubConnection = false

        try {
            // Setting the connection to null in finally lets the next create build a fresh
            // connection.
            hubConnection?.stop()
        } catch (e: NullPointerException) {
            Timber.e("stopHubConnection exception: ${e}")
        } finally {
            hubConnection = null
        }
    }

    fun joinCardGroup(cardGroup: AuthCardShareGroup) {
        // Groups requested while disconnected are queued once, using data class equality, and sent
        // on the next successful connect.
        if (isConnected) {
            hubConnection?.send(
                "JoinCardGroup",
                cardGroup.token,
                cardGroup.customerId.toString(),
                cardGroup.securityKey,
                cardGroup.platformId.toString()
            )
        } else {
            if (!cardGroupsToJoin.contains(cardGroup)) {
                cardGroupsToJoin.add(cardGroup)
            }
        }
    }

    fun leaveCardGroup(cardGroup: String) {
        // Unlike joinCardGroup, this method and replyToCardClaim drop the message when not
        // connected.
        if (isConnected) {
            hubConnection?.send("LeaveCardGroup", cardGroup)
        }
    }

    fun replyToCardClaim(token: String, accepted: Boolean) {
        if (isConnected) {
            hubConnection?.send("ReplyToCardClaim", token, accepted.toString())
        }
    }

    fun addDelegate(delegate: SignalRJewelleryHubDelegate) {
        synchronized(delegates) {
            if (!delegates.contains(delegate)) {
                delegates.add(delegate)
            }
        }
    }

    fun removeDelegate(delegate: SignalRJewelleryHubDelegate) {
        synchronized(delegates) {
            if (delegates.contains(delegate)) {
                delegates.remove(delegate)
            }
        }
    }

    /**
     * Callbacks iterate over this copy outside the lock.
     */
    private fun delegatesSnapshot(): List<SignalRJewelleryHubDelegate> =
        synchronized(delegates) { delegates.toList() }

    data class AuthCardShareGroup(
        val token: String,
        val customerId: Int,
        val securityKey: String,
        val platformId: Int
    )

    private val cardGroupsToJoin: ArrayList<AuthCardShareGroup> = ArrayList()
    private val delegates: ArrayList<SignalRJewelleryHubDelegate> = ArrayList()
    /**
     * Reads false when there is no connection.
     */
    private val isConnected: Boolean
        get() = hubConnection?.connectionState == HubConnectionState.CONNECTED


    interface SignalRJewelleryHubDelegate {
        fun onReplyToCardClaim(cardGroup: String, isAccepted: Boolean)
        fun onCardGroupJoin(cardGroup: String, status: String)
        fun onCardGroupReply(cardGroup: String)
    }

}
