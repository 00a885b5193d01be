/*
 * Defines reusable composable lambdas for the main game screen, each drawing one icon or an
 * animated loader. Every icon takes its painter from shared or Android drawable resources and its
 * tint from a shared colour through getKmmColor. Labelled icons take their content description
 * from shared strings through getKmmString.
 */
package gr.fenlevio.mobileapp.android.screens.mainGame

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import gr.fenlevio.mobileapp.R
import gr.fenlevio.mobileapp.SharedRes
import gr.fenlevio.mobileapp.android.helpers.getKmmColor
import gr.fenlevio.mobileapp.android.helpers.getKmmString
import gr.fenlevio.mobileapp.android.ui.AnimatedImage
import gr.fenlevio.mobileapp.android.ui.loaderOnSurface

// Icon contents used by the main game screen.
object MainGameScreenComposables {
  /**
   * Decorative info icon: null description, tinted with the primary-variant colour.
   */
  @JvmField
  public val infoIcon: @Composable () -> Unit = {
    Icon(painterResource(SharedRes.images.outline_info_black_24.a), null, modifier =
        Modifier.size(24.dp), tint = getKmmColor(SharedRes.colors.primaryVariant))
  }

  /**
   * Labelled "new game" and tinted onSurface; it uses the same drawable as restartIcon.
   */
  @JvmField
  public val newGameIcon: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.ic_restart_white_24dp), getKmmString(SharedRes.strings.new_game),
        modifier = Modifier.size(24.dp), tint = getKmmColor(SharedRes.colors.onSurface))
  }

  /**
   * Shows the loaderOnSurface animation at the same 24dp size, so it can stand where an icon
   * normally sits.
   */
  @JvmField
  public val loadingIcon: @Composable () -> Unit = {
    AnimatedImage(Modifier.size(24.dp), loaderOnSurface)
  }

  /**
   * Labelled "advice" for accessibility, tinted onSurface.
   */
  @JvmField
  public val adviceIcon: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.ic_lightbulb_on_outline_white_24dp),
        getKmmString(SharedRes.strings.advice), modifier = Modifier.size(24.dp), tint =
        getKmmColor(SharedRes.colors.onSurface))
  }

  /**
   * Labelled "voting" for accessibility, tinted onSurface.
   */
  @JvmField
  public val votingIcon: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.vote_black_24), getKmmString(SharedRes.strings.voting),
        modifier = Modifier.size(24.dp), tint = getKmmColor(SharedRes.colors.onSurface))
  }

  /**
   * Decorative night icon: null description, tinted primary.
   */
  @JvmField
  public val nightIcon: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.night_moon_cloud_black_24), null, modifier =
        Modifier.size(24.dp), tint = getKmmColor(SharedRes.colors.primary))
  }

  /**
   * Unlike the other icons, this one sets no size modifier and is tinted onSecondary instead of
   * onSurface.
   */
  @JvmField
  public val restartIcon: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.ic_restart_white_24dp), null, tint =
        getKmmColor(SharedRes.colors.onSecondary))
  }
}
