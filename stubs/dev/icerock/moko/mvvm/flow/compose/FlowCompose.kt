/*
 * Small replacement for moko-mvvm's flow-compose module (not served here): the two members the
 * screens call, on the served moko CStateFlow and on any Flow.
 */
package dev.icerock.moko.mvvm.flow.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import dev.icerock.moko.mvvm.flow.CStateFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import androidx.compose.runtime.collectAsState as collectStateFlowAsState

/** The flow's current value as Compose state, updated on every new value. */
@Composable
fun <T> CStateFlow<T>.collectAsState(): State<T> = collectStateFlowAsState()

/** Hands each value the flow emits to [onEach] while the caller is in the composition. */
@Composable
fun <T> Flow<T>.observeAsActions(onEach: (T) -> Unit) {
    val action = rememberUpdatedState(onEach)
    LaunchedEffect(this) {
        // On the UI thread, as the actions touch views (focus, navigation), whichever thread emits.
        withContext(Dispatchers.Main.immediate) { collect { action.value(it) } }
    }
}
