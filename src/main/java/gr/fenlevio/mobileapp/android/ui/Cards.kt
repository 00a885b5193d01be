/*
 * Builds card-style Compose UI: a titled, shadowed, rounded surface that holds caller-supplied
 * content, and a tappable row with an icon, title, optional description, trailing indicator and
 * optional text field. CardWithButtonItems lays out whatever composable content it receives inside
 * the card surface. CardButton picks its trailing element from its loading, selectable and onClick
 * arguments. It reacts to clicks only when a handler exists and it is not loading. All colors come
 * from SharedRes and are converted through kmmColor.
 */
package gr.fenlevio.mobileapp.android.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import dev.icerock.moko.resources.ImageResource
import gr.fenlevio.mobileapp.SharedRes
import gr.fenlevio.mobileapp.android.helpers.fixIssueWithPadding
import gr.fenlevio.mobileapp.android.helpers.kmmColor

@Composable
fun CardWithButtonItems(
    modifier: Modifier = Modifier,
    cardTitle: String? = null,
    buttonItems: @Composable () -> Unit = {}
) {
    Column {
        // A null or empty title skips both the heading and its 8dp spacer, so the card surface
        // starts with no gap above it.
        if (!cardTitle.isNullOrEmpty()) {
            Text(
                text = cardTitle,
                modifier = Modifier.fillMaxWidth(),
                color = SharedRes.colors.onBackground.kmmColor,
                style = BaseTypography.h2
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
        // The caller's modifier is applied to this inner card column, not to the outer column that
        // holds the title. The shadow is applied before the rounded clip.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .shadow(elevation = baseElevation)
                .clip(shape = RoundedCornerShape(baseCornerRadius))
                .background(SharedRes.colors.surface.kmmColor)
        ) {
            // The content is stacked vertically inside the rounded surface, with no dividers or
            // spacing added between items.
            buttonItems()
        }
    }
}

@Composable
fun CardButton(
    icon: ImageResource? = null,
    title: String = "",
    description: String? = null,
    onClick: (() -> Unit)? = null,
    selectable: Boolean = false,
    selected: Boolean = false,
    showTextField: Boolean? = false,
    onTextChange: ((String) -> Unit)? = null,
    textFieldLabel: String? = null,
    textFieldValue: String? = null,
    textFieldErrorString: String? = null,
    showLoadingIndicator: Boolean? = false
) {
    // Clicks are ignored while loading or when there is no handler
    val clickEnabled = showLoadingIndicator != true && onClick != null
    // The clip comes before clickable, so the press indication stays inside the rounded corners.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape = RoundedCornerShape(baseCornerRadius))
            .clickable(enabled = clickEnabled) {
                // The safe call is still used here, although clickEnabled already requires onClick
                // to be non-null.
                onClick?.invoke()
            }
            .background(SharedRes.colors.surface.kmmColor)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (icon != null) {
                    Icon(
                        painter = painterResource(id = icon.drawableResId),
                        contentDescription = null,
                        modifier = Modifier.height(24.dp).width(24.dp),
                        tint = SharedRes.colors.onSurface.kmmColor
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                }
                // width(0.dp) plus weight(1f) makes the title take all space left in the row, so
                // the spacer and trailing element are pushed to the end.
                Text(
                    text = title,
                    modifier = Modifier.width(0.dp).weight(1f),
                    color = SharedRes.colors.onSurface.kmmColor,
                    style = BaseTypography.h3.fixIssueWithPadding()
                )
                Spacer(modifier = Modifier.width(8.dp))
                // While loading, the animated loader replaces any trailing icon. Because
                // clickEnabled is false in that state, the row also cannot be tapped.
                if (showLoadingIndicator == true) {
                    AnimatedImage(
                        Modifier.height(24.dp).width(24.dp),
                        loaderOnSurface
                    )
                } else {
                    // Selectable wins over everything else: it shows a checked or unchecked radio
                    // icon according to selected, even without a handler. Otherwise a handler
                    // gives an arrow, and no handler gives no icon. For example, selectable=false
                    // with onClick=null draws nothing after the title.
                    val trailingIcon = if (selectable) {
                        if (selected) {
                            painterResource(id = SharedRes.images.radio_button_checked_black_24.drawableResId)
                        } else {
                            painterResource(id = SharedRes.images.radio_button_unchecked_black_24.drawableResId)
                        }
                    } else if (onClick == null) {
                        null
                    } else {
                        painterResource(id = SharedRes.images.arrow_right_black_24.drawableResId)
                    }
                    if (trailingIcon != null) {
                        Icon(
                            painter = trailingIcon,
                            contentDescription = null,
                            tint = SharedRes.colors.onSurface.kmmColor
                        )
                    }
                }
            }
            // The 40dp start inset equals the 24dp icon plus the 16dp spacer after it. Without an
            // icon, the inset drops to 0dp so the text stays aligned with the title.
            if (description != null) {
                Spacer(modifier = Modifier.height(4.dp))
                // Lines the description up with the title next to the icon
                Text(
                    text = description,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = if (icon != null) 40.dp else 0.dp, end = 40.dp),
                    color = SharedRes.colors.onSurface.kmmColor,
                    style = BaseTypography.subtitle1.fixIssueWithPadding()
                )
            }
            // The field appears only when the flag is true and a change handler is given; a null
            // showTextField counts as off. The fixed 40dp spacer indents the field the same amount
            // whether or not an icon is shown.
            if (showTextField == true && onTextChange != null) {
                Spacer(modifier = Modifier.height(8.dp))
                Row {
                    Spacer(modifier = Modifier.width(40.dp))
                    BaseTextField(
                        value = textFieldValue,
                        label = textFieldLabel,
                        onTextChange = onTextChange,
                        errorString = textFieldErrorString
                    )
                }
            }
        }
    }
}
