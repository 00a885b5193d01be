package gr.fenlevio.mobileapp.android.screens.mainGame

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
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
import gr.fenlevio.mobileapp.android.ui.CardWithButtonItems
import gr.fenlevio.mobileapp.android.ui.getBaseTypography
import gr.fenlevio.mobileapp.helpers.toString
import gr.fenlevio.mobileapp.models.Game
import gr.fenlevio.mobileapp.viewModels.MainGameViewModel

/**
 * Shows the winning image, title and description, then every player with their character.
 */
@Composable
fun MainGame_CompletionScreen(
    mainGameViewModel: MainGameViewModel = viewModel(),
    game: Game?,
) {
    // Shared string resources need an Android context to resolve into text.
    val context = LocalContext.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        Spacer(modifier = Modifier.height(24.dp))

        AnimatedImage(
            Modifier
                .size(200.dp)
                .background(Color.LightGray, shape = CircleShape),
            mainGameViewModel.getWinningImage(),
        )

        Spacer(modifier = Modifier.height(36.dp))

        // The title is optional. A null title skips both the text and its 8dp spacer, so the
        // description sits directly under the spacer above.
        mainGameViewModel.getWinningTitle()?.toString(context)?.let {
            Text(
                text = it,
                color = getKmmColor(SharedRes.colors.onBackground),
                style = getBaseTypography().displayMedium,
                textAlign = TextAlign.Center,
            )

            Spacer(modifier = Modifier.height(8.dp))
        }

        mainGameViewModel.getWinningDescription()?.toString(context)?.let {
            Text(
                text = it,
                color = getKmmColor(SharedRes.colors.onBackground),
                style = getBaseTypography().titleLarge,
                textAlign = TextAlign.Center,
            )
        }

        Spacer(modifier = Modifier.height(24.dp))

        CardWithButtonItems(
            Modifier.fillMaxWidth(),
            getKmmString(SharedRes.strings.players),
        ) {
            // With no game or no players the card still shows its header, just with no rows.
            game?.players?.forEach { player ->
                PlayerListItem(
                    mainGameViewModel.getCharacterImageForPlayer(player),
                    mainGameViewModel.getPlayerNameWithYou(player).toString(LocalContext.current),
                    mainGameViewModel.getCharacterTitleForPlayer(player),
                )
            }
        }

        Spacer(modifier = Modifier.height(24.dp))
    }
}

@Composable
fun MainGame_DayScreen(
    mainGameViewModel: MainGameViewModel = viewModel(),
    game: Game?,
    userName: String,
) {
    // Adaptive fits as many columns of at least 100dp as the width allows, counting the 8dp gaps.
    // A 360dp screen leaves 328dp after padding, so (328 + 8) / (100 + 8) gives 3 columns.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(minSize = 100.dp),
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // A null game or null player list gives zero cells rather than failing.
        val size = game?.players?.size ?: 0

        items(count = size) { i ->
            val player = game?.players?.get(i)

            // The player is read again per index, so a cell renders nothing if the game or its
            // list is null when the cell is built.
            if (player != null) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Full width with a 1:1 ratio makes each image a square sized to its column,
                    // so the circular background stays round.
                    AnimatedImage(
                        Modifier
                            .fillMaxWidth()
                            .aspectRatio(1f)
                            .background(Color.LightGray, shape = CircleShape),
                        mainGameViewModel.getCharacterImageForPlayer(player),
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    Text(
                        text = mainGameViewModel.getPlayerNameWithYou(player).toString(LocalContext.current),
                        color = getKmmColor(SharedRes.colors.onBackground),
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}
