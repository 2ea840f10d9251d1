/*
 * Result listener for MediaQueue fetches, where type 0 handles the item-id fetch and any other
 * type handles the item fetch. Both branches log a non-zero status and clear the matching pending
 * field. If ids are still queued, they repost fetchTask after 500 ms so the next batch goes out.
 */
package app.cache;

import android.os.Handler;

import com.google.android.gms.common.api.Status;

import results.ResultListener;
import results.StatusResult;

public final class QueueResultCallback implements ResultListener {
    /**
     * 0 marks the id fetch and any other value the item fetch, as MediaQueue and QueueFetchTask
     * set it.
     */
    public final int type;
    public final MediaQueue queue;

    public QueueResultCallback(MediaQueue mediaQueue, int type) {
        this.type = type;
        this.queue = mediaQueue;
    }

    @Override
    public final void onResult(StatusResult result) {
        int type = this.type;
        MediaQueue mediaQueue = this.queue;
        switch (type) {
            case 0:
                CacheListener cacheListener = (CacheListener) result;
                Status status = cacheListener.getStatus();
                int statusCode = status.x;
                // A status x of 0 counts as success; any other value is logged with message y, and
                // the rest of the branch still runs.
                if (statusCode != 0) {
                    String message = String.format("Error fetching queue item ids, statusCode=%s, statusMessage=%s", Integer.valueOf(statusCode), status.y);
                    Object[] objArr = new Object[0];
                    mediaQueue.log.logError(message, objArr);
                }
                // Cleared even on error, so a later fetchItemIds call can start a new id fetch.
                mediaQueue.pendingIdsFetch = null;
                if (!mediaQueue.pendingUpdates.isEmpty()) {
                    Handler handler = mediaQueue.handler;
                    QueueFetchTask fetchTask = mediaQueue.fetchTask;
                    // Removing before posting keeps only one pending run, so several results in a
                    // row just push the 500 ms delay back.
                    handler.removeCallbacks(fetchTask);
                    handler.postDelayed(fetchTask, 500L);
                }
                break;
            default:
                CacheListener cacheListener2 = (CacheListener) result;
                Status status2 = cacheListener2.getStatus();
                int statusCode2 = status2.x;
                if (statusCode2 != 0) {
                    String message2 = String.format("Error fetching queue items, statusCode=%s, statusMessage=%s", Integer.valueOf(statusCode2), status2.y);
                    Object[] objArr2 = new Object[0];
                    mediaQueue.log.logError(message2, objArr2);
                }
                // Clearing this lets the guard in QueueFetchTask pass on its next run.
                mediaQueue.pendingItemsFetch = null;
                if (!mediaQueue.pendingUpdates.isEmpty()) {
                    Handler handler2 = mediaQueue.handler;
                    QueueFetchTask fetchTask2 = mediaQueue.fetchTask;
                    handler2.removeCallbacks(fetchTask2);
                    handler2.postDelayed(fetchTask2, 500L);
                }
                break;
        }
    }
}
