package cx.amber.gemporia.core

/**
 *   Generic singleton holder class that lazily creates its instance
 *   from a single argument.
 *
 */
open class SingletonHolder<out T: Any, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator
    @Volatile private var instance: T? = null

    /**
     * The volatile read gives a lock-free fast path. The re-check under the lock ensures creator
     * runs at most once across threads.
     */
    fun getInstance(arg: A): T {
        val i = instance
        if (i != null) {
            return i
        }

        return synchronized(this) {
            val i2 = instance
            if (i2 != null) {
                i2
            } else {
                val created = creator!!(arg)
                instance = created
                // Dropping creator releases the lambda and its captures. Later calls ignore arg
                // and return the first instance.
                creator = null
                created
            }
        }
    }
}
