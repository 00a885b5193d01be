/*
 * Turns a block that reads snapshot state into a stream of distinct values. The block runs in a
 * nested snapshot that records each state object it reads, and the first result is emitted. After
 * that, applied snapshot changes are queued, and the block runs again only when a change touches a
 * recorded object. A new result is emitted only if it differs from the last one. The apply
 * observer is registered before the first sample and disposed when collection ends.
 */
package app.flow

import androidx.collection.MutableScatterSet
import androidx.compose.runtime.snapshots.Snapshot
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

class DistinctFlowLoader<T>(private val block: () -> T) {

    private fun sample(producer: (Any) -> Unit): T {
        // The producer is the read observer, so every object the block reads goes into the read
        // set; disposing in finally releases the snapshot even if the block throws.
        val control = Snapshot.current.takeNestedSnapshot(producer)
        try {
            return control.enter(block)
        } finally {
            control.dispose()
        }
    }

    suspend operator fun invoke(collector: FlowCollector<T>) {
        val modified = MutableScatterSet<Any>()
        val producer: (Any) -> Unit = { modified.add(it) }
        // Unbounded, so trySend from the apply observer keeps every change set while the loop is
        // suspended.
        val channel = Channel<Set<Any>>(Int.MAX_VALUE)

        val handle = Snapshot.registerApplyObserver { changed, _ -> channel.trySend(changed) }
        try {
            var previousModified = sample(producer)
            collector.emit(previousModified)

            while (true) {
                var received: Set<Any>? = channel.receive()
                var invalidated = false
                // Drain every pending change set and check whether any of them touched a value read by the block.
                while (received != null) {
                    if (!invalidated && modified.any(received::contains)) {
                        invalidated = true
                    }

                    received = channel.tryReceive().getOrNull()
                }

                if (!invalidated) {
                    continue
                }

                // Cleared before resampling so the read set holds only what the next run reads.
                modified.clear()

                val sample = sample(producer)
                if (sample != previousModified) {
                    collector.emit(sample)
                    previousModified = sample
                }
            }
        } finally {
            handle.dispose()
        }
    }
}
