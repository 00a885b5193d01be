/*
 * Compose helpers for bottom sheets: BaseBottomSheet draws a sheet body with a header row (spacer,
 * centred title, close icon), a divider and a scrollable content column, and
 * BaseModalBottomSheetLayout hosts such content in Material's modal sheet with rounded top
 * corners. The caller's modifier shapes only the inner content column, never the header. Tapping
 * the close icon only calls onDismiss, so hiding the sheet stays with whoever owns the
 * ModalBottomSheetState.
 */
package gr.fenlevio.mobileapp.android.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import gr.fenlevio.mobileapp.SharedRes
import gr.fenlevio.mobileapp.android.helpers.getKmmColor

/**
 * A null title renders as an empty string, so the header row keeps its height either way.
 */
@Composable
fun BaseBottomSheet(
    modifier: Modifier = Modifier,
    title: String? = "",
    onDismiss: () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit = {}
) {
    Column(
        Modifier
            .fillMaxWidth()
            .background(
                SharedRes.colors.surface.getKmmColor(),
                RectangleShape
            )
    ) {
        Row(
            Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Keeps the title centred against the close icon on the other side
            Spacer(
                Modifier
                    .padding(16.dp)
                    .size(24.dp)
            )
            // Zero width plus weight 1 makes the title take only the space left between spacer and
            // icon. Each side measures 16 + 24 + 16 = 56dp, so the text is centred on the full
            // row.
            Text(
                modifier = Modifier
                    .width(0.dp)
                    .weight(1f),
                text = title ?: "",
                style = BaseTypography.body1,
                color = SharedRes.colors.onSurface.getKmmColor(),
                textAlign = TextAlign.Center
            )
            // clickable comes before padding, so the whole 56dp square reacts to taps, not just
            // the 24dp glyph.
            Icon(
                modifier = Modifier
                    .clickable { onDismiss() }
                    .padding(16.dp)
                    .size(24.dp),
                painter = painterResource(SharedRes.images.round_close_black_24.drawableResId),
                contentDescription = null,
                tint = SharedRes.colors.onSurface.getKmmColor()
            )
        }

        Divider(
            Modifier
                .padding(horizontal = 16.dp, vertical = 0.dp),
            color = SharedRes.colors.darkGray.getKmmColor()
        )

        // The caller's modifier is applied here. verticalScroll lets content taller than the sheet
        // scroll under the fixed header.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = content
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BaseModalBottomSheetLayout(
    sheetState: ModalBottomSheetState,
    sheetContent: @Composable ColumnScope.() -> Unit,
    content: @Composable () -> Unit
) {
    // Only the top corners use baseCornerRadius. The bottom corners stay square because the sheet
    // sits against the bottom edge.
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetContent = sheetContent,
        sheetShape = RoundedCornerShape(
            topStart = baseCornerRadius,
            topEnd = baseCornerRadius,
            bottomStart = 0.dp,
            bottomEnd = 0.dp
        ),
        content = content
    )
}
