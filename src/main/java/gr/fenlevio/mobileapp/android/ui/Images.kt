/*
 * Draws images and avatars from whatever form the image source takes. BaseImage checks the runtime
 * type of its argument and picks one of three renderers: Coil's AsyncImage for URL-like values, a
 * Compose Image for painters and drawable resources, or AnimatedImage for Lottie files.
 * PlayerAvatar builds on BaseImage, falls back to a default avatar, and adds a shimmer while
 * loading.
 */
package gr.fenlevio.mobileapp.android.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import coil.compose.AsyncImage
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import dev.icerock.moko.resources.FileResource
import dev.icerock.moko.resources.ImageResource
import gr.fenlevio.mobileapp.SharedRes
import gr.fenlevio.mobileapp.android.helpers.getKmmString
import gr.fenlevio.mobileapp.helpers.toString
import gr.fenlevio.mobileapp.models.Singleton
import gr.fenlevio.mobileapp.models.StringModel
import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * Checks types in order, String first and null last; any type not listed, including null, falls
 * through to an AsyncImage with no model.
 */
@Composable
internal fun BaseImage(
    image: Any?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
    contentDescription: String? = null
) {
    if (image is String) {
        AsyncImage(
            model = image,
            contentDescription = contentDescription,
            modifier = modifier,
            contentScale = contentScale
        )
    } else if (image is Int) {
        val painter = painterResource(id = image)
        Image(
            painter = painter,
            contentDescription = contentDescription,
            modifier = modifier,
            contentScale = contentScale
        )
    } else if (image is Painter) {
        Image(
            painter = image,
            contentDescription = contentDescription,
            modifier = modifier,
            contentScale = contentScale
        )
    } else if (image is StringModel) {
        // The text is resolved through the current Context before it is used as a URL, so the same
        // model can yield a different address per locale or configuration.
        AsyncImage(
            model = image.toString(LocalContext.current),
            contentDescription = contentDescription,
            modifier = modifier,
            contentScale = contentScale
        )
    } else if (image is ImageResource) {
        val painter = painterResource(id = image.drawableResId)
        Image(
            painter = painter,
            contentDescription = contentDescription,
            modifier = modifier,
            contentScale = contentScale
        )
    } else if (image is FileResource) {
        // Passing repeats = 0 makes AnimatedImage set isPlaying to false, so a FileResource shows
        // as a still Lottie frame. contentScale and contentDescription are not passed on.
        AnimatedImage(
            modifier = modifier,
            image = image,
            repeats = 0
        )
    } else {
        AsyncImage(
            model = null,
            contentDescription = contentDescription,
            modifier = modifier,
            contentScale = contentScale
        )
    }
}

/**
 * With repeats = 3, isPlaying is true and iterations is 3. With repeats ≤ 0, playback stops and
 * iterations becomes Int.MAX_VALUE. The default of Int.MAX_VALUE loops with no practical end.
 */
@Composable
internal fun AnimatedImage(
    modifier: Modifier = Modifier,
    image: FileResource? = null,
    imageUrl: String? = null,
    repeats: Int = Int.MAX_VALUE
) {
    val context = LocalContext.current
    // A raw resource holds the Lottie JSON itself; otherwise the animation is loaded from the URL
    val compositionSpec = if (image != null) LottieCompositionSpec.JsonString(
        BufferedReader(InputStreamReader(context.resources.openRawResource(image.rawResId))).use { it.readText() }
    )
    else LottieCompositionSpec.Url(imageUrl ?: "")
    // The composition is remembered against the spec and is null until loading finishes, so
    // nothing is drawn until then.
    val composition by rememberLottieComposition(compositionSpec)
    LottieAnimation(
        composition = composition,
        modifier = modifier,
        isPlaying = repeats > 0,
        iterations = if (repeats > 0) repeats else Int.MAX_VALUE
    )
}

/**
 * While isLoading is true, no image is passed, so BaseImage's fallback branch renders an empty
 * AsyncImage over the shimmer background.
 */
@Composable
internal fun PlayerAvatar(
    modifier: Modifier = Modifier,
    avatarUrl: String? = null,
    size: Dp,
    onClick: (() -> Unit)? = null,
    isLoading: Boolean = false
) {
    val shimmerBrush =
        Modifier
            .showLoadingBackground(isLoading)
    // A null or empty avatarUrl is replaced by Singleton.shared().defaultAvatar, and BaseImage
    // then dispatches on that value's own type.
    BaseImage(
        image = if (isLoading)
            null
        else
            (if (avatarUrl.isNullOrEmpty())
                Singleton.shared().defaultAvatar
            else
                avatarUrl
                ),
        modifier = modifier
            .size(size)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { if (onClick != null) onClick() }
            )
            .then(shimmerBrush),
        contentDescription = getKmmString(SharedRes.strings.profile)
    )
}
