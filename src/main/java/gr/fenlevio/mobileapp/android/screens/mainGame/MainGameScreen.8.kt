package gr.fenlevio.mobileapp.android.screens.mainGame

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import gr.fenlevio.mobileapp.R
import gr.fenlevio.mobileapp.SharedRes
import gr.fenlevio.mobileapp.android.helpers.PalermoHelper
import gr.fenlevio.mobileapp.android.helpers.fixIssueWithPadding
import gr.fenlevio.mobileapp.android.helpers.getKmmString
import gr.fenlevio.mobileapp.android.helpers.kmmColor
import gr.fenlevio.mobileapp.android.ui.PlayerAvatar
import gr.fenlevio.mobileapp.android.ui.baseCornerRadius
import gr.fenlevio.mobileapp.android.ui.baseTypography
import gr.fenlevio.mobileapp.android.ui.showLoadingBackground
import sc.w1_2

/**
 * One player row: avatar, name over description, and an optional radio icon. While isLoading is
 * true, every part keeps its slot but shows only the loading background, so the row keeps its
 * height.
 */
@Composable
fun PlayerListItem(
    playerAvatarUrl: String? = null,
    playerName: String? = null,
    playerDescription: String? = null,
    onClick: (() -> Unit)? = null,
    selectable: Boolean = false,
    selected: Boolean = false,
    isLoading: Boolean = false
) {
    Box(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(baseCornerRadius)).run {
            // Clicks are disabled while loading. A null onClick still leaves the row clickable,
            // but a click does nothing.
            clickable(
                enabled = !isLoading,
                onClick = { onClick?.invoke() }
            )
        }
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            PlayerAvatar(
                modifier = Modifier.showLoadingBackground(isLoading),
                playerAvatar = if (isLoading) "" else playerAvatarUrl,
                size = 48.dp,
                isLoading = isLoading
            )
            Spacer(modifier = Modifier.width(12.dp))
            // Zero width plus weight makes the text column take what is left after the 48dp
            // avatar, the 12dp gap and the icon, so long text can't push the icon off the row.
            Column(modifier = Modifier.width(0.dp).weight(1f)) {
                // A blank name drops its line, unless loading, where a placeholder line is always
                // shown.
                if (!playerName.isNullOrBlank() || isLoading) {
                    Text(
                        modifier = Modifier.fillMaxWidth().showLoadingBackground(isLoading),
                        text = if (isLoading) "" else playerName ?: "",
                        color = SharedRes.colors.onSurface.kmmColor,
                        style = baseTypography.body1.fixIssueWithPadding()
                    )
                }
                // The 4dp gap appears only when both lines are drawn, so a single line has no
                // stray space under it.
                if (isLoading || (!playerName.isNullOrBlank() && !playerDescription.isNullOrBlank())) {
                    Spacer(modifier = Modifier.height(4.dp))
                }
                if (!playerDescription.isNullOrBlank() || isLoading) {
                    w1_2.b(
                        modifier = Modifier.fillMaxWidth().showLoadingBackground(isLoading),
                        text = if (isLoading) "" else playerDescription ?: "",
                        color = SharedRes.colors.onSurface.kmmColor,
                        style = baseTypography.subtitle2.fixIssueWithPadding()
                    )
                }
            }
            if (selectable) {
                Icon(
                    modifier = Modifier.showLoadingBackground(isLoading),
                    painter = if (selected) painterResource(R.drawable.radio_button_checked_black_24)
                    else painterResource(R.drawable.radio_button_unchecked_black_24),
                    contentDescription = null,
                    tint = if (isLoading) SharedRes.colors.transparent.kmmColor else SharedRes.colors.onSurface.kmmColor
                )
            }
        }
    }
}

@Composable
fun QRCodeBottomSheet(gameID: String = "") {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = SharedRes.strings.qr_code_instructions.getKmmString(),
            color = SharedRes.colors.onSurface.kmmColor,
            style = baseTypography.body1,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The QR encodes gameID exactly as given, and the same value is printed below it.
        val qrCodeImage = PalermoHelper().generateQRCode(gameID)
        Image(
            modifier = Modifier.size(200.dp),
            bitmap = qrCodeImage,
            contentDescription = SharedRes.strings.show_qr_code.getKmmString(),
            contentScale = ContentScale.Crop,
            alpha = 1f
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = "${SharedRes.strings.game_id.getKmmString()}: $gameID",
            color = SharedRes.colors.onSurface.kmmColor,
            style = baseTypography.caption,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}
