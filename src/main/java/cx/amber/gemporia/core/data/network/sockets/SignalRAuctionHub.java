/*
 * Maintains one shared SignalR connection over WebSockets and fans its server messages out to
 * registered SignalRHubDelegate objects. start registers a delegate and, when nothing is connected
 * or connecting, builds the connection, binds five server methods to notify routines, hooks the
 * close callback and calls startHubConnection. That begins connecting and schedules a main-looper
 * check 4000-4500 ms later that either tells delegates the connection opened or tries again. After
 * a close, delegates hear of it within 750 ms, and unless stopHubConnection cleared the restart
 * flag, a new attempt starts 5000 ms later.
 */
package cx.amber.gemporia.core.data.network.sockets;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;

import com.microsoft.signalr.HubConnection;
import com.microsoft.signalr.HubConnectionBuilder;
import com.microsoft.signalr.HubConnectionState;
import com.microsoft.signalr.TransportEnum;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import timber.log.Timber;

/**
 * Process-wide singleton whose state is all static, so every caller shares one connection and one
 * delegate list. The notify loops iterate a snapshot of the delegate list, so a delegate added or
 * removed during a callback takes effect from the next notification.
 */
@Keep
public final class SignalRAuctionHub {
    /**
     * The sole instance; the constructor is private, and the static restart and retry routines
     * reach startHubConnection through it.
     */
    public static final SignalRAuctionHub INSTANCE = new SignalRAuctionHub();
    /**
     * Holds the pending connection check; startHubConnection clears its callbacks before replacing
     * it, so a new attempt cancels the earlier check instead of adding a second.
     */
    private static Handler connectionOpenedHandler;
    /**
     * Holds the 5000 ms restart posted after a close, cleared and replaced the same way, so
     * back-to-back closes leave only the latest restart queued.
     */
    private static Handler startHubHandler;
    /**
     * Null until the first start; replaced only when start finds it neither CONNECTED nor
     * CONNECTING.
     */
    private static HubConnection hubConnection;
    /**
     * Every read and write of this list, including the snapshot copy, synchronizes on the list
     * itself.
     */
    private static final ArrayList<SignalRHubDelegate> delegates;
    /**
     * Only setStopping makes this true; the stop-completion routine resets it to false.
     */
    private static boolean isStopping;
    /**
     * Non-null while a stop is in flight, which turns stopHubConnection into a no-op until the
     * completion routine clears it.
     */
    private static Disposable stopCompletable;
    /**
     * Read by the close handler to decide on a restart; startHubConnection sets it true and
     * stopHubConnection sets it false.
     */
    private static boolean shouldRestartHubConnection;

    static {
        shouldRestartHubConnection = true;
        delegates = new ArrayList<>();
    }

    /**
     * These public static wrappers are the targets of the method references handed to the
     * connection and to Handler posts; each forwards straight to its private body.
     */
    public static void notifyChannelAuctionFlagsChanged(SocketSignal signal) {
        start$lambda$2(signal);
    }

    public static void notifyDynamicFlagsChanged(SocketSignal signal) {
        start$lambda$3(signal);
    }

    public static void notifyAuctionChatMessage(SocketSignal signal) {
        start$lambda$4(signal);
    }

    public static void notifyDisasterRecoveryStatus(String isLive) {
        start$lambda$1(isLive);
    }

    public static void notifyPrevAuctionFlagsChanged(SocketSignal signal) {
        start$lambda$5(signal);
    }

    public static void invokeFunction(Function1<Object, ?> function, Object value) {
        start$lambda$6(function, value);
    }

    public static void handleConnectionClosed(Exception exception) {
        start$lambda$9(exception);
    }

    public static void completeStopHubConnection() {
        stopHubConnection$lambda$11();
    }

    public static void handleConnectionOpened() {
        startHubConnection$lambda$10();
    }

    public static void notifyConnectionClosed() {
        start$lambda$9$lambda$7();
    }

    public static void restartHubConnection() {
        start$lambda$9$lambda$8();
    }

    public final Disposable getStopCompletable() {
        return stopCompletable;
    }

    /**
     * Copies under the lock and returns the copy, so delegate callbacks run with no lock held.
     */
    private static List<SignalRHubDelegate> snapshotDelegates() {
        synchronized(delegates) {
            return new ArrayList<>(delegates);
        }
    }

    private static final void start$lambda$1(String isLive) {
        Timber.v("isDRAuctionLive: " + isLive);
        Iterator<SignalRHubDelegate> iterator = snapshotDelegates().iterator();
        while(iterator.hasNext()) {
            // Boolean.parseBoolean ignores case: "TRUE" gives true, while "1", "yes" or a null
            // payload give false.
            iterator.next().onDisasterRecoveryStatusChanged(isLive != null ? Boolean.parseBoolean(isLive) : false);
        }
    }

