/*
 * Keeps one empty w_2-receiver composable lambda for reuse as slot content.
 */
package gr.fenlevio.mobileapp.android.ui

import androidx.compose.runtime.Composable
import y.w_2

object `ComposableSingletons$BottomSheetsKt` {

    // Empty slot content.
    internal val lambda_1: @Composable w_2.() -> Unit = {}
}
