/*
 * Test helpers for the view model tests: drain collects the actions that have arrived from a flow,
 * and shownAlert returns the model's alert only while it is set to show.
 */
package gr.fenlevio.mobileapp.viewModels

import gr.fenlevio.mobileapp.models.BaseAlert
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Collects a view model's actions as its screen does, until none has arrived for [quietMs], and
 * returns them in the order received.
 */
fun <T> Flow<T>.drain(quietMs: Long = 400): List<T> = runBlocking {
    val received = mutableListOf<T>()
    val collector = launch { collect { received += it } }
    do {
        val seen = received.size
        delay(quietMs)
    } while (received.size != seen)
    // A collect on an open flow never ends by itself, so without this cancel runBlocking would
    // wait forever.
    collector.cancel()
    received
}

/** The alert the screen shows, or null when the view model shows none. */
val BaseViewModel.shownAlert: BaseAlert?
    get() = baseAlert.value.takeIf { it.shouldShow() }
