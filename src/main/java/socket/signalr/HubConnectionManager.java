/*
 * Holds one app-wide SignalR hub connection in static state for card sharing. start() builds a
 * connection only when none is usable, registers three server events and a close callback, and
 * hands off to reconnect(). reconnect() starts the connection and keeps a single delayed retry on
 * the main looper. joinCardGroup queues groups while offline, but replyToCardClaim drops replies
 * when offline. stop() clears autoReconnect so SocketClosedHandler schedules no retry, and nulls
 * the connection so the next start() builds a new one.
 */
package socket.signalr;

import android.os.Handler;
import android.os.Looper;

import com.microsoft.signalr.HubConnection;
import com.microsoft.signalr.HubConnectionBuilder;
import com.microsoft.signalr.HubConnectionState;

import java.util.ArrayList;

import logging.AppLogger;

import tasks.IndexedRunnable;

import timeline.IndexedAction;

public abstract class HubConnectionManager {
    public static HubConnection connection;
    /**
     * Groups waiting for a connection. equals-based contains keeps identical groups from being
     * queued twice.
     */
    public static final ArrayList<AuthCardShareGroup> pendingCardGroups = new ArrayList<>();
    public static final ArrayList pendingReplies = new ArrayList<>();
    /**
     * SocketClosedHandler reads this flag to decide whether a close should schedule a retry.
     * reconnect() sets it and stop() clears it.
     */
    public static boolean autoReconnect = true;
    /**
     * Each of the two retry handlers is replaced on every scheduling, after its pending callbacks
     * are removed, so at most one retry of each kind is waiting.
     */
    public static Handler closedRetryHandler;
    public static Handler startRetryHandler;

    public static final void start(String url) {
        AppLogger.INSTANCE.debug("Socket OnCreate ".concat(url));
        // Builds a new connection only when there is none or it is disconnected. One that is
        // still connecting is kept, so no second connection runs beside it.
        if (connection == null || connection.getConnectionState() == HubConnectionState.DISCONNECTED) {
            HubConnection build = HubConnectionBuilder.create(url).build();
            // Each server event is bound to an IndexedAction with typed arguments. The class list
            // must match the event's argument count: two strings for the first two events, one for
            // the third.
            build.on("replyToCardClaim", new IndexedAction(14), String.class, String.class);
            build.on("onCardGroupJoin", new IndexedAction(15), String.class, String.class);
            build.on("onCardGroupReply", new IndexedAction(16), String.class);
            // Close callback kind 1 selects the card share retry path in SocketClosedHandler, not
            // the auction hub path.
            build.onClosed(new SocketClosedHandler(1));
            connection = build;
            reconnect();
        }
    }

    /**
     * A missing connection counts as not connected, so callers never have to null-check
     * themselves.
     */
    public static final boolean isConnected() {
        boolean connected;
        HubConnectionState hubConnectionState;
        HubConnection hubConnection = connection;
        if (hubConnection != null) {
            hubConnectionState = hubConnection.getConnectionState();
        } else {
            hubConnectionState = null;
        }
        if (hubConnectionState == HubConnectionState.CONNECTED) {
            connected = true;
        } else {
            connected = false;
        }
        if (connected) {
            return true;
        }
        return false;
    }

    // Sends the join right away when connected, otherwise queues the group
    public static final void joinCardGroup(AuthCardShareGroup authCardShareGroup) {
        boolean isConnected = isConnected();
        ArrayList<AuthCardShareGroup> arrayList = pendingCardGroups;
        if (isConnected) {
            HubConnection hubConnection = connection;
            if (hubConnection != null) {
                // customerId and platformId are sent as decimal strings, so the hub receives four
                // string arguments.
                hubConnection.send("JoinCardGroup", authCardShareGroup.token, String.valueOf(authCardShareGroup.customerId), authCardShareGroup.securityKey, String.valueOf(authCardShareGroup.platformId));
                return;
            }
            return;
        }
        if (!arrayList.contains(authCardShareGroup)) {
            arrayList.add(authCardShareGroup);
        }
    }

    /**
     * Unlike joinCardGroup, a reply made while disconnected is discarded, not queued.
     */
    public static final void replyToCardClaim(String token, boolean accepted) {
        if (isConnected()) {
            HubConnection hubConnection = connection;
            if (hubConnection != null) {
                hubConnection.send("ReplyToCardClaim", token, String.valueOf(accepted));
            }
        }
    }

    /**
     * Only acts when a connection exists and is not yet CONNECTED. It calls start(), then replaces
     * any pending start retry with a new one 4000 ms later on the main looper, so repeated calls
     * leave a single pending retry.
     */
    public static final void reconnect() {
        HubConnectionState hubConnectionState;
        autoReconnect = true;
        HubConnection hubConnection = connection;
        if (hubConnection != null) {
            hubConnectionState = hubConnection.getConnectionState();
        } else {
            hubConnectionState = null;
        }
        if (hubConnection != null && hubConnectionState != HubConnectionState.CONNECTED) {
            HubConnection hubConnection2 = connection;
            if (hubConnection2 != null) {
                hubConnection2.start();
            }
            Handler handler = startRetryHandler;
            if (handler != null) {
                handler.removeCallbacksAndMessages((Object) null);
            }
            startRetryHandler = new Handler(Looper.getMainLooper());
            Handler handler2 = startRetryHandler;
            if (handler2 != null) {
                handler2.postDelayed(new IndexedRunnable(4), 4000);
            }
        }
    }

    /**
     * Clearing autoReconnect first means the close event this triggers does not schedule a retry.
     */
    public static final void stop() {
        autoReconnect = false;
        try {
            HubConnection hubConnection = connection;
            if (hubConnection != null) {
                hubConnection.stop();
            }
        } catch (NullPointerException e) {
            AppLogger.INSTANCE.error("stopHubConnection exception: " + e);
        } finally {
            // The finally block nulls the connection even when stop() throws, so isConnected()
            // reports false and start() builds a fresh connection.
            connection = null;
        }
    }
}
