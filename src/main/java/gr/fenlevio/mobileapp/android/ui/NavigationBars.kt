/*
 * Builds a shared top app bar for Compose screens, with a title, a navigation icon button and
 * trailing actions, all colored from shared resources. The navigation button runs the given click
 * handler, or finishes the hosting activity when no handler is given.
 */
package gr.fenlevio.mobileapp.android.ui

import android.app.Activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import androidx.compose.material.IconButton
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar

import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import gr.fenlevio.mobileapp.SharedRes
import gr.fenlevio.mobileapp.android.helpers.getKmmColor

/**
 * Defaults give an empty title and a close icon; actions run inside the bar's RowScope, so callers
 * lay out their own trailing buttons.
 */
@Composable
fun BaseTopAppBar(
    title: String = "",
    navigationIcon: Painter = painterResource(SharedRes.images.round_close_black_24.drawableResId),
    navigationButtonClick: (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {}
) {
        // Used to close the screen when no click handler is given
        val currentActivity = LocalContext.current as? Activity
        // With no handler and a context that is not an Activity, currentActivity is null and a tap
        // does nothing.
        TopAppBar(
            title = {
                Text(
                    text = title,
                    color = SharedRes.colors.onPrimary.getKmmColor(),
                    style = BaseTypography.h1
                )
            },
            navigationIcon = {

                IconButton(onClick = {
                    navigationButtonClick?.invoke() ?: currentActivity?.finish()
                } ) {
                    // The primaryVariant tint applies to any painter passed in.
                    Icon(
                        painter = navigationIcon,
                        contentDescription = "CloseIcon",
                        tint = SharedRes.colors.primaryVariant.getKmmColor()
                    )
                }
            },
            actions = actions,
            backgroundColor = SharedRes.colors.primary.getKmmColor(),
            contentColor = SharedRes.colors.primary.getKmmColor(),
            elevation = 4.dp
        )
}