    /**
     * Applies function to value and discards the result.
     */
    private static final void start$lambda$6(Function1<Object, ?> function, Object value) {
        function.invoke(value);
    }

    private static final void start$lambda$9(Exception exception) {
        // exception may be null, and the log line then reads "null".
        Timber.v("poll hubConnection.onClosed: " + (exception != null ? exception.getLocalizedMessage() : null));
        // The handlers here post to the main looper, so this thread needs no looper of its own.
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable notifyClosed = SignalRAuctionHub::notifyConnectionClosed;
        // random delay of up to 750 ms before the delegates hear of the close
        List delays = CollectionsKt.toMutableList(new IntRange(0, (int)750));
        Collections.shuffle(delays);
        handler.postDelayed(notifyClosed, ((Number)CollectionsKt.first(delays)).intValue());
        // Skipped after stopHubConnection, which clears the flag before stopping, so a deliberate
        // stop ends without a restart.
        if(shouldRestartHubConnection) {
            Handler restartHandler = startHubHandler;
            if(restartHandler != null) {
                restartHandler.removeCallbacksAndMessages(null);
            }

            startHubHandler = new Handler(Looper.getMainLooper());
            restartHandler = startHubHandler;
            if(restartHandler != null) {
                // Restarts through startHubConnection, so the existing connection object and its
                // bound handlers are reused rather than rebuilt by start.
                restartHandler.postDelayed(SignalRAuctionHub::restartHubConnection,5000);
            }
        }
    }

    private SignalRAuctionHub() {
        super();
    }

    public final void setStopCompletable(Disposable stopCompletable) {
        SignalRAuctionHub.stopCompletable = stopCompletable;
    }

    /**
     * Null and duplicate delegates are ignored. When already connected or still connecting,
     * socketUrl is ignored and nothing is rebuilt. Otherwise a new WebSockets connection replaces
     * the stored one.
     */
    public final void start(String socketUrl, SignalRAuctionHub.SignalRHubDelegate delegate) {
        synchronized(delegates) {
            // The delegate is registered even when the early return below leaves the connection
            // untouched.
            if(delegate != null && !delegates.contains(delegate)) {
                delegates.add(delegate);
            }
        }

        HubConnection connection = hubConnection;
        HubConnectionState state = connection != null ? connection.getConnectionState() : null;
        if(state == HubConnectionState.CONNECTED || state == HubConnectionState.CONNECTING) {
            return;
        }

        // Reached only when no connection exists or the stored one is neither CONNECTED nor
        // CONNECTING.
        hubConnection = HubConnectionBuilder.create(socketUrl).withTransport(TransportEnum.WEBSOCKETS).build();
        connection = hubConnection;
        if(connection != null) {
            // Only this server method is read as a String; the four below deliver a SocketSignal.
            connection.on("isDRAuctionLive",SignalRAuctionHub::notifyDisasterRecoveryStatus,String.class);
        }

        connection = hubConnection;
        if(connection != null) {
            // "updateChannelsOverview" messages reach delegates as onChannelAuctionFlagsChanged.
            connection.on("updateChannelsOverview",SignalRAuctionHub::notifyChannelAuctionFlagsChanged,SocketSignal.class);
        }

        connection = hubConnection;
        if(connection != null) {
            connection.on("updateDynamicFlags",SignalRAuctionHub::notifyDynamicFlagsChanged,SocketSignal.class);
        }

        connection = hubConnection;
        if(connection != null) {
            connection.on("updateAuctionChat",SignalRAuctionHub::notifyAuctionChatMessage,SocketSignal.class);
        }

        connection = hubConnection;
        if(connection != null) {
            connection.on("updatePreviousAuctionFlags2",SignalRAuctionHub::notifyPrevAuctionFlagsChanged,SocketSignal.class);
        }

        // installs the shared callback that hands errors to the undeliverable-exception logger
        RxJavaPlugins.setErrorHandler(UndeliverableExceptionLogger.INSTANCE::invoke);
        connection = hubConnection;
        if(connection != null) {
            // Every close, with or without an error, runs handleConnectionClosed.
            connection.onClosed(SignalRAuctionHub::handleConnectionClosed);
        }

        // startHubConnection sets shouldRestartHubConnection back to true, re-enabling restarts
        // after an earlier stop.
        this.startHubConnection();
    }

