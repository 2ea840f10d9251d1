/*
 * Builds a random delay in milliseconds or other units from two bounds, and carries an optional
 * cache key.
 */
package cx.amber.gemporia.core.data.network.sockets

import androidx.annotation.Keep
import java.util.Random

@Keep
open class SocketSignal(
    private val upperJitterBound: Int = 0,
    private val lowerJitterBound: Int = 0,
    val signalRCacheKey: String? = null
) {
    val signalRJitter: Long get() {
        // With upper 500 and lower 100, the size is 400 and the delay falls in 100 to 499; when
        // upper is at or below lower, size becomes 1, so the delay is exactly lowerJitterBound.
        val jitterBoundSize = upperJitterBound - lowerJitterBound
        val size = if (jitterBoundSize < 1) 1 else jitterBoundSize
        return (Random().nextInt(size) + lowerJitterBound).toLong()
    }
}
