/*
 * Defines a ripple theme that draws ripples in the shared dark gray, fully opaque in every
 * interaction state.
 */
@file:Suppress("DEPRECATION_ERROR")

package gr.fenlevio.mobileapp.android.ui

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import gr.fenlevio.mobileapp.SharedRes
import gr.fenlevio.mobileapp.android.helpers.getKmmColor

internal object BaseRippleTheme : RippleTheme {
    @Composable
    override fun defaultColor(): Color = getKmmColor(SharedRes.colors.darkGray)


    /**
     * The four values set the dragged, focused, hovered and pressed alpha, all 1f, and one
     * instance is reused by every call.
     */
    val alpha = RippleAlpha(1f,1f,1f,1f)

    @Composable
    override fun rippleAlpha(): RippleAlpha = alpha

}
