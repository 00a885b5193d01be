package gr.fenlevio.mobileapp.android.screens.mainGame

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import gr.fenlevio.mobileapp.SharedRes
import gr.fenlevio.mobileapp.android.helpers.getKmmColor
import gr.fenlevio.mobileapp.android.helpers.getKmmString
import gr.fenlevio.mobileapp.android.ui.AnimatedImage
import gr.fenlevio.mobileapp.android.ui.BaseButtonContained
import gr.fenlevio.mobileapp.android.ui.BaseImage
import gr.fenlevio.mobileapp.android.ui.baseCornerRadius
import gr.fenlevio.mobileapp.android.ui.baseTypography
import gr.fenlevio.mobileapp.helpers.toString
import gr.fenlevio.mobileapp.models.NightStoryStep
import gr.fenlevio.mobileapp.models.Player
import gr.fenlevio.mobileapp.models.Singleton
import gr.fenlevio.mobileapp.viewModels.MainGameViewModel

/**
 * Shows one step of the night story. The player list comes from the view model, but which player
 * is highlighted comes from the three parameters. Only the killer, paid-killer and doctor steps
 * can highlight anyone.
 */
@Composable
fun NightStoryBottomSheet(
    model: MainGameViewModel = viewModel(),
    nightStoryStep: NightStoryStep,
    nightStoryKilledByKillers: Player?,
    nightStoryKilledByPaidKiller: Player?,
    nightStorySavedByDoctor: Player?,
) {
    Column(
        modifier = Modifier
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AnimatedImage(
            image = model.getNightStoryImage(nightStoryStep),
            modifier = Modifier
                .size(150.dp)
        )

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            modifier = Modifier.fillMaxWidth(),

            text =  model.getNightStoryDescription(nightStoryStep).toString(LocalContext.current),
            color = SharedRes.colors.onSurface.getKmmColor(),
            textAlign = TextAlign.Start,
            style = baseTypography.titleSmall
        )

        // Null and empty are treated alike: the hint text and the whole player list are left out,
        // not shown as an empty section.
        if (model.playersForNightStep?.isNotEmpty() == true) {
            Spacer(modifier = Modifier.height(16.dp))

            Text(
                modifier = Modifier.fillMaxWidth(),
                text = SharedRes.strings.player_selection_description.getKmmString(),
                color = SharedRes.colors.onSurface.getKmmColor(),
                textAlign = TextAlign.Start,
                style = baseTypography.bodySmall
            )

            Spacer(modifier = Modifier.height(8.dp))

            // Every listed player stays tappable, even the one already highlighted. The view model
            // decides what a repeated or changed tap means.
            model.playersForNightStep?.forEach { player ->
                PlayerListItem(
                    avatar = Singleton.shared().defaultAvatar,
                    playerName = player.name.orEmpty(),
                    isSelectable = true,
                    disabled = false,
                    isSelected = when (nightStoryStep) {
                        // Players are matched by name, not by object. Two players with the same
                        // name would both appear selected. A player with a null name never matches
                        // a chosen player whose name is set.
                        NightStoryStep.KillersKill -> player.name == nightStoryKilledByKillers?.name
                        NightStoryStep.PaidKillerKill -> player.name == nightStoryKilledByPaidKiller?.name
                        NightStoryStep.DoctorSave -> player.name == nightStorySavedByDoctor?.name
                        else -> false
                    },
                    onClickCallback = {
                        model.playerSelectedDuringNightStory(player)
                    }
                )
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // Whether the button is enabled depends only on the view model. It does not check the
        // highlighted player passed in here.
        BaseButtonContained(
            modifier = Modifier.fillMaxWidth(),
            text = model.getNightStoryNextButtonText(nightStoryStep).toString(LocalContext.current),
            enabled = model.nightNextButtonIsEnabled(),
            onClick = {
                model.nextStepButtonTapped()
            }
        )

        Spacer(modifier = Modifier.height(16.dp))
    }
}

@Composable
fun PlayerCardItem(
    modifier: Modifier = Modifier,
    playerAvatar: Any? = null,
    playerName: String = "",
    isAlive: Boolean = false,
    isCurrentPlayer: Boolean = false,
) {
    // Dead players are shown faded
    Surface(
        modifier = modifier
            .clip(RoundedCornerShape(baseCornerRadius))
            .alpha(if (isAlive) 1f else 0.6f),
        color = SharedRes.colors.surface.getKmmColor(),
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            BaseImage(
                image = playerAvatar,
                modifier = modifier
                    .aspectRatio(1f)
                    .padding(8.dp),
                contentScale = ContentScale.Crop,
            )

            // Setting minLines and maxLines both to 2 keeps every card the same height. A one-word
            // name still takes two lines, and a longer name is cut after the second line.
            Text(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(8.dp),
                text = playerName,
                minLines = 2,
                maxLines = 2,
                textAlign = TextAlign.Center,
                color = SharedRes.colors.onSurface.getKmmColor(),
                fontWeight = if (isCurrentPlayer) FontWeight.Bold else FontWeight.Normal,
                style = baseTypography.titleMedium
            )
        }
    }
}