    public final void stopHubConnection() {
        // Does nothing while the connection is only CONNECTING or already down, or while an
        // earlier stop has not completed.
        if(this.getIsConnected() && stopCompletable == null) {
            // Cleared before stopping so the close callback this stop triggers schedules no
            // restart.
            shouldRestartHubConnection = false;
            Handler openedHandler = connectionOpenedHandler;
            if(openedHandler != null) {
                // Cancels a pending connection check; if it ran, its retry branch would call
                // startHubConnection and set the restart flag back to true.
                openedHandler.removeCallbacksAndMessages(null);
            }
            HubConnection connection = hubConnection;
            Disposable stopObserver = null;
            if(connection != null) {
                Completable stopTask = connection.stop();
                if(stopTask != null) {
                    // completeStopHubConnection runs when the stop completes, clearing isStopping
                    // and stopCompletable.
                    stopObserver = stopTask.subscribe(SignalRAuctionHub::completeStopHubConnection);
                }
            }

            // A stop that has already completed (completeStopHubConnection ran first) leaves nothing to wait for.
            stopCompletable = stopObserver != null && stopObserver.isDisposed() ? null : stopObserver;
            Timber.wtf("signalRHub DISCONNECTED");
        }
    }

    private static final void start$lambda$2(SocketSignal signal) {
        Timber.i("updateChannelsOverview");
        Iterator<SignalRHubDelegate> iterator = snapshotDelegates().iterator();
        while(iterator.hasNext()) {
            iterator.next().onChannelAuctionFlagsChanged(signal);
        }
    }

    private static final void start$lambda$3(SocketSignal signal) {
        Timber.i("updateDynamicFlags");
        Iterator<SignalRHubDelegate> iterator = snapshotDelegates().iterator();
        while(iterator.hasNext()) {
            iterator.next().onChannelDynamicFlagDataChanged(signal);
        }
    }

    /**
     * Logs the whole signal through its toString, unlike the other message handlers, which log
     * only the method name.
     */
    private static final void start$lambda$4(SocketSignal signal) {
        StringBuilder sb = new StringBuilder("updateAuctionChat: ");
        sb.append(signal);
        Timber.i(sb.toString());
        Iterator<SignalRHubDelegate> iterator = snapshotDelegates().iterator();
        while(iterator.hasNext()) {
            iterator.next().onAuctionChatMessageReceived(signal);
        }
    }

    private static final void start$lambda$5(SocketSignal signal) {
        Timber.i("updatePreviousAuctionFlags2");
        Iterator<SignalRHubDelegate> iterator = snapshotDelegates().iterator();
        while(iterator.hasNext()) {
            iterator.next().onChannelPrevAuctionFlagsChanged(signal);
        }
    }

    /**
     * Runs from the close handler's main-looper post, so delegates get onConnectionClosed on the
     * main thread.
     */
    private static final void start$lambda$9$lambda$7() {
        Iterator<SignalRHubDelegate> iterator = snapshotDelegates().iterator();
        while(iterator.hasNext()) {
            iterator.next().onConnectionClosed();
        }
    }

    private static final void start$lambda$9$lambda$8() {
        SignalRAuctionHub.INSTANCE.startHubConnection();
    }

    /**
     * Unlike start, this adds null or an already registered delegate; a delegate added twice gets
     * every callback twice and needs two removals.
     */
    public final void addSignalRHubDelegate(SignalRAuctionHub.SignalRHubDelegate delegate) {
        synchronized(delegates) {
            delegates.add(delegate);
        }
    }

    /**
     * CONNECTING counts as not connected.
     */
    public final boolean getIsConnected() {
        HubConnection connection = hubConnection;
        return connection != null && connection.getConnectionState() == HubConnectionState.CONNECTED;
    }

    public final boolean getShouldRestartHubConnection() {
        return shouldRestartHubConnection;
    }

    public final boolean isStopping() {
        return isStopping;
    }

    /**
     * Each join and leave request is sent only when CONNECTED; otherwise it is dropped, and
     * nothing here queues or replays it, so a group must be requested again after
     * onConnectionOpened.
     */
    public final void joinGroupChannelsOverview() {
        HubConnection connection = hubConnection;
        if(connection != null && connection.getConnectionState() == HubConnectionState.CONNECTED) {
            connection.send("joinGroups_channelsOverview");
        }
    }

    /**
     * channelId is sent as the only argument of the server call.
     */
    public final void joinGroupForChannelID(int channelId) {
        HubConnection connection = hubConnection;
        if(connection != null && connection.getConnectionState() == HubConnectionState.CONNECTED) {
            connection.send("joinGroups_channels",channelId);
        }
    }

    public final void joinGroupIsDRActive() {
        HubConnection connection = hubConnection;
        if(connection != null && connection.getConnectionState() == HubConnectionState.CONNECTED) {
            connection.send("joinGroups_isDRAuctionActive");
        }
    }

