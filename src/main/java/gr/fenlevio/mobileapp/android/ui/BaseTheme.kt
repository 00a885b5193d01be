/*
 * Holds the app's shared look: size and opacity constants, a Comfortaa font family, a typography
 * built on it, and a screen scaffold that screens wrap their content in. BaseScreen stacks a
 * Scaffold and an optional banner ad in a Column. The Scaffold draws a top bar only when the title
 * is non-empty, plus an optional bottom bar and a docked floating action button. Its content area
 * paints a cropped background image, then layers the screen content, an optional alert and an
 * optional loading indicator, in that order.
 */
package gr.fenlevio.mobileapp.android.ui

import androidx.activity.compose.BackHandler
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import gr.fenlevio.mobileapp.SharedRes
import gr.fenlevio.mobileapp.android.R
import gr.fenlevio.mobileapp.android.helpers.getKmmColor
import gr.fenlevio.mobileapp.helpers.toString
import gr.fenlevio.mobileapp.models.BaseAlert
import gr.fenlevio.mobileapp.models.StringModel
import dev.icerock.moko.resources.FileResource

/**
 * Default background for BaseScreen; the annotation lets lint check that only drawable ids are
 * passed.
 */
@DrawableRes
val backgroundImageName: Int = R.drawable.background_nigh_sky

val baseCornerRadius = 16.dp

val buttonMinHeight = 48.dp

const val buttonCornerRadiusPercent: Int = 50

/**
 * A fraction from 0 to 1, so 0.4f means 40% opacity.
 */
const val baseBackgroundOpacity: Float = 0.4f

val baseElevation = 8.dp

val loaderOnSurface: FileResource = SharedRes.files.loader_black_json

/**
 * Each Font pairs one resource with a weight. Compose picks the file whose weight is closest to
 * the one a text style asks for, so Thin text would fall back to the Light file.
 */
val BaseFontFamily: FontFamily = FontFamily(
    Font(
        resId = SharedRes.fonts.comfortaa_bold.fontResourceId,
        weight = FontWeight.Bold
    ),
    Font(
        resId = SharedRes.fonts.comfortaa_light.fontResourceId,
        weight = FontWeight.Light
    ),
    Font(
        resId = SharedRes.fonts.comfortaa_medium.fontResourceId,
        weight = FontWeight.Medium
    ),
    Font(
        resId = SharedRes.fonts.comfortaa_regular.fontResourceId,
        weight = FontWeight.Normal
    ),
    Font(
        resId = SharedRes.fonts.comfortaa_semi_bold.fontResourceId,
        weight = FontWeight.SemiBold
    )
)

/**
 * The styles set only weight and size. Typography fills in defaultFontFamily for every style that
 * has no family of its own. There is no italic font file, so caption's italic is drawn as a
 * synthesized slant of the Light file.
 */
val BaseTypography = Typography(
    defaultFontFamily = BaseFontFamily,
    h1 = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 20.sp
    ),
    h2 = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 18.sp
    ),
    h3 = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 16.sp
    ),
    body1 = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
    ),
    body2 = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp
    ),
    subtitle1 = TextStyle(
        fontWeight = FontWeight.Light,
        fontSize = 14.sp
    ),
    subtitle2 = TextStyle(
        fontWeight = FontWeight.Light,
        fontSize = 12.sp
    ),
    caption = TextStyle(
        fontWeight = FontWeight.Light,
        fontSize = 12.sp,
        fontStyle = FontStyle.Italic
    )
)

/**
 * baseAlert and showLoading are nullable. A null alert and a null or false showLoading each draw
 * nothing. The default BaseAlert() is drawn only if its shouldShow() returns true.
 */
@Composable
fun BaseScreen(
    modifier: Modifier = Modifier,
    title: StringModel = StringModel(""),
    @DrawableRes background: Int = backgroundImageName,
    navigationIcon: Painter = painterResource(SharedRes.images.round_close_black_24.drawableResId),
    navigationButtonClick: (() -> Unit)? = null,
    topBarActions: (@Composable (RowScope.() -> Unit))? = {},
    baseAlert: BaseAlert? = BaseAlert(),
    showLoading: Boolean? = false,
    bottomAppBar: (@Composable () -> Unit)? = null,
    floatingActionButton: (@Composable () -> Unit)? = null,
    adUnitId: String? = null,
    content: @Composable () -> Unit = {}
) {
    // Read once here so the title and alert strings inside the slot lambdas all resolve with this
    // composition's context.
    val context = LocalContext.current
    // The system back gesture runs the same action as the navigation icon. When no click is given,
    // no handler is registered, so back keeps its default behaviour.
    if (navigationButtonClick != null) {
        BackHandler { navigationButtonClick() }
    }
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Column measures weighted children after unweighted ones. The ad therefore gets its own
        // height first, and the 0dp height with weight(1f) then hands the Scaffold everything that
        // is left.
        Scaffold(
            // Takes the height left above the optional banner ad
            modifier = Modifier
                .fillMaxWidth()
                .height(0.dp)
                .weight(1f),
            topBar = {
                val titleText = title.toString(context)
                if (titleText.isNotEmpty()) {
                    // When the resolved title is empty, this bar is skipped, and the navigation
                    // icon and actions go with it. A null topBarActions becomes an empty lambda.
                    BaseTopAppBar(
                        title = titleText,
                        navigationIcon = navigationIcon,
                        navigationButtonClick = navigationButtonClick,
                        actions = topBarActions ?: { }
                    )
                }
            },
            bottomBar = { bottomAppBar?.invoke() },
            floatingActionButton = { floatingActionButton?.invoke() },
            isFloatingActionButtonDocked = true,
            backgroundColor = SharedRes.colors.background.getKmmColor(),
            content = { innerPadding ->
                Box(
                    modifier = Modifier
                        .padding(innerPadding)
                        .paint(
                            painterResource(background),
                            contentScale = ContentScale.Crop
                        )
                ) {
                    // Later Box children draw on top, so the alert covers the content and the
                    // loader covers both.
                    content()

                    // Inside run, the alert's members are in scope. this.title is needed because
                    // BaseScreen's own title parameter would otherwise win. Each optional text is
                    // resolved with the context, and a null one stays null.
                    baseAlert?.run {
                        if (shouldShow()) {
                            BasicAlert(
                                image = imageRes,
                                imageUrl = imageUrl,
                                title = this.title?.toString(context = context),
                                message = message?.toString(context = context),
                                mainButtonText = mainButtonText?.toString(context = context),
                                onMainButtonClick = onMainButtonClick,
                                secondaryButtonText = secondaryButtonText?.toString(context = context),
                                onSecondaryButtonClick = onSecondaryButtonClick,
                                cancelable = cancelable,
                                onAlertDismissed = onAlertDismissed
                            )
                        }
                    }

                    // The comparison with true treats null the same as false.
                    if (showLoading == true) {
                        BaseFullScreenIndicator()
                    }
                }
            }
        )

        if (adUnitId != null) {
            // Placed outside the Scaffold, so the ad sits below any bottom bar rather than inside
            // the padded content.
            Bottom_Banner_Ad(adId = adUnitId)
        }
    }
}
