/*
 * Mirrors the remote media queue locally as item ids, an id-to-position map and cached items,
 * filled by pending results from the media session holder. The constructor registers a client
 * callback on the holder, sets reloadTime from the current status and starts an id fetch. A
 * reloadTime of 0 blocks every fetch. Ids to fetch wait in pendingUpdates until fetchTask, posted
 * on the main-looper handler, sends them as one batch, and QueueResultCallback clears the pending
 * fields and reposts the task.
 */
package app.cache;

import android.os.Looper;
import android.util.SparseIntArray;

import app.parcel.MediaStatus;
import castutil.ErrorLogger;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.common.api.internal.BasePendingResult;
import handlers.LooperHandler;
import queue.QueueClientCallback;
import support.PlayCoreUtils;
import util.ViewFinder;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class MediaQueue {
    public BasePendingResult pendingItemsFetch;
    /**
     * This is the id fetch in flight; while it is non-null fetchItemIds returns at once, and the
     * type 0 callback clears it.
     */
    public BasePendingResult pendingIdsFetch;
    /**
     * Loops over this set lock it by hand, because the synchronized wrapper guards only single
     * calls.
     */
    public final Set listeners = Collections.synchronizedSet(new HashSet());
    public final ErrorLogger log = new ErrorLogger("MediaQueue");
    public final MediaSessionHolder remoteMediaClient;
    public List itemIds = new ArrayList();
    /**
     * Maps each item id to its position in itemIds, and rebuildIndexMap must run after itemIds
     * changes or lookups go stale.
     */
    public final SparseIntArray itemIdToIndex = new SparseIntArray();
    public final ArrayList items = new ArrayList();
    public final ArrayDeque pendingUpdates = new ArrayDeque(20);
    public final LooperHandler handler = new LooperHandler(Looper.getMainLooper(), 3);
    public final QueueFetchTask fetchTask = new QueueFetchTask(0, this);
    public QueueItemCache itemCache;
    /**
     * Holds the session id from computeReloadTime, or 0, in which case fetchItemIds and fetchTask
     * do nothing.
     */
    public long reloadTime;

    public MediaQueue(MediaSessionHolder mediaSessionHolder) {
        this.remoteMediaClient = mediaSessionHolder;
        Math.max(20, 1);
        QueueClientCallback callback = new QueueClientCallback(this);
        ViewFinder.checkMainThread("Must be called from the main thread.");
        mediaSessionHolder.callbacks.add(callback);
        this.itemCache = new QueueItemCache(20, 0, this);
        // reloadTime must be set before fetchItemIds runs, because that method returns at once
        // while it is 0.
        this.reloadTime = computeReloadTime();
        fetchItemIds();
    }

    // Every registered listener fails the cast, so dispatch never completes.
    public static void notifyListeners(MediaQueue mediaQueue) {
        synchronized (mediaQueue.listeners) {
            Iterator it = mediaQueue.listeners.iterator();
            if (it.hasNext()) {
                PlayCoreUtils.failCast(it.next());
                throw null;
            }
        }
    }

    /**
     * Clears the map and refills it in list order: for ids [7, 3, 9] it stores 7→0, 3→1 and 9→2,
     * and a repeated id keeps its last position.
     */
    public static void rebuildIndexMap(MediaQueue mediaQueue) {
        mediaQueue.itemIdToIndex.clear();
        for (int index = 0; index < mediaQueue.itemIds.size(); index++) {
            int itemId = (Integer) mediaQueue.itemIds.get(index);
            mediaQueue.itemIdToIndex.put(itemId, index);
        }
    }

    /**
     * Returns the status sessionId unless playerState is 1 and the idle checks mark playback
     * stopped; a null status also gives 0. With playerState 1, idleReason 2 stops only when
     * streamType is not 2, and a null mediaInfo gives -1, so it stops. An idleReason of 1 or 3
     * stops only when loadingItemId is 0, and any other idleReason stops. For example, playerState
     * 1, idleReason 3 and loadingItemId 5 return the sessionId.
     */
    public final long computeReloadTime() {
        MediaStatus mediaStatus = this.remoteMediaClient.getMediaStatus();
        if (mediaStatus != null) {
            MediaInfo mediaInfo = mediaStatus.mediaInfo;
            int streamType = mediaInfo == null ? -1 : mediaInfo.x;
            int playerState = mediaStatus.playerState;
            int idleReason = mediaStatus.idleReason;
            int loadingItemId = mediaStatus.loadingItemId;
            boolean stopped = false;
            if (playerState == 1) {
                if (idleReason == 2) {
                    stopped = streamType != 2;
                } else if (idleReason != 1 && idleReason != 3) {
                    stopped = true;
                } else {
                    stopped = loadingItemId == 0;
                }
            }
            if (!stopped) {
                return mediaStatus.sessionId;
            }
        }
        return 0L;
    }

    public final void fetchItemIds() {
        ViewFinder.checkMainThread("Must be called from the main thread.");
        // With no session id there is nothing to fetch, and an id fetch that is already pending is
        // not restarted.
        if (this.reloadTime == 0) {
            return;
        }
        if (this.pendingIdsFetch != null) {
            return;
        }
        BasePendingResult basePendingResult = this.pendingIdsFetch;
        if (basePendingResult != null) {
            basePendingResult.S();
            this.pendingIdsFetch = null;
        }
        BasePendingResult basePendingResult2 = this.pendingItemsFetch;
        if (basePendingResult2 != null) {
            basePendingResult2.S();
            this.pendingItemsFetch = null;
        }
        MediaSessionHolder remoteMediaClient = this.remoteMediaClient;
        ViewFinder.checkMainThread("Must be called from the main thread.");
        BasePendingResult result;
        if (!remoteMediaClient.hasSession()) {
            result = MediaSessionHolder.createErrorResult();
        } else {
            FetchItemIdsRequest request = new FetchItemIdsRequest(remoteMediaClient);
            result = request;
            MediaSessionHolder.enqueue(request);
        }
        // The field is set before Y attaches the callback, so a callback that fires at once still
        // clears it afterwards.
        this.pendingIdsFetch = result;
        result.Y(new QueueResultCallback(this, 0));
    }

    public final void notifyFetchComplete() {
        synchronized (this.listeners) {
            Iterator it = this.listeners.iterator();
            if (it.hasNext()) {
                PlayCoreUtils.failCast(it.next());
                throw null;
            }
        }
    }

    public final void notifyQueueUpdated() {
        synchronized (this.listeners) {
            Iterator it = this.listeners.iterator();
            if (it.hasNext()) {
                PlayCoreUtils.failCast(it.next());
                throw null;
            }
        }
    }

    public final void notifyQueueReset() {
        synchronized (this.listeners) {
            Iterator it = this.listeners.iterator();
            if (it.hasNext()) {
                PlayCoreUtils.failCast(it.next());
                throw null;
            }
        }
    }

    /**
     * Drops all local queue state and in-flight work. The reset notice goes out first; then the
     * ids, map, cache and items are cleared, along with the posted fetchTask, queued ids and both
     * pending results. The update and fetch-complete notices go out last.
     */
    public final void reset() {
        notifyQueueReset();
        this.itemIds.clear();
        this.itemIdToIndex.clear();
        this.itemCache.evictAll();
        this.items.clear();
        this.handler.removeCallbacks(this.fetchTask);
        this.pendingUpdates.clear();
        BasePendingResult basePendingResult = this.pendingIdsFetch;
        if (basePendingResult != null) {
            basePendingResult.S();
            this.pendingIdsFetch = null;
        }
        BasePendingResult basePendingResult2 = this.pendingItemsFetch;
        if (basePendingResult2 != null) {
            basePendingResult2.S();
            this.pendingItemsFetch = null;
        }
        notifyQueueUpdated();
        notifyFetchComplete();
    }
}