    public final void joinGroupPreviousAuctionsForChannelID(int channelId) {
        HubConnection connection = hubConnection;
        if(connection != null && connection.getConnectionState() == HubConnectionState.CONNECTED) {
            connection.send("joinGroups_prevAuctionFlags",channelId);
        }
    }

    public final void leaveGroupChannelsOverview() {
        HubConnection connection = hubConnection;
        if(connection != null && connection.getConnectionState() == HubConnectionState.CONNECTED) {
            connection.send("leaveGroups_channelsOverview");
        }
    }

    public final void leaveGroupForChannelID(int channelId) {
        HubConnection connection = hubConnection;
        if(connection != null && connection.getConnectionState() == HubConnectionState.CONNECTED) {
            connection.send("leaveGroups_channels",channelId);
        }
    }

    public final void leaveGroupPreviousAuctionsForChannelID(int channelId) {
        HubConnection connection = hubConnection;
        if(connection != null && connection.getConnectionState() == HubConnectionState.CONNECTED) {
            connection.send("leaveGroups_prevAuctionFlags",channelId);
        }
    }

    /**
     * Removes the first matching entry; a delegate not in the list leaves it unchanged.
     */
    public final void removeSignalRHubDelegate(SignalRAuctionHub.SignalRHubDelegate delegate) {
        synchronized(delegates) {
            delegates.remove(delegate);
        }
    }

    /**
     * startHubConnection overwrites this with true on every call, retries included.
     */
    public final void setShouldRestartHubConnection(boolean shouldRestartHubConnection) {
        SignalRAuctionHub.shouldRestartHubConnection = shouldRestartHubConnection;
    }

    public final void setStopping(boolean isStopping) {
        SignalRAuctionHub.isStopping = isStopping;
    }

    /**
     * Returns early only when CONNECTED; while CONNECTING it calls start() again and reschedules
     * the check.
     */
    public final void startHubConnection() {
        shouldRestartHubConnection = true;
        HubConnection connection = hubConnection;
        HubConnectionState state = connection != null ? connection.getConnectionState() : null;
        if(state == HubConnectionState.CONNECTED) {
            return;
        }

        connection = hubConnection;
        if(connection != null) {
            // The Completable returned by start() is not observed; the delayed check reads the
            // outcome from the connection state instead.
            connection.start();
        }

        Handler openedHandler = connectionOpenedHandler;
        if(openedHandler != null) {
            // Clears the previous check so only the newest one fires.
            openedHandler.removeCallbacksAndMessages(null);
        }

        connectionOpenedHandler = new Handler(Looper.getMainLooper());
        openedHandler = connectionOpenedHandler;
        if(openedHandler != null) {
            // check the connection again after a random 4000-4500 ms
            openedHandler.postDelayed(SignalRAuctionHub::handleConnectionOpened,RangesKt.random(new IntRange(4000, 4500), Random.Default));
        }
    }

    /**
     * When the check finds the connection not yet CONNECTED it calls startHubConnection, which
     * posts another check, so checks repeat every 4000-4500 ms until one finds CONNECTED and
     * notifies the delegates on the main thread.
     */
    private static final void startHubConnection$lambda$10() {
        Timber.v("connectionOpen handler");
        HubConnection connection = hubConnection;
        HubConnectionState state = connection != null ? connection.getConnectionState() : null;
        if(state == HubConnectionState.CONNECTED) {
            Iterator<SignalRHubDelegate> iterator = snapshotDelegates().iterator();
            while(iterator.hasNext()) {
                iterator.next().onConnectionOpened();
            }
        } else {
            Timber.wtf("retrying to open hub connection");
            SignalRAuctionHub.INSTANCE.startHubConnection();
        }
    }

    private static final void stopHubConnection$lambda$11() {
        // Resetting stopCompletable to null below lets the next stopHubConnection call act again.
        isStopping = false;
        Disposable completable = stopCompletable;
        if(completable != null) {
            completable.dispose();
        }

        stopCompletable = null;
    }

    /**
     * onConnectionOpened and onConnectionClosed arrive through main-looper posts; the five message
     * callbacks run on whichever thread the connection invokes its handlers on.
     */
    @Keep
    public interface SignalRHubDelegate {
        void onChannelDynamicFlagDataChanged(SocketSignal signal);

        void onChannelAuctionFlagsChanged(SocketSignal signal);

        void onChannelPrevAuctionFlagsChanged(SocketSignal signal);

        void onAuctionChatMessageReceived(SocketSignal signal);

        void onDisasterRecoveryStatusChanged(boolean isLive);

        void onConnectionClosed();

        void onConnectionOpened();
    }

}
