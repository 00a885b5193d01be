package gr.fenlevio.mobileapp.android.screens.mainGame

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import de.charlex.compose.HtmlText

import gr.fenlevio.mobileapp.SharedRes
import gr.fenlevio.mobileapp.android.helpers.getKmmColor
import gr.fenlevio.mobileapp.android.helpers.getKmmString
import gr.fenlevio.mobileapp.android.ui.baseTypography
import gr.fenlevio.mobileapp.android.ui.CardButton
import gr.fenlevio.mobileapp.android.ui.BaseImage
import gr.fenlevio.mobileapp.models.GameMode
import gr.fenlevio.mobileapp.models.Player
import gr.fenlevio.mobileapp.models.Singleton
import gr.fenlevio.mobileapp.viewModels.MainGameViewModel

@Composable
fun SelectGameModeBottomSheet(viewModel: MainGameViewModel = viewModel()) {
    CardButton(
        imageId = SharedRes.images.hat_black_24,
        title = getKmmString(SharedRes.strings.classic_game),
        description = getKmmString(SharedRes.strings.classic_game_description),
        {
            // Both cards clear the sheet type before reporting the chosen mode, so the sheet
            // closes on either choice.
            viewModel.clearBottomSheetType()
            viewModel.newGameModeSelected(GameMode.CLASSIC)
        }
    )

    CardButton(
        imageId = SharedRes.images.round_question_mark_black_24,
        title = getKmmString(SharedRes.strings.random_characters_game),
        description = getKmmString(SharedRes.strings.random_characters_game_description),
        {
            viewModel.clearBottomSheetType()
            viewModel.newGameModeSelected(GameMode.RANDOM)
        })
}

@Composable
fun SelectPlayerToKillBottomSheet(
    viewModel: MainGameViewModel = viewModel(),
    selectedPlayersForKill: List<Player>
) {
    // An empty list renders an empty sheet.
    selectedPlayersForKill.forEach { player ->
        val avatarUrl = Singleton.shared().defaultAvatar
        // A player with a null name is listed with an empty label instead of being skipped.
        val name = player.name ?: ""
        // Rows here are never struck through, whatever the player's status.
        PlayerListItem(
            avatarUrl = avatarUrl,
            name = name,
            action = { viewModel.playerSelectedForKill(player) },
            statusStrikethrough = false
        )
    }
}

@Composable
fun ShowCharacterDetailsBottomSheet(viewModel: MainGameViewModel = viewModel()) {
    Column(modifier = Modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        BaseImage(imageUrl = viewModel.characterImageUrl, modifier = Modifier.size(200.dp))
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            viewModel.characterName,
            color = getKmmColor(SharedRes.colors.onSurface),
            textAlign = TextAlign.Center,
            style = baseTypography.h1
        )
        // The spacer sits inside the let, so no gap is left when there is no extra description.
        viewModel.extraDescriptionForCharacter?.let {
            Spacer(modifier = Modifier.height(4.dp))
            HtmlText(
                text = it,
                color = getKmmColor(SharedRes.colors.onSurface),
                textAlign = TextAlign.Center,
                style = baseTypography.body1
            )
        }

        Spacer(modifier = Modifier.height(24.dp))
        // The tip goes through HtmlText, so it may carry markup, unlike the plain name above.
        HtmlText(
            text = viewModel.characterTip,
            color = getKmmColor(SharedRes.colors.onSurface),
            style = baseTypography.body2
        )

        // The action image, its tap handler and its caption appear only when the view model allows
        // the special action.
        if (viewModel.shouldShowSpecialAction()) {
            Spacer(modifier = Modifier.height(16.dp))
            // The 56dp image itself is the tap target for the special action.
            BaseImage(
                imageUrl = viewModel.characterActionImageUrl,
                modifier = Modifier.size(56.dp).clickable { viewModel.specialActionButtonTapped() })
            viewModel.specialActionText?.let {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    it,
                    color = getKmmColor(SharedRes.colors.onSurface),
                    textAlign = TextAlign.Center,
                    style = baseTypography.caption
                )
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}
