/*
 * Compose building blocks for alerts: a bordered banner row showing an icon and a line of text,
 * and a modal dialog card. BasicAlert stacks a scrollable body (optional image, title, message,
 * text field and caller-supplied list content) above a button row that stays in place. Each button
 * runs its own handler or, if that is null, falls back to onAlertDismissed. The caller owns the
 * text field's value: it passes textValue in and gets edits back through onTextChange, so the
 * field only changes when the caller recomposes with a new value.
 */
package gr.fenlevio.mobileapp.android.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import dev.icerock.moko.resources.FileResource

import gr.fenlevio.mobileapp.SharedRes
import gr.fenlevio.mobileapp.android.helpers.getKmmColor
import gr.fenlevio.mobileapp.android.helpers.getKmmString

/**
 * BASE ALERTS
 */

@Composable
fun BaseBanner(
    iconUrl: String? = null,
    text: String? = null,
) {
    // The clip and the border use the same rounded shape, so the 1dp outline follows the clipped
    // corners. Padding comes after the border, so the 8dp gap sits inside the outline.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(baseCornerRadius))
            .border(1.dp, SharedRes.colors.onBackground.getKmmColor(), RoundedCornerShape(baseCornerRadius))
            .padding(8.dp)
    ) {
        // The icon slot is always 36dp square, and iconUrl is passed to AnimatedImage even when it
        // is null.
        AnimatedImage(
            modifier = Modifier.size(36.dp),
            imageUrl = iconUrl,
            repeats = 0,
        )
        Spacer(Modifier.width(8.dp))

        // A null text becomes an empty string, so the banner still draws its border and icon slot.
        Text(
            text = text ?: "",
            style = BaseTypography.subtitle2,
            color = SharedRes.colors.onBackground.getKmmColor(),
        )
    }
}

/**
 * BASE DIALOGS
 */
