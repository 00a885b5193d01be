/*
 * Suspends for 16 ms, then passes System.nanoTime() to the callback and returns its result.
 */
package app.flow

import kotlinx.coroutines.delay

class FrameTimer<R>(private val callback: (Long) -> R) {

    suspend operator fun invoke(): R {
        delay(16)
        val currentTimeNanos = System.nanoTime()
        return callback(currentTimeNanos)
    }
}
