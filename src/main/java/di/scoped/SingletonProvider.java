/*
 * Memoizes the first value from a wrapped provider with double-checked locking, so later get calls
 * return the cached object without taking the lock.
 */
package di.scoped;

import ch.a_2;

import nb.d_2;

public final class SingletonProvider implements a_2 {
    /**
     * A private sentinel, distinct from any delegate result, so even a null result is cached and
     * not recomputed.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile a_2 delegate;
    /**
     * Both fields are volatile so the unsynchronized first read sees a fully published value.
     */
    public volatile Object instance = UNINITIALIZED;

    public SingletonProvider(d_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = delegate.get();
                    // delegate.get may re-enter this provider on the same thread, since the lock
                    // is reentrant, and store a value; a differing second result is rejected, an
                    // identical one accepted.
                    Object currentInstance = instance;
                    if (currentInstance != UNINITIALIZED && currentInstance != result) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning "
                                        + "different results: "
                                        + currentInstance
                                        + " & "
                                        + result
                                        + ". This is likely due to a circular dependency.");
                    }
                    // Cache the value and drop the delegate.
                    instance = result;
                    delegate = null;
                }
            }
        }
        return result;
    }
}
