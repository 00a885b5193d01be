/*
 * Collects the flow and writes each emitted value to the scope's value.
 */
package app.flow

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.flow.Flow

class StateEmitter<T>(
    private val sender: Flow<T>,
    private val state: ProduceStateScope<T>
) {

    suspend operator fun invoke() {
        sender.collect { state.value = it }
    }
}