@Composable
fun BasicAlert(
    image: FileResource? = null,
    imageUrl: String? = null,
    title: String? = "",
    message: String? = "",
    mainButtonText: String? = "OK",
    onMainButtonClick: (() -> Unit)? = null,
    secondaryButtonText: String? = null,
    onSecondaryButtonClick: (() -> Unit)? = null,
    cancelable: Boolean = true,
    onAlertDismissed: (() -> Unit)? = null,
    showTextField: Boolean? = false,
    placeholder: String? = "",
    textValue: String? = "",
    onTextChange: ((String) -> Unit)? = {},
    errorString: String? = "",
    listItems: (@Composable () -> Unit)? = null,

    ) {
    // The first argument is the dismiss request from a back press or a tap outside. When
    // cancelable is false that request is ignored, and the dialog stays until the caller stops
    // composing it, usually from a button handler.
    Dialog(
        { if (cancelable) onAlertDismissed?.invoke() },
        content = {
            Card(
                shape = RoundedCornerShape(baseCornerRadius),
                modifier = Modifier.padding(8.dp),
                elevation = baseElevation,
            ) {
                // Scrollable body above a fixed button row
                Column(
                    verticalArrangement = Arrangement.SpaceBetween,
                    modifier = Modifier
                        .background(SharedRes.colors.surface.getKmmColor())
                ) {
                    // weight(1f) gives the body only the height left over after the button row.
                    // The body then scrolls, so long messages or lists never push the buttons off
                    // the dialog. The padding comes before verticalScroll, so it stays outside the
                    // scrolling area.
                    Column(
                        modifier = Modifier
                            .padding(16.dp)
                            .verticalScroll(rememberScrollState())
                            .weight(1f),
                        verticalArrangement = Arrangement.Top
                    ) {

                        // A FileResource image wins over imageUrl when both are given. If both are
                        // null, no image slot is drawn at all.
                        if (image != null) {
                            AnimatedImage(
                                image = image,
                                repeats = 1,
                                modifier = Modifier
                                    .height(100.dp)
                                    .width(100.dp)
                                    .align(Alignment.CenterHorizontally)
                            )
                        } else if (imageUrl != null) {
                            AnimatedImage(
                                imageUrl = imageUrl,
                                repeats = 1,
                                modifier = Modifier
                                    .height(100.dp)
                                    .width(100.dp)
                                    .align(Alignment.CenterHorizontally)
                            )
                        }
                        // A null or empty title is skipped entirely. A longer title is cut off at
                        // two lines.
                        if (!title.isNullOrEmpty()) {
                            Text(
                                text = title,
                                modifier = Modifier.fillMaxWidth(),
                                color = SharedRes.colors.onSurface.getKmmColor(),
                                style = BaseTypography.h1,
                                textAlign = TextAlign.Center,
                                maxLines = 2,
                            )
                        }

                        // The spacer is only added together with the message, so an alert without
                        // a message has no stray 8dp gap.
                        if (!message.isNullOrEmpty()) {
                            Spacer(Modifier.height(8.dp))
                            Text(
                                text = message,
                                modifier = Modifier
                                    .padding(start = 16.dp, end = 16.dp)
                                    .fillMaxWidth(),
                                color = SharedRes.colors.onSurface.getKmmColor(),
                                style = BaseTypography.body1,
                                textAlign = TextAlign.Center,
                            )
                        }

                        // showTextField is nullable; only an explicit true shows the field, and
                        // null counts as false.
                        if (showTextField == true) {
                            Spacer(Modifier.height(8.dp))
                            // Null textValue, placeholder and onTextChange are replaced with empty
                            // defaults. errorString is passed on as given and may be null.
                            BaseTextField(
                                value = textValue ?: "",
                                label = placeholder ?: "",
                                onTextChange = onTextChange ?: {},
                                errorString = errorString,
                            )
                        }

                        // Custom list content sits inside the scrolling column, so it scrolls with
                        // the rest of the body rather than having its own scroll.
                        if (listItems != null) {
                            Spacer(Modifier.height(8.dp))
                            listItems()
                        }
                    }

                    // Both buttons use width(0.dp).weight(1f), so they share the row equally. With
                    // only the main button, it fills the whole width; with two buttons, each takes
                    // half.
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .background(SharedRes.colors.surfaceVariant.getKmmColor().copy(alpha = baseBackgroundOpacity)),
                    ) {

                        // The secondary button appears only when its text is non-empty. The main
                        // button is always shown.
                        if (!secondaryButtonText.isNullOrEmpty()) {
                            // The elvis chain works because invoke() on a non-null lambda returns
                            // Unit, which is not null, so onAlertDismissed is skipped. If
                            // onSecondaryButtonClick is null, the safe call yields null and
                            // onAlertDismissed runs instead. This fallback ignores cancelable.
                            TextButton(
                                onClick = { onSecondaryButtonClick?.invoke() ?: onAlertDismissed?.invoke() },
                                modifier = Modifier.width(0.dp).weight(1f),
                                content = {
                                    Text(
                                        text = secondaryButtonText,
                                        style = BaseTypography.body2,
                                        color = SharedRes.colors.onSurface.getKmmColor(),
                                        fontWeight = FontWeight.Normal,
                                        modifier = Modifier.padding(top = 5.dp, bottom = 5.dp),
                                    )
                                },
                            )
                        }

                        // The parameter's default is "OK", but an explicit null falls back to the
                        // shared ok string. The main button follows the same handler-or-dismiss
                        // fallback as the secondary one.
                        TextButton(
                            onClick = { onMainButtonClick?.invoke() ?: onAlertDismissed?.invoke() },
                            modifier = Modifier.width(0.dp).weight(1f),
                            content = {
                                Text(
                                    text = mainButtonText ?: SharedRes.strings.ok.getKmmString(),
                                    style = BaseTypography.body2,
                                    color = SharedRes.colors.onSurface.getKmmColor(),
                                    fontWeight = FontWeight.Bold,
                                    modifier = Modifier.padding(top = 5.dp, bottom = 5.dp),
                                )
                            },
                        )
                    }
                }
            }
        }
    )
}
