package app.flow

import kotlinx.coroutines.flow.Flow

class StateEmitter<T>(
    private val sender: Flow<T>,
    private val state: StateProducerScope<T>
) {

    /**
     * Suspends until the sender flow completes, forwarding each value to the state scope.
     */
    suspend operator fun invoke() {
        sender.collect(EmitStateAction(state, 1))
    }
}
