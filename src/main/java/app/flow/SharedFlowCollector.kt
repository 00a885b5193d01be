/*
 * Copies each value of a flow into a produceState scope. With an empty context it collects in
 * place; any other context is entered through withContext, and StateEmitter does the collecting.
 */
package app.flow

import androidx.compose.runtime.ProduceStateScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class SharedFlowCollector<T>(
    private val context: CoroutineContext,
    private val flow: Flow<T>
) {

    suspend operator fun invoke(scope: ProduceStateScope<T>) {
        if (context == EmptyCoroutineContext) {
            flow.collect { scope.value = it }
        } else {
            withContext(context) {
                StateEmitter(flow, scope).invoke()
            }
        }
    }
}
