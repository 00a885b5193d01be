/*
 * Provides the shared loading visuals: a dimmed full-screen spinner overlay, the looping animated
 * logo, and a shimmer Modifier for placeholders. The shimmer modifier is the one PlayerAvatar
 * applies while its avatar is loading. It runs its own infinite animation and decides only at the
 * end whether to draw it.
 */
package gr.fenlevio.mobileapp.android.ui

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import gr.fenlevio.mobileapp.SharedRes
import gr.fenlevio.mobileapp.android.helpers.getKmmColor

@Composable
internal fun BaseFullScreenIndicator() {
    // The background colour at half alpha lets the content underneath show through, dimmed, behind
    // a 20 dp spinner.
    Surface(modifier = Modifier.fillMaxSize(), color = getKmmColor(SharedRes.colors.background).copy(alpha = 0.5f)) {
        Box(Modifier.fillMaxSize()) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center).size(20.dp),
                color = getKmmColor(SharedRes.colors.secondaryActionColor),
                strokeWidth = 2.dp
            )
        }
    }
}

/**
 * The animated app logo, 100 dp square, centred.
 */
@Composable
internal fun BaseLogoLoader() {
    Box(contentAlignment = Alignment.Center) {
        val logoSize = 100.dp
        // The second positional argument is the image, and repeats keeps its default of
        // Int.MAX_VALUE, so the logo loops continuously.
        AnimatedImage(
            Modifier.width(logoSize).height(logoSize).background(Color.Transparent, RectangleShape),
            SharedRes.files.app_logo_json
        )
    }
}

/**
 * composed gives each use site its own remembered infinite transition, so separate placeholders
 * animate independently. A null isLoading is treated as false.
 */
internal fun Modifier.showLoadingBackground(isLoading: Boolean?): Modifier {
    return composed {
        val shimmerColors = listOf(
            Color.LightGray.copy(alpha = 0.9f),
            Color.LightGray.copy(alpha = 0.4f)
        )
        val transition = rememberInfiniteTransition()
        // The offset runs from 0 to 400 over 1500 ms, then jumps back to 0 (Restart), easing out
        // towards the end of each sweep.
        val translateAnimation =
            transition.animateFloat(
                initialValue = 0f,
                targetValue = 400f,
                animationSpec =
                infiniteRepeatable(
                    animation = tween(1500, easing = LinearOutSlowInEasing),
                    repeatMode = RepeatMode.Restart
                )
            )
        // The gradient runs diagonally from (t, t) to (t + 100, t + 100). At t = 200, it spans
        // (200, 200) to (300, 300), so a band 100 px long moves down and to the right.
        val brush =
            Brush.linearGradient(
                colors = shimmerColors,
                start = Offset(translateAnimation.value, translateAnimation.value),
                end =
                Offset(
                    x = translateAnimation.value + 100f,
                    y = translateAnimation.value + 100f
                )
            )

        // The transition is created whether or not loading is on, but the brush is drawn only when
        // isLoading is exactly true; otherwise the modifier is returned unchanged.
        if (isLoading == true)
            this.then(this.background(brush, shape = RoundedCornerShape(baseCornerRadius)))
        else
            this
    }
}
