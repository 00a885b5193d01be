package app.flow

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class SharedFlowCollector<T>(
    private val context: CoroutineContext,
    private val flow: Flow<T>
) {

    suspend operator fun invoke(scope: StateProducerScope<T>) {
        // An empty context needs no switch, so values are collected directly in the caller's
        // context.
        if (context == EmptyCoroutineContext) {
            flow.collect(EmitStateAction(scope, 0))
        } else {
            withContext(context) {
                StateEmitter(flow, scope).invoke()
            }
        }
    }
}
