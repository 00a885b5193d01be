/*
 * Keeps a single stored composable lambda that wraps an AnimatedImage of
 * SharedRes.files.app_logo_json in a Box with a_2.c alignment.
 */
package gr.fenlevio.mobileapp.android.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import b0.f_2
import gr.fenlevio.mobileapp.SharedRes
import t0.a_2
import z0.r_2

object `ComposableSingletons$LoadingViewsKt` {

    // Animated app logo shown while loading.
    internal val lambda_1: @Composable () -> Unit = {
        Box(contentAlignment = a_2.c) {
            // The same value goes to both c_2.h and c_2.c, so editing it here keeps them equal.
            val logoSize = 100f
            AnimatedImage(
                c_2.c(c_2.h(Modifier, logoSize), logoSize).background(r_2.d, f_2.a),
                SharedRes.files.app_logo_json
            )
        }
    }
}
