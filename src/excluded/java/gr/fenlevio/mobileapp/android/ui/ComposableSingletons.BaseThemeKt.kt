/*
 * Stores empty composable lambdas once, so slot arguments reuse the same instances.
 */
package gr.fenlevio.mobileapp.android.ui

import androidx.compose.runtime.Composable
import y.v0_2

object `ComposableSingletons$BaseThemeKt` {

    // Empty slot contents.
    internal val lambda_1: @Composable v0_2.() -> Unit = {}

    /**
     * Takes no receiver, unlike its siblings.
     */
    internal val lambda_2: @Composable () -> Unit = {}

    internal val lambda_3: @Composable v0_2.() -> Unit = {}
}
