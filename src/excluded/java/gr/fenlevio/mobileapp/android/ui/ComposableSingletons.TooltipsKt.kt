/*
 * Holds one shared empty composable lambda with no receiver for slot content.
 */
package gr.fenlevio.mobileapp.android.ui

import androidx.compose.runtime.Composable

object `ComposableSingletons$TooltipsKt` {

    // Empty slot content.
    internal val lambda_1: @Composable () -> Unit = {}
}
