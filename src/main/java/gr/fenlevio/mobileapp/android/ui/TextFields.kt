/*
 * Renders a Material TextField with an error caption below it, stacked in a full-width Column.
 * Almost every colour comes from the shared palette and is chosen by the isOnSurface flag; primary
 * is used for the selection highlight, and the error colours are fixed. The field keeps no text
 * state of its own. The caller holds value and errorString, and every edit, clear tap or error tap
 * goes out through onTextChange, so the new text only shows once the caller passes it back in. The
 * keyboard's Done action only drops focus.
 */
package gr.fenlevio.mobileapp.android.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import gr.fenlevio.mobileapp.SharedRes
import gr.fenlevio.mobileapp.android.helpers.getKmmColor

/**
 * Shared text field. A null value shows as empty, a null isOnSurface counts as false, and a
 * non-empty errorString puts the field in error state and shows that text underneath. minLines
 * above 1 turns off single-line mode.
 */
@Composable
fun BaseTextField(
    keyboardType: KeyboardType = KeyboardType.Text,
    enabled: Boolean = true,
    value: String? = "",
    label: String? = "",
    minLines: Int = 1,
    onTextChange: (String) -> Unit = {},
    errorString: String? = "",
    @DrawableRes trailingIcon: Int? = null,
    trailingIconAction: (() -> Unit)? = null,
    isOnSurface: Boolean? = false
) {
    // Read here because KeyboardActions runs outside composition, where a CompositionLocal can't
    // be read. onDone uses it to clear focus, which also hides the keyboard.
    val focusManager = LocalFocusManager.current
    // The onSurface/onBackground choice here is repeated for the icon tints and the colour set
    // below, so change them together.
    val textFieldTextColor =
        if (isOnSurface == true) getKmmColor(SharedRes.colors.onSurface) else getKmmColor(
            SharedRes.colors.onBackground
        )
    // Used only in TextSelectionColors below. The indicator, label and cursor colours are set
    // separately in textFieldColors, so changing this value leaves the underline unchanged.
    val textFieldBorderColor = getKmmColor(SharedRes.colors.primary)
    // Error state follows errorString alone. Null and "" both mean no error, and any other text,
    // for example "Required", switches the label and trailing icon to baseErrorColor. The caption
    // under the field uses SharedRes.colors.error instead, so the two can differ if the palette
    // sets them apart. The background is lightGray at baseBackgroundOpacity whatever isOnSurface
    // says.
    Column(modifier = Modifier.fillMaxWidth()) {
        // Text selection uses the text colour for the handles and the primary colour for the
        // highlight.
        CompositionLocalProvider(
            LocalTextSelectionColors provides TextSelectionColors(
                textFieldTextColor,
                textFieldBorderColor
            )
        ) {
            // singleLine is derived from minLines, so a caller asking for two or more lines also
            // gets a field that wraps and grows.
            TextField(
                modifier = Modifier.fillMaxWidth(),
                textStyle = BaseTypography.body1,
                value = value ?: "",
                onValueChange = onTextChange,
                singleLine = minLines == 1,
                shape = RoundedCornerShape(baseCornerRadius),
                enabled = enabled,
                isError = !(errorString.isNullOrEmpty()),
                minLines = minLines,
                label = {
                    if (!label.isNullOrEmpty()) {
                        // An empty or null label composes nothing, but the slot lambda is still
                        // passed, so the field is laid out as a labelled one even when no label
                        // text shows. The label uses the caption style, not body1.
                        Text(
                            text = label,
                            style = BaseTypography.caption
                        )
                    }
                },
                trailingIcon = {
                    if (trailingIcon != null && enabled) {
                        // Trailing slot priority: the caller's icon first, then the error
                        // animation, then the clear button. A disabled field shows no trailing
                        // icon at all.
                        Icon(
                            painter = painterResource(id = trailingIcon),
                            contentDescription = null,
                            modifier = Modifier.clickable { trailingIconAction?.invoke() },
                            tint = if (isOnSurface == true) getKmmColor(
                                SharedRes.colors.onSurface
                            ) else getKmmColor(SharedRes.colors.onBackground)
                        )
                    } else {
                        // Tapping the error animation only sends an empty string through
                        // onTextChange. errorString stays until the caller clears it.
                        if (!errorString.isNullOrEmpty() && enabled)
                            // The animation plays once (repeats = 1) instead of looping while
                            // the error stays up.
                            AnimatedImage(
                                modifier = Modifier.height(24.dp).width(24.dp).clickable { onTextChange("") },
                                image = SharedRes.files.textfield_error_json,
                                repeats = 1
                            )
                        else {
                                // The clear button appears only when there is text to clear.
                                if (!value.isNullOrEmpty() && enabled) {
                                    // Example: value = "abc", errorString = "", trailingIcon =
                                    // null and enabled gives this clear icon. Tapping it sends ""
                                    // through onTextChange, and once the caller passes "" back the
                                    // icon disappears on the next composition. With errorString =
                                    // "Too short", the error animation takes its place. With any
                                    // trailingIcon set, neither the clear icon nor the animation
                                    // shows.
                                    Icon(
                                        painter =
                                        painterResource(
                                            id = SharedRes.images.round_close_black_24.drawableResId
                                        ),
                                        contentDescription = null,
                                        modifier = Modifier.clickable { onTextChange("") },
                                        tint = if (isOnSurface == true) getKmmColor(
                                            SharedRes.colors.onSurface
                                        ) else getKmmColor(SharedRes.colors.onBackground)
                                    )
                                }
                        }
                    }
                },
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = getKmmColor(SharedRes.colors.lightGray).copy(alpha = baseBackgroundOpacity),
                    unfocusedLabelColor = if (isOnSurface == true) getKmmColor(SharedRes.colors.onSurface) else getKmmColor(
                        SharedRes.colors.onBackground
                    ),
                    focusedLabelColor = if (isOnSurface == true) getKmmColor(SharedRes.colors.onSurface) else getKmmColor(
                        SharedRes.colors.onBackground
                    ),
                    errorLabelColor = getKmmColor(SharedRes.colors.baseErrorColor),
                    unfocusedIndicatorColor = if (isOnSurface == true) getKmmColor(SharedRes.colors.onSurface) else getKmmColor(
                        SharedRes.colors.onBackground
                    ),
                    focusedIndicatorColor = if (isOnSurface == true) getKmmColor(SharedRes.colors.onSurface) else getKmmColor(
                        SharedRes.colors.onBackground
                    ),
                    cursorColor = if (isOnSurface == true) getKmmColor(SharedRes.colors.onSurface) else getKmmColor(
                        SharedRes.colors.onBackground
                    ),
                    errorCursorColor = if (isOnSurface == true) getKmmColor(SharedRes.colors.onSurface) else getKmmColor(
                        SharedRes.colors.onBackground
                    ),
                    trailingIconColor = if (isOnSurface == true) getKmmColor(SharedRes.colors.onSurface) else getKmmColor(
                        SharedRes.colors.onBackground
                    ),
                    errorTrailingIconColor = getKmmColor(SharedRes.colors.baseErrorColor),
                    textColor = if (isOnSurface == true) getKmmColor(SharedRes.colors.onSurface) else getKmmColor(
                        SharedRes.colors.onBackground
                    )
                ),
                keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
                keyboardActions = KeyboardActions(onDone = {
                    focusManager.clearFocus()
                })
            )
        }
        // This line is always composed, even with no error. An empty caption still takes one line
        // of height, so the space below the field stays the same whether or not an error is shown.
        Text(
            modifier = Modifier.padding(start = 8.dp, end = 8.dp),
            text = errorString ?: "",
            style = BaseTypography.caption,
            color = getKmmColor(SharedRes.colors.error)
        )
    }
}
