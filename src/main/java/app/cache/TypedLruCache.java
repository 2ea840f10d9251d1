/*
 * Android LruCache whose eviction and sizing behaviour is chosen by the integer kind fixed at
 * construction. Kind 0 appends each evicted Integer key to the owner MediaQueue's items; kind 1
 * weighs entries by CachedImage.size; other kinds keep LruCache's defaults.
 */
package app.cache;

import android.util.LruCache;
import app.image.CachedImage;
import app.parcel.MediaLoadRequest;
import app.view.ViewFinder;

public final class TypedLruCache extends LruCache {

    // Selects which behaviour this cache applies on eviction and sizing.
    public final int kind;
    /**
     * Read only by kind 0, which casts it to MediaQueue.
     */
    public final Object owner;

    public TypedLruCache(int maxSize, int kind, Object owner) {
        super(maxSize);

        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
        switch (kind) {
            case 0:
                Integer id = (Integer) key;
                MediaLoadRequest oldItem = (MediaLoadRequest) oldValue;
                MediaLoadRequest newItem = (MediaLoadRequest) newValue;

                // Only capacity evictions are recorded; replacements by put and explicit remove
                // pass false.
                if (evicted) {
                    // Remember the evicted key in the owning queue.
                    MediaQueue queue = (MediaQueue) owner;
                    ViewFinder.checkNotNull(queue.items);
                    queue.items.add(id);
                }
                return;
            default:
                super.entryRemoved(evicted, key, oldValue, newValue);
                return;
        }
    }

    @Override
    public final int sizeOf(Object key, Object value) {
        switch (kind) {
            case 1:
                String name = (String) key;
                CachedImage image = (CachedImage) value;

                // For kind 1, maxSize is measured in these image size units, not entry count.
                return image.size;
            default:
                return super.sizeOf(key, value);
        }
    }
}
