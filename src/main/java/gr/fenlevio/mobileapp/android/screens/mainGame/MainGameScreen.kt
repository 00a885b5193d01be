package gr.fenlevio.mobileapp.android.screens.mainGame

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.BottomAppBar
import androidx.compose.material.contentColorFor
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource
import gr.fenlevio.mobileapp.SharedRes
import gr.fenlevio.mobileapp.android.helpers.getKmmColor
import gr.fenlevio.mobileapp.android.helpers.getKmmString
import gr.fenlevio.mobileapp.android.ui.BasicAlert
import gr.fenlevio.mobileapp.android.ui.SimpleTooltip
import gr.fenlevio.mobileapp.helpers.localized
import gr.fenlevio.mobileapp.helpers.toString
import gr.fenlevio.mobileapp.models.GuideTooltip
import gr.fenlevio.mobileapp.models.Player
import gr.fenlevio.mobileapp.models.Singleton
import gr.fenlevio.mobileapp.viewModels.MainGameBottomBarActions
import gr.fenlevio.mobileapp.viewModels.MainGameViewModel
import xg.m_2

@Composable
fun AlertForKilledPlayers(
    model: MainGameViewModel = viewModel(),
    killedPlayers: List<Player>,
) {
    // Both dismissing the dialog and tapping its close button call `closeKilledPlayersAlert`, so
    // the two exits leave the model in the same state. Players are listed in the order of
    // `killedPlayers`, and an empty list shows the title and animation with no rows.
    BasicAlert(
        onDismissRequest = { model.closeKilledPlayersAlert() },
        title = getKmmString(SharedRes.strings.players_killed),
        body = {
            for (player in killedPlayers) {
                // A null avatar from the model falls back to the shared default avatar, so every
                // killed player still gets an image. A null description leaves `reason` null
                // rather than converting it.
                PlayerListItem(
                    avatarPainter = model.getKilledPlayerAvatar(player) ?: Singleton.shared().defaultAvatar,
                    character = model.getKilledPlayerNameAndCharacter(player),
                    reason = model.getKilledPlayerDescription(player)?.toString(LocalContext.current),
                    isSelected = false
                )
            }
        },
        headerAnimation = SharedRes.files.murder_json,
        showCloseButton = true,
        onCloseClicked = { model.closeKilledPlayersAlert() },
    )
}

