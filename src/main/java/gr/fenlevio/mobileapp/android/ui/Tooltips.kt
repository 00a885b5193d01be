/*
 * Wraps a composable element in a Balloon tooltip that, on request, shows a title and description
 * beside it over a dimmed overlay that cuts out the element. The builder is remembered with fixed
 * styling plus a shape and margin chosen from the parameters. The content lambda lays out
 * whichever texts are non-empty. The anchor lambda draws the element and, only while showTooltip
 * is true, wires the dismiss callback and opens the balloon on the requested side.
 */
package gr.fenlevio.mobileapp.android.ui

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAlign
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonHighlightAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.compose.Balloon
import com.skydoves.balloon.compose.rememberBalloonBuilder
import com.skydoves.balloon.overlay.BalloonOverlayOval
import com.skydoves.balloon.overlay.BalloonOverlayRect
import gr.fenlevio.mobileapp.SharedRes
import gr.fenlevio.mobileapp.android.helpers.getKmmColor
import kotlinx.coroutines.delay

@Composable
fun SimpleTooltip(
    context: Context,
    showTooltip: Boolean = false,
    title: String? = "",
    description: String? = "",
    textAlignment: TextAlign = TextAlign.Center,
    tooltipAlignment: BalloonAlign = BalloonAlign.BOTTOM,
    isCircle: Boolean = true,
    onTooltipDismiss: (() -> Unit)? = null,
    selectedElement: @Composable () -> Unit = {}
) {
    // WRAP sizes the balloon to its text, and ALIGN_ANCHOR with position 0.5f centres the 10-unit
    // arrow on the anchor rather than on the balloon.
    val balloonBuilder: Balloon.Builder = rememberBalloonBuilder {
        setWidth(BalloonSizeSpec.WRAP)
        setHeight(BalloonSizeSpec.WRAP)
        setArrowSize(10)
        setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        setArrowPosition(0.5f)
        setMarginHorizontal(8)
        setPadding(12)
        setCornerRadius(16f)
        setBackgroundColor(SharedRes.colors.surface.getColor(context))
        setBalloonAnimation(BalloonAnimation.ELASTIC)
        setIsVisibleOverlay(true)
        // The background colour at 80% opacity is converted to an ARGB int to dim the rest of the
        // screen, and the 16f overlay padding leaves a gap around the highlighted element.
        setOverlayColor(Color(SharedRes.colors.background.getColor(context)).copy(alpha = 0.8f).toArgb())
        setOverlayPadding(16f)
        setBalloonHighlightAnimation(BalloonHighlightAnimation.SHAKE)
        // An oval cut-out suits round elements such as icons; otherwise a rectangle is used.
        setOverlayShape(if(isCircle) {
            BalloonOverlayOval
        } else {
            BalloonOverlayRect
        })
        // Tapping the balloon closes it, which triggers any registered dismiss listener.
        setDismissWhenClicked(true)
        // Leave room for the arrow on the side the tooltip is shown
        if(tooltipAlignment == BalloonAlign.TOP) {
            setMarginTop(16)
        } else if(tooltipAlignment == BalloonAlign.BOTTOM) {
            setMarginBottom(16)
        }
    }
    Balloon(
        builder = balloonBuilder,
        balloonContent = {
            Column {
                // The title and the 4dp gap below it appear only when the title is non-empty; if
                // both texts are empty the column is empty.
                if (!title.isNullOrEmpty()) {
                    Text(
                        text = title,
                        modifier = Modifier.fillMaxWidth(),
                        color = SharedRes.colors.onSurface.getKmmColor(),
                        textAlign = textAlignment,
                        style = BaseTypography.body1.copy(fontWeight = FontWeight.Bold)
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                }
                if (!description.isNullOrEmpty()) {
                    Text(
                        text = description,
                        modifier = Modifier.fillMaxWidth(),
                        color = SharedRes.colors.onSurface.getKmmColor(),
                        textAlign = textAlignment,
                        style = BaseTypography.subtitle1
                    )
                }
            }
        }
    ) { balloonWindow ->
        selectedElement()
        // Returning here skips both the listener and the effect, so the element still draws but no
        // balloon opens while showTooltip is false.
        if (!showTooltip) return@Balloon
        if (!title.isNullOrEmpty() || !description.isNullOrEmpty()) {
            // onTooltipDismiss is wired only when there is text to show, so an empty tooltip never
            // reports a dismissal.
            balloonWindow.setOnBalloonDismissListener { onTooltipDismiss?.invoke() }
        }
        // Keyed on Unit, the effect runs each time this branch enters composition, so switching
        // showTooltip from false to true opens the balloon again; setting it back to false does
        // not close an open balloon.
        LaunchedEffect(Unit) {
            // The balloon is shown 100 ms after the anchor has been composed rather than
            // immediately.
            delay(100)
            // Each of the four BalloonAlign values maps to the matching show call, so this when
            // covers every case.
            when (tooltipAlignment) {
                BalloonAlign.START -> balloonWindow.showAlignStart()
                BalloonAlign.END -> balloonWindow.showAlignEnd()
                BalloonAlign.TOP -> balloonWindow.showAlignTop()
                BalloonAlign.BOTTOM -> balloonWindow.showAlignBottom()
            }
        }
    }
}
