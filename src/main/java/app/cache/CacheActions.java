/*
 * Declares six no-argument void cache operations for implementors to provide.
 */
package app.cache;

public interface CacheActions {
    void prepare();
    void refresh();
    void release();
    void close();
    void flush();
    void reset();
}
