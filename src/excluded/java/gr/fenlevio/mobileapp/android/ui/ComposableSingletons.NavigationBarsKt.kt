/*
 * Keeps one empty v0_2-receiver composable lambda for reuse as slot content.
 */
package gr.fenlevio.mobileapp.android.ui

import androidx.compose.runtime.Composable
import y.v0_2

object `ComposableSingletons$NavigationBarsKt` {

    // Empty slot content.
    internal val lambda_1: @Composable v0_2.() -> Unit = {}
}
