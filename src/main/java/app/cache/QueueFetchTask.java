/*
 * Runnable that does one of two jobs, chosen by kind. A kind of 0 sends a batched item fetch for a
 * MediaQueue, and any other value launches an AuctionSocketJob for an AuctionViewModel. target
 * must hold the object that matches kind, because it is cast without a check.
 */
package app.cache;

import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.TimerTask;

import castutil.RegexHolder;
import cx.amber.gemporia.core.data.network.sockets.AuctionViewModel;
import dispatch.DispatcherRegistry;
import launching.CastController;
import scopes.ScopeFactory;
import socket.signalr.AuctionSocketJob;
import util.ViewFinder;

public final class QueueFetchTask extends TimerTask {
    public final int kind;
    public final Object target;

    public QueueFetchTask(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                MediaQueue mediaQueue = (MediaQueue) this.target;
                // The batch goes out only when ids are queued, no item fetch is in flight and
                // reloadTime is not 0; otherwise the ids stay queued for a later run.
                if (!mediaQueue.pendingUpdates.isEmpty() && mediaQueue.pendingItemsFetch == null && mediaQueue.reloadTime != 0) {
                    // Copies the queued ids into an int array before the deque is cleared below.
                    int[] ids = RegexHolder.toIntArray(mediaQueue.pendingUpdates);
                    MediaSessionHolder remoteMediaClient = mediaQueue.remoteMediaClient;
                    ViewFinder.checkMainThread("Must be called from the main thread.");
                    BasePendingResult basePendingResult;
                    // With no session, the holder's error result takes the request's place and
                    // gets the same callback.
                    if (!remoteMediaClient.hasSession()) {
                        basePendingResult = MediaSessionHolder.createErrorResult();
                    } else {
                        FetchItemsRequest fetchRequest = new FetchItemsRequest(remoteMediaClient, ids);
                        MediaSessionHolder.enqueue(fetchRequest);
                        basePendingResult = fetchRequest;
                    }
                    // Stored before Y attaches the type 1 callback, which clears pendingItemsFetch
                    // when the result arrives.
                    mediaQueue.pendingItemsFetch = basePendingResult;
                    basePendingResult.Y(new QueueResultCallback(mediaQueue, 1));
                    // Clearing comes only after the request is built, so ids added later wait for
                    // the next run.
                    mediaQueue.pendingUpdates.clear();
                }
                break;
            // Every kind other than 0 lands here and launches the job in a scope built by
            // ScopeFactory.fromContext.
            default:
                kotlinx.coroutines.scheduling.d_2 scheduler = DispatcherRegistry.defaultScheduler;
                CastController.launch(ScopeFactory.fromContext(kotlinx.coroutines.internal.l_2.a), null, new AuctionSocketJob((AuctionViewModel) this.target, null), 3);
                break;
        }
    }
}
