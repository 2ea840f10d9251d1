/*
 * Marks a callback type for cache events, adding nothing beyond Callback.
 */
package app.cache;

import app.callback.Callback;

public interface CacheListener extends Callback {
}
