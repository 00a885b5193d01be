package gr.fenlevio.mobileapp.android.screens.mainGame

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import gr.fenlevio.mobileapp.SharedRes
import gr.fenlevio.mobileapp.android.helpers.getKmmColor
import gr.fenlevio.mobileapp.android.helpers.getKmmString
import gr.fenlevio.mobileapp.android.ui.AnimatedImage
import gr.fenlevio.mobileapp.android.ui.BaseBanner
import gr.fenlevio.mobileapp.android.ui.BaseButtonContained
import gr.fenlevio.mobileapp.android.ui.BaseTypography
import gr.fenlevio.mobileapp.android.ui.CardButton
import gr.fenlevio.mobileapp.android.ui.CardWithButtonItems
import gr.fenlevio.mobileapp.helpers.localized
import gr.fenlevio.mobileapp.helpers.toString
import gr.fenlevio.mobileapp.models.Game
import gr.fenlevio.mobileapp.models.Singleton
import gr.fenlevio.mobileapp.viewModels.MainGameViewModel

/**
 * A null game still renders. The header shows 0 players and the list holds only minPlayersNumber
 * placeholder rows.
 */
@Composable
fun MainGame_InitialScreen(
    mainGameViewModel: MainGameViewModel = viewModel(),
    game: Game?,
    rewardAdIsLoading: Boolean = false
) {
    // Padding is applied after verticalScroll, so it insets the scrolled content rather than the
    // viewport.
    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CardWithButtonItems(title = getKmmString(SharedRes.strings.share_id_description)) {
            CardButton(
                SharedRes.images.qr_code_black_24,
                getKmmString(SharedRes.strings.show_qr_code),
                onClick = { mainGameViewModel.showQrCodeButtonTapped() }
            )
            CardButton(
                SharedRes.images.share_black_24,
                getKmmString(SharedRes.strings.share_game_id),
                onClick = { mainGameViewModel.shareGameIdButtonTapped() }
            )
        }
        // The banner appears only when visible is exactly true, so a missing banners object or
        // banner hides it. The shared instance is read again for each field.
        if (Singleton.shared().banners?.mainGameBanner?.visible == true) {
            Spacer(Modifier.height(8.dp))
            BaseBanner(
                Singleton.shared().banners?.mainGameBanner?.iconUrl,
                Singleton.shared().banners?.mainGameBanner?.text?.localized()
            )
        }
        Spacer(Modifier.height(24.dp))
        // The loading state comes from the caller and defaults to false, so the card shows as idle
        // unless the caller says a reward ad is loading.
        CardButton(
            SharedRes.images.outline_smart_display_black_24,
            getKmmString(SharedRes.strings.bored_waiting),
            getKmmString(SharedRes.strings.see_video_while_waiting),
            { mainGameViewModel.boredButtonTapped() },
            isLoading = rewardAdIsLoading
        )
        Spacer(Modifier.height(24.dp))
        CardWithButtonItems(
            Modifier.fillMaxWidth(),
            "${getKmmString(SharedRes.strings.players)} (${game?.players?.size ?: 0})"
        ) {
            game?.players?.forEach { player ->
                PlayerListItem(
                    Singleton.shared().defaultAvatar,
                    mainGameViewModel.getPlayerNameWithYou(player).toString(LocalContext.current),
                    mainGameViewModel.getPlayerDescriptionForInitialPhase(player)?.toString(LocalContext.current)
                )
            }
            val minPlayersNumber = Singleton.shared().minPlayersNumber
            // Empty placeholder rows until the minimum number of players has joined
            if ((game?.players?.size ?: 0) < minPlayersNumber) {
                // The count is the shortfall, so the list always shows at least minPlayersNumber
                // rows. For example, with a minimum of 5 and 3 players joined, 2 placeholders are
                // added. The guard above keeps the count positive.
                repeat(minPlayersNumber - (game?.players?.size ?: 0)) {
                    PlayerListItem("", "", "", isPlaceholder = true)
                }
            }
        }
        // Only the main organiser gets the start button. Whether it is enabled is decided
        // separately by the view model.
        if (mainGameViewModel.userIsMainOrganiser()) {
            Spacer(Modifier.height(24.dp))
            BaseButtonContained(
                Modifier.fillMaxWidth(),
                getKmmString(SharedRes.strings.start_game),
                mainGameViewModel.shouldEnableButtonForStartGame()
            ) {
                mainGameViewModel.startGameButtonTapped()
            }
        }
        Spacer(Modifier.height(16.dp))
        // This description is shown to every player, not just the organiser, so non-organisers
        // still see why the game hasn't started.
        Text(
            mainGameViewModel.getStartGameDescription().toString(LocalContext.current),
            Modifier.fillMaxWidth(),
            color = getKmmColor(SharedRes.colors.onBackground),
            textAlign = TextAlign.Center,
            style = BaseTypography.bodySmall
        )
        Spacer(Modifier.height(16.dp))
    }
}

@Composable
fun MainGame_NightScreen(mainGameViewModel: MainGameViewModel = viewModel()) {
    Column(
        Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(24.dp))
        // The black circle sits behind the animation, sized to the same 200dp box.
        AnimatedImage(
            Modifier
                .size(200.dp)
                .background(Color.Black, CircleShape),
            SharedRes.files.night_sky_json
        )
        Spacer(Modifier.height(36.dp))
        Text(
            mainGameViewModel.getNightPhaseTitle().toString(LocalContext.current),
            color = getKmmColor(SharedRes.colors.onBackground),
            textAlign = TextAlign.Center,
            style = BaseTypography.displayMedium
        )
        Spacer(Modifier.height(8.dp))
        Text(
            mainGameViewModel.getNightPhaseDescription().toString(LocalContext.current),
            color = getKmmColor(SharedRes.colors.onBackground),
            textAlign = TextAlign.Center,
            style = BaseTypography.titleSmall
        )
        Spacer(Modifier.height(24.dp))
    }
}
