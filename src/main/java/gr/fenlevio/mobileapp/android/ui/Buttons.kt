/*
 * Three composable buttons share one pill look: each is clipped to CircleShape and draws its
 * colors from SharedRes resources through getKmmColor. The contained and outlined variants wrap a
 * Material Button with a minimum height of buttonMinHeight. They label it with uppercased text in
 * BaseTypography.button style. The underlined variant is a clickable Box holding caption text that
 * keeps the caller's casing. The file-level suppression lets the ripple composition locals used by
 * the contained button compile.
 */
@file:Suppress("DEPRECATION_ERROR")

package gr.fenlevio.mobileapp.android.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalUseFallbackRippleImplementation
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import gr.fenlevio.mobileapp.SharedRes
import gr.fenlevio.mobileapp.android.helpers.fixIssueWithPadding
import gr.fenlevio.mobileapp.android.helpers.getKmmColor
import gr.fenlevio.mobileapp.helpers.removeCharsForCaps

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BaseButtonContained(
    modifier: Modifier = Modifier,
    text: String = "",
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    // The fallback ripple implementation is the one that reads LocalRippleTheme, so
    // BaseRippleTheme only affects this button's ripple while both values are provided together.
    CompositionLocalProvider(LocalUseFallbackRippleImplementation provides true, LocalRippleTheme provides BaseRippleTheme) {
        Button(
            onClick = onClick,
            modifier = modifier.clip(
                shape = CircleShape
            ).defaultMinSize(minHeight = buttonMinHeight),
            enabled = enabled,
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = SharedRes.colors.secondary.getKmmColor(),
                disabledBackgroundColor = SharedRes.colors.secondary.getKmmColor().copy(alpha = baseBackgroundOpacity)
            ),
        ) {
            // The label is uppercased before removeCharsForCaps runs, so that helper only ever
            // receives capital letters.
            Text(
                text = text.uppercase().removeCharsForCaps(),
                modifier = Modifier.padding(
                    start = 16.dp,
                    end = 16.dp
                ),
                color = if (enabled) {
                    SharedRes.colors.onSecondary.getKmmColor()
                } else {
                    // A disabled label fades onSecondary to 40% alpha, while the disabled
                    // background uses baseBackgroundOpacity instead, so the two fade
                    // independently.
                    SharedRes.colors.onSecondary.getKmmColor().copy(alpha = 0.4f)
                },
                style = BaseTypography.button
            )
        }
    }
}

@Composable
fun BaseButtonOutlined(
    modifier: Modifier = Modifier,
    text: String = "",
    onClick: () -> Unit = {}
) {
    // This button takes no enabled parameter, so it always uses Button's default enabled state.
    // Its background is transparent, leaving the 1dp secondary border to outline the pill.
    Button(
        onClick = onClick,
        modifier = modifier.clip(
            shape = CircleShape
        ).defaultMinSize(minHeight = buttonMinHeight),
        shape = CircleShape,
        border = BorderStroke(
            width = 1.dp,
            color = SharedRes.colors.secondary.getKmmColor()
        ),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = SharedRes.colors.transparent.getKmmColor(),
            contentColor = SharedRes.colors.secondary.getKmmColor()
        ),
    ) {
        // The explicit onPrimary color overrides the secondary contentColor given above, so only
        // the border shows the secondary color.
        Text(
            text = text.uppercase().removeCharsForCaps(),
            modifier = Modifier.padding(
                start = 16.dp,
                end = 16.dp
            ),
            color = SharedRes.colors.onPrimary.getKmmColor(),
            style = BaseTypography.button
        )
    }
}

@Composable
fun BaseButtonUnderLined(
    modifier: Modifier = Modifier,
    text: String = "",
    onClick: () -> Unit = {}
) {

    // Keyed on onClick, the wrapper lambda is rebuilt only when a different onClick instance
    // arrives, giving clickable the same reference across recompositions.
    val clickableState = remember(onClick) { { onClick() } }

    Box(
        modifier = modifier.clickable(onClick = clickableState)
            .clip(
                shape = CircleShape
            )
    ) {
        // The underline is merged on top of the caption style, and fixIssueWithPadding is applied
        // to the merged result rather than to the plain caption.
        Text(
            text = text,
            modifier = Modifier.padding(
                all = 8.dp
            ),
            color = SharedRes.colors.onPrimary.getKmmColor(),
            textAlign = TextAlign.Center,
            style = BaseTypography.caption.merge(
                TextStyle(
                    textDecoration = TextDecoration.Underline
                )
            ).fixIssueWithPadding()
        )
    }
}