@Composable
fun DayBottomAppBar(
    model: MainGameViewModel = viewModel(),
    tooltip: GuideTooltip? = null,
    rewardAdIsLoading: Boolean = false,
) {
    // When `shouldShowBottomBar` is false the bar is skipped entirely, and no tooltip can show
    // even if `tooltip` matches.
    if (model.shouldShowBottomBar()) {
        BottomAppBar(
            backgroundColor = getKmmColor(SharedRes.colors.surface),
            contentColor = contentColorFor(getKmmColor(SharedRes.colors.onSurface)),
            content = {
                Spacer(modifier = Modifier.height(8.dp))

                for (action in model.bottomBarActions) {
                    // Buttons appear in the order of `model.bottomBarActions`. Any action without
                    // a branch here renders nothing, and a repeated action renders its button
                    // again.
                    when (action) {
                        // The model handler runs before the tooltip's `onClick`, so the model sees
                        // the tap before the tooltip reacts. `rewardAdIsLoading` is passed through
                        // at click time, so the model gets the value from the latest
                        // recomposition.
                        MainGameBottomBarActions.ADVICE -> {
                            // The tooltip is enabled only when the passed `tooltip` equals this
                            // action's guide value. `tooltip` holds a single value, so at most one
                            // of the three bar tooltips can be enabled in one composition, and
                            // none when it is null.
                            SimpleTooltip(
                                context = LocalContext.current,
                                isTooltipEnabled = tooltip == GuideTooltip.MAIN_GAME_ADVICE,
                                tooltipTitle = localized(Singleton.shared().tooltips?.adviceTooltip?.title),
                                tooltipText = localized(Singleton.shared().tooltips?.adviceTooltip?.description),
                                tooltipDelay = 5,
                                tooltipAlignment = m_2.TOP,
                                onTooltipDismissed = {
                                    model.onAdviceTooltipDismissed()
                                },
                                buttonContent = { onClick ->
                                    Button(
                                        modifier = Modifier.offset(x = -(16.dp)),
                                        onClick = {
                                            model.onAdviceClicked(rewardAdIsLoading)
                                            onClick()
                                        },
                                        contentPadding = PaddingValues(),
                                        colors = ButtonDefaults.buttonColors().copy(
                                            containerColor = Color.Transparent,
                                            contentColor = MaterialTheme.colorScheme.surface,
                                            disabledContainerColor = MaterialTheme.colorScheme.surface.copy(
                                                alpha = 0.12f
                                            ),
                                            disabledContentColor = MaterialTheme.colorScheme.surface.copy(
                                                alpha = 0.38f
                                            )
                                        )
                                    ) {
                                        // The icon is 25dp, and with zero content padding the
                                        // icon, spacers and text set the button's width on their
                                        // own.
                                        Icon(
                                            painterResource(SharedRes.images.thumb_up_icon),
                                            contentDescription = stringResource(SharedRes.strings.advice),
                                            modifier = Modifier.size(25.dp),
                                        )
                                        // This 8dp gap separates the icon from the label.
                                        Spacer(modifier = Modifier.width(8.dp))
                                        Text(
                                            stringResource(SharedRes.strings.advice),
                                            style = MaterialTheme.typography.labelSmall,
                                        )
                                        // Only the advice button ends with this 16dp trailing
                                        // space. The left offset moves drawing without changing
                                        // the width the bar gives to the button.
                                        Spacer(modifier = Modifier.width(16.dp))
                                    }
                                }
                            )
                        }
                        // This follows the same pattern as the advice button. `onVotesClicked`
                        // runs first, then the tooltip's `onClick`.
                        MainGameBottomBarActions.VOTES -> {
                            SimpleTooltip(
                                context = LocalContext.current,
                                isTooltipEnabled = tooltip == GuideTooltip.MAIN_GAME_VOTING,
                                tooltipTitle = localized(Singleton.shared().tooltips?.votingTooltip?.title),
                                tooltipText = localized(Singleton.shared().tooltips?.votingTooltip?.description),
                                tooltipDelay = 5,
                                tooltipAlignment = m_2.TOP,
                                onTooltipDismissed = {
                                    model.onVotesTooltipDismissed()
                                },
                                buttonContent = { onClick ->
                                    Button(
                                        modifier = Modifier.offset(x = -(16.dp)),
                                        onClick = {
                                            model.onVotesClicked()
                                            onClick()
                                        },
                                        contentPadding = PaddingValues(),
                                        colors = ButtonDefaults.buttonColors().copy(
                                            containerColor = Color.Transparent,
                                            contentColor = MaterialTheme.colorScheme.surface,
                                            disabledContainerColor = MaterialTheme.colorScheme.surface.copy(
                                                alpha = 0.12f
                                            ),
                                            disabledContentColor = MaterialTheme.colorScheme.surface.copy(
                                                alpha = 0.38f
                                            )
                                        )
                                    ) {
                                        // The icon's content description stays set when the label
                                        // is hidden, so the button keeps an accessible name.
                                        Icon(
                                            painterResource(SharedRes.images.ballot_icon),
                                            contentDescription = stringResource(SharedRes.strings.vote),
                                            modifier = Modifier.size(25.dp)
                                        )
                                        // The 8dp gap stays even when the vote label is hidden, so
                                        // the button keeps that trailing space after the icon.
                                        Spacer(modifier = Modifier.width(8.dp))
                                        // The label is hidden only when playersCanSelfVote is
                                        // exactly true. A missing game or a null flag fails the
                                        // `!= true` test, so the label is shown and the button
                                        // keeps its icon plus text.
                                        if (Singleton.shared().game?.playersCanSelfVote != true) Text(
                                            stringResource(SharedRes.strings.vote),
                                            style = MaterialTheme.typography.labelSmall
                                        )
                                    }
                                }
                            )
                        }
                        // Here the click handler is `onNewGameTooltipClicked`, which is separate
                        // from `onNewGameTooltipDismissed`. A tap and a tooltip dismissal
                        // therefore reach the model through different calls.
                        MainGameBottomBarActions.NEW_GAME -> {
                            SimpleTooltip(
                                context = LocalContext.current,
                                isTooltipEnabled = tooltip == GuideTooltip.MAIN_GAME_START_NEW_GAME,
                                tooltipTitle = localized(Singleton.shared().tooltips?.startNewGameTooltip?.title),
                                tooltipText = localized(Singleton.shared().tooltips?.startNewGameTooltip?.description),
                                tooltipDelay = 5,
                                tooltipAlignment = m_2.TOP,
                                onTooltipDismissed = {
                                    model.onNewGameTooltipDismissed()
                                },
                                buttonContent = { onClick ->
                                    Button(
                                        modifier = Modifier.offset(x = -(16.dp)),
                                        onClick = {
                                            model.onNewGameTooltipClicked()
                                            onClick()
                                        },
                                        contentPadding = PaddingValues(),
                                        colors = ButtonDefaults.buttonColors().copy(
                                            containerColor = Color.Transparent,
                                            contentColor = MaterialTheme.colorScheme.surface,
                                            disabledContainerColor = MaterialTheme.colorScheme.surface.copy(
                                                alpha = 0.12f
                                            ),
                                            disabledContentColor = MaterialTheme.colorScheme.surface.copy(
                                                alpha = 0.38f
                                            )
                                        )
                                    ) {
                                        // Unlike the other two buttons, this icon and label use
                                        // literal text rather than shared string resources.
                                        Icon(
                                            painterResource(SharedRes.images.restart_icon),
                                            "New game icon",
                                            modifier = Modifier.size(25.dp)
                                        )
                                        Spacer(modifier = Modifier.width(8.dp))
                                        Text("New game", style = MaterialTheme.typography.labelSmall)
                                    }
                                }
                            )
                        }
                        else -> Unit
                    }
                }
            })
    }
}
