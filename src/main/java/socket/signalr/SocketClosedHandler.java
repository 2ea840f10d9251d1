/*
 * The close callback for SignalR hub connections, with behaviour chosen by kind. Kind 0 hands the
 * close to the auction hub. Any other kind schedules a card share retry 5000 ms later on the main
 * looper, but only while HubConnectionManager.autoReconnect is set.
 */
package socket.signalr;

import android.os.Handler;
import android.os.Looper;

import com.microsoft.signalr.OnClosedCallback;

import cx.amber.gemporia.core.data.network.sockets.SignalRAuctionHub;

import tasks.IndexedRunnable;

public final class SocketClosedHandler implements OnClosedCallback {
    // 0 forwards to the auction hub; any other value schedules a retry of the card share connection
    public final int kind;

    public SocketClosedHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void invoke(Exception exc) {
        int kind = this.kind;
        if (kind == 0) {
            SignalRAuctionHub.handleConnectionClosed(exc);
        } else if (HubConnectionManager.autoReconnect) {
            Handler handler = HubConnectionManager.closedRetryHandler;
            if (handler != null) {
                handler.removeCallbacksAndMessages((Object) null);
            }
            // Earlier callbacks are removed before the new handler is created, so several closes
            // in a row still leave one pending retry.
            HubConnectionManager.closedRetryHandler = new Handler(Looper.getMainLooper());
            Handler handler2 = HubConnectionManager.closedRetryHandler;
            if (handler2 != null) {
                handler2.postDelayed(new IndexedRunnable(5), 5000);
            }
        }
    }
}
