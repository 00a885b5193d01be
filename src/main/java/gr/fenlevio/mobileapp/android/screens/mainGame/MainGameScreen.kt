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
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.LaunchedEffect
import gr.fenlevio.mobileapp.android.helpers.FirebaseHelper
import gr.fenlevio.mobileapp.android.helpers.PalermoHelper
import gr.fenlevio.mobileapp.android.ui.BaseBottomSheet
import gr.fenlevio.mobileapp.models.Game
import gr.fenlevio.mobileapp.models.NightStoryStep
import gr.fenlevio.mobileapp.viewModels.MainGameActions
import gr.fenlevio.mobileapp.viewModels.MainGameBottomSheetType
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.People
import androidx.compose.ui.Alignment
import gr.fenlevio.mobileapp.viewModels.MainGameFloatingButtonAction
import xg.TooltipPosition
import androidx.compose.material.IconButton
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import f0.t3_2
import gr.fenlevio.mobileapp.android.ui.BaseModalBottomSheetLayout
import gr.fenlevio.mobileapp.android.ui.BaseScreen
import id.y_2
import kd.w_2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.text.style.TextAlign
import gr.fenlevio.mobileapp.android.ui.AnimatedImage
import gr.fenlevio.mobileapp.android.ui.CardWithButtonItems
import gr.fenlevio.mobileapp.android.ui.getBaseTypography
import gr.fenlevio.mobileapp.android.ui.BaseBanner
import gr.fenlevio.mobileapp.android.ui.BaseButtonContained
import gr.fenlevio.mobileapp.android.ui.BaseTypography
import gr.fenlevio.mobileapp.android.ui.CardButton
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import gr.fenlevio.mobileapp.android.ui.BaseImage
import gr.fenlevio.mobileapp.android.ui.baseCornerRadius
import gr.fenlevio.mobileapp.android.ui.baseTypography
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.res.painterResource
import gr.fenlevio.mobileapp.R
import gr.fenlevio.mobileapp.android.helpers.fixIssueWithPadding
import gr.fenlevio.mobileapp.android.helpers.kmmColor
import gr.fenlevio.mobileapp.android.ui.PlayerAvatar
import gr.fenlevio.mobileapp.android.ui.showLoadingBackground
import sc.w1_2
import de.charlex.compose.HtmlText
import gr.fenlevio.mobileapp.models.GameMode
import gr.fenlevio.mobileapp.helpers.getKmmStringResource
import gr.fenlevio.mobileapp.models.StringModel
import gr.fenlevio.mobileapp.viewModels.MainGameErrorType
import kotlinx.coroutines.flow.collectLatest
import lh.f_2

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

/**
 * ModalBottomSheetState is experimental in Material, so this needs the opt-in.
 */
@ExperimentalMaterialApi
@Composable
private fun HandleBottomSheet(model: MainGameViewModel,
                              bottomSheetState: ModalBottomSheetState,
                              bottomSheetType: MainGameBottomSheetType?) {
    // Runs each time the sheet settles in a new state. If the user dismisses it by swiping or
    // tapping outside, the view model still holds a type. Clearing it keeps the two in step, so
    // the same type can be requested again and still change the key of the effect below.
    LaunchedEffect(bottomSheetState.currentValue) {
        if (bottomSheetState.currentValue == ModalBottomSheetValue.Hidden && bottomSheetType != null) {
            model.clearBottomSheetType()
        }
    }
    // Keyed only on the requested type: a non-null type opens the sheet and null closes it. show()
    // and hide() suspend while animating, which is why they run inside LaunchedEffect. The
    // visibility checks skip calls that would change nothing.
    LaunchedEffect(bottomSheetType) {
        if (bottomSheetType != null && !bottomSheetState.isVisible) {
            // The bottom sheet is not shown, so let's show it
            bottomSheetState.show()
        } else if (bottomSheetType == null && bottomSheetState.isVisible) {
            // The bottom sheet is shown & no bottomSheetType is set, so hide it
            bottomSheetState.hide()
        }
    }
}

@Composable
private fun HandleMainGameActions(context: Context,
                                  model: MainGameViewModel,
                                  onListenerUpdate: (String) -> Unit) {
    ObserveEvents(flow = model.actions) { action ->
        when (action) {
            is MainGameActions.CloseScreen -> {
                (context as? ComponentActivity)?.finish() // Close the activity from context
            }
            is MainGameActions.OpenInstructionsScreen -> {
                PalermoHelper().openInstructionsScreen(context)
            }
            is MainGameActions.LoadRewardedAd -> {
                loadRewardedAd(context, model)
            }
            is MainGameActions.ShowBoredVideo -> {
                showBoredVideo(context, model)
            }
            is MainGameActions.LoadFullScreenAd -> {
                loadFullScreenAd(context, action.adIdResource, model)
            }
            is MainGameActions.SendEvent -> {
                // Send the event to Firebase
                val firebaseHelper = FirebaseHelper()
                firebaseHelper.sendEvent(action.eventName, action.parameters)
            }
            is MainGameActions.ShareGameID -> {
                PalermoHelper().shareText(context, action.gameID)
            }
            is MainGameActions.KillPlayersAtNight -> {
                killPlayersAtNight(action)
            }
            is MainGameActions.KillPlayersFromSpecialAction -> {
                killPlayersFromSpecialAction(action)
            }
            is MainGameActions.UserVoted -> {
                addVoteFromUser(action)
            }
            is MainGameActions.FinishVoting -> {
                finishVoting(action)
            }
            is MainGameActions.StartGame -> {
                startGame(action, model)
            }
            is MainGameActions.StartNewGame -> {
                startNewGame(action, model)
            }
            is MainGameActions.CompleteGame -> {
                completeGame(action)
            }
            is MainGameActions.ShowInAppReview -> {
                PalermoHelper().showInAppReview(context)
            }
            is MainGameActions.NextGameCreated -> {
                // Only passes the new ID up; what happens next is up to the caller.
                onListenerUpdate(action.nextGameID)
            }
        }
    }
}

@ExperimentalMaterialApi
@Composable
fun MainBottomSheetContent(context: Context,
                           model: MainGameViewModel = viewModel(),
                           bottomSheetType: MainGameBottomSheetType?,
                           game: Game?,
                           gameID: String,
                           userName: String,
                           selectedPlayersForKill: List<Player>,
                           nightStoryStep: NightStoryStep,
                           nightStoryKilledByKillers: Player?,
                           nightStoryKilledByPaidKiller: Player?,
                           nightStorySavedByDoctor: Player?) {
    // Closing from the sheet's own button only clears the type. The hide itself happens in
    // HandleBottomSheet once the type turns null.
    BaseBottomSheet(title = model.bottomSheetTitle?.toString(context), onClose = { model.clearBottomSheetType() }) {
        when (bottomSheetType) {
            // With no type the sheet still composes, but with an empty body. That empty body is
            // also what shows while the sheet animates closed after a clear.
            null -> {}
            MainGameBottomSheetType.QR_CODE_BOTTOMSHEET -> {
                QRCodeBottomSheet(gameID = gameID)
            }
            MainGameBottomSheetType.SELECT_GAME_MODE_BOTTOMSHEET -> {
                SelectGameModeBottomSheet(model)
            }
            MainGameBottomSheetType.SHOW_CHARACTER_DETAILS_BOTTOMSHEET -> {
                ShowCharacterDetailsBottomSheet(model)
            }
            MainGameBottomSheetType.SELECT_PLAYER_TO_KILL -> {
                SelectPlayerToKillBottomSheet(model, selectedPlayersForKill)
            }
            MainGameBottomSheetType.NIGHT_STORY_BOTTOMSHEET -> {
                NightStoryBottomSheet(model,
                    nightStoryStep,
                    nightStoryKilledByKillers,
                    nightStoryKilledByPaidKiller,
                    nightStorySavedByDoctor)
            }
            MainGameBottomSheetType.VOTING_BOTTOMSHEET -> {
                VotingBottomSheet(context, model, game, userName)
            }
            else -> {}
        }
    }
}

// Floating button of the main game screen; the view model picks its action,
// and the guide tooltip for that action is shown around it when active.
@Composable
fun MainFloatingButton(
    model: MainGameViewModel = viewModel<MainGameViewModel>(),
    tooltip: GuideTooltip? = null
) {
    val viewModel = model
    // floatingButtonAction is nullable, so null is handled as its own branch, and the button
    // changes whenever the view model's action changes.
    when(viewModel.floatingButtonAction) {
        MainGameFloatingButtonAction.NIGHT_STORY -> {
            val c = LocalContext.current
            // The tooltip shows only when the guide step passed in is MAIN_GAME_NIGHT_STORY, so a
            // screen passing null never shows it. Dismissing it reports back to the view model.
            SimpleTooltip(
                c,show = (tooltip == GuideTooltip.MAIN_GAME_NIGHT_STORY),
                title = Singleton.shared().tooltips?.nightTooltip?.title.localized(),
                description = Singleton.shared().tooltips?.nightTooltip?.description.localized(),
                duration = 5,
                position = TooltipPosition.TOP,
                onDismiss = {
                    viewModel.nightTooltipDismissed()
                },
                content = {
                    FloatingActionButton(
                        backgroundColor = getKmmColor(SharedRes.colors.secondary),
                        onClick = {
                            NightStoryButtonClick(viewModel)
                        }
                    ) {
                        Text(
                            text = "Night Story",
                            modifier = Modifier.padding(8.dp)
                        )
                    }
                }
            )
        }
        MainGameFloatingButtonAction.SHOW_CHARACTERS -> {
            val c = LocalContext.current
            // Same pattern as the night story button, keyed to MAIN_GAME_SHOW_CHARACTERS and its
            // own dismiss callback.
            SimpleTooltip(
                c,show = (tooltip == GuideTooltip.MAIN_GAME_SHOW_CHARACTERS),
                title = Singleton.shared().tooltips?.showCharacterTooltip?.title.localized(),
                description = Singleton.shared().tooltips?.showCharacterTooltip?.description.localized(),
                duration = 5,
                position = TooltipPosition.TOP,
                onDismiss = {
                    viewModel.showCharacterTooltipDismissed()
                },
                content = {
                    FloatingActionButton(
                        backgroundColor = getKmmColor(SharedRes.colors.secondary),
                        onClick = {
                            ShowCharactersButtonClick(viewModel)
                        }
                    ) {
                        // The horizontal padding adds up unevenly: 8 dp before the icon, 4 dp
                        // between icon and text, and 8 + 8 = 16 dp after the text, since the Row
                        // and the Text both add end padding.
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.padding(end=8.dp, start=8.dp)
                        ) {
                            Icon(imageVector = Icons.Filled.People, contentDescription = "", modifier = Modifier.padding(end = 4.dp))
                            Text(
                                text = "Characters",
                                modifier = Modifier.padding(end=8.dp, top=8.dp, bottom=8.dp)
                            )
                        }
                    }
                }
            )
        }
        // Restart has no guide tooltip and is wrapped in no SimpleTooltip.
        MainGameFloatingButtonAction.RESTART_GAME -> {
            FloatingActionButton(
                backgroundColor = getKmmColor(SharedRes.colors.secondary),
                onClick = {
                    viewModel.restartGameButtonTapped()
                }
            ) {
                Text(
                    text = "Start again",
                    modifier = Modifier.padding(8.dp)
                )
            }
        }
        // With no action set, nothing is drawn, so the screen has no floating button.
        null -> {
        }
        else -> {
        }
    }
}

@Composable
fun MainGameScreen(model: MainGameViewModel = viewModel()) {
    val context = LocalContext.current
    // Each flow is collected as Compose state, so any emission recomposes the screen.
    val showLoading by model.showLoading.collectAsState()
    val baseAlert by model.baseAlert.collectAsState()
    val gameID by model.gameID.collectAsState()
    val userName by model.userName.collectAsState()
    val game by model.game.collectAsState()
    val rewardAdIsLoading by model.rewardAdIsLoading.collectAsState()
    val firstAdWasLoaded by model.firstAdWasLoaded.collectAsState()
    val bottomSheetType by model.bottomSheetType.collectAsState()
    val killedPlayers by model.killedPlayers.collectAsState()
    val selectedPlayersForKill by model.selectedPlayersForKill.collectAsState()
    val nightStoryStep by model.nightStoryStep.collectAsState()
    val nightStoryKilledByKillers by model.nightStoryKilledByKillers.collectAsState()
    val nightStoryKilledByPaidKiller by model.nightStoryKilledByPaidKiller.collectAsState()
    val nightStorySavedByDoctor by model.nightStorySavedByDoctor.collectAsState()
    val guideTooltip by model.guideTooltip.collectAsState()
    // Listener for updates of the game currently shown
    val gameListener = remember { mutableStateOf<y_2?>(null) }
    // Keyed on model only, so a later change of gameID does not rerun this effect. Switching games
    // goes through onGameChanged instead, and onDispose calls a() on whichever listener is stored
    // last.
    DisposableEffect(model) {
        gameListener.value = getGameListener(model, gameID)
        onDispose {
            (gameListener.value as w_2?)?.a()
        }
    }
    // Calls a() on the current listener before storing the new one. Without this, the earlier
    // listener would drop out of gameListener and never get that call, not even on dispose.
    val onGameChanged: (String) -> Unit = { nextGameId ->
        (gameListener.value as w_2?)?.a()
        gameListener.value = getGameListener(model, nextGameId)
    }
    // Receives onGameChanged so that game switches replace the listener.
    HandleMainGameActions(context, model, onGameChanged)
    val bottomSheetState = t3_2.c(true)
    HandleBottomSheet(model, bottomSheetState, bottomSheetType)
    BaseScreen(
        title = model.title,
        baseAlert = baseAlert,
        enabled = game == null || showLoading || !firstAdWasLoaded,
        onClose = { model.closeIconTapped() },
        content = {
            val context = LocalContext.current
            SimpleTooltip(
                context,
                guideTooltip == GuideTooltip.MAIN_GAME_INSTRUCTIONS,
                localized(Singleton.shared().tooltips?.instructionsTooltip?.title),
                localized(Singleton.shared().tooltips?.instructionsTooltip?.description),
                5.dp,
                m_2.BOTTOM,
                toolTipCloseHandler = { model.onGuideTooltipCloseTapped(it) }
            ) {
                // The surrounding tooltip shows only while guideTooltip is MAIN_GAME_INSTRUCTIONS.
                // Tapping passes the instructions tooltip, which is null when Singleton holds no
                // tooltips.
                IconButton(onClick = { model.onGuideTooltipTapped(Singleton.shared().tooltips?.instructionsTooltip) }) {
                    Icon(imageVector = Icons.Outlined.Info, contentDescription = null)
                }
            }
        },
        bottomBar = { DayBottomAppBar(model, guideTooltip, rewardAdIsLoading) },
        floatingButton = { MainFloatingButton(model, guideTooltip) },
        fullSizeContentOverlay = {
            BaseModalBottomSheetLayout(
                bottomSheetState,
                {
                    // The sheet body follows bottomSheetType on every recomposition. Types not
                    // listed here fall through to the default case.
                    when (bottomSheetType) {
                        MainGameBottomSheetType.ROLES -> RolesBottomSheet()
                        MainGameBottomSheetType.CREDITS -> CreditsBottomSheet()
                        // Uses the context read inside the content lambda, not the one captured at
                        // the top of the screen.
                        MainGameBottomSheetType.GAMES_CREATION -> GamesCreationBottomSheet(
                            save = { model.createNewGame(context) }
                        )
                        MainGameBottomSheetType.LOGIN -> LoginBottomSheet(
                            game = game,
                            gameId = gameID,
                            userName = userName,
                            startNewGameSave = { id, name -> model.startNewGameSave(context, id, name) },
                            joinGameSave = { id, name -> model.joinGameSave(context, id, name) }
                        )
                        MainGameBottomSheetType.PLAYER_SELECTION -> PlayerSelectionBottomSheet(
                            game = game,
                            gameID = gameID,
                            selectedRow = selectedPlayersForKill,
                            onPerformActionTapped = {
                                model.onPerformActionTapped(context, it)
                            }
                        )
                        MainGameBottomSheetType.NIGHT_STORY -> NightStoryBottomSheet(
                            context = context,
                            model = model,
                            game = game,
                            userName = userName,
                            nightStoryStep = nightStoryStep,
                            killedByKillers = nightStoryKilledByKillers,
                            killedByPaidKiller = nightStoryKilledByPaidKiller,
                            savedByDoctor = nightStorySavedByDoctor
                        )
                        else -> BottomSheetDefaultCase(context, game, model::startNewGameAlert)
                    }
                },
                {
                    // Main content is the second lambda, drawn under the bottom sheet.
                    MainGameContent(
                        model = model,
                        game = game,
                        rewardAdIsLoading = rewardAdIsLoading,
                        userName = userName
                    )
                }
            )
            if (killedPlayers.isNotEmpty()) {
                // Emitted after the sheet layout, so it draws above it. It is composed only while
                // killedPlayers is non-empty.
                AlertForKilledPlayers(model, killedPlayers)
            }
        }
    )
}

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

/**
 * One player row: avatar, name over description, and an optional radio icon. While isLoading is
 * true, every part keeps its slot but shows only the loading background, so the row keeps its
 * height.
 */
@Composable
fun PlayerListItem(
    playerAvatarUrl: String? = null,
    playerName: String? = null,
    playerDescription: String? = null,
    onClick: (() -> Unit)? = null,
    selectable: Boolean = false,
    selected: Boolean = false,
    isLoading: Boolean = false
) {
    Box(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(baseCornerRadius)).run {
            // Clicks are disabled while loading. A null onClick still leaves the row clickable,
            // but a click does nothing.
            clickable(
                enabled = !isLoading,
                onClick = { onClick?.invoke() }
            )
        }
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            PlayerAvatar(
                modifier = Modifier.showLoadingBackground(isLoading),
                playerAvatar = if (isLoading) "" else playerAvatarUrl,
                size = 48.dp,
                isLoading = isLoading
            )
            Spacer(modifier = Modifier.width(12.dp))
            // Zero width plus weight makes the text column take what is left after the 48dp
            // avatar, the 12dp gap and the icon, so long text can't push the icon off the row.
            Column(modifier = Modifier.width(0.dp).weight(1f)) {
                // A blank name drops its line, unless loading, where a placeholder line is always
                // shown.
                if (!playerName.isNullOrBlank() || isLoading) {
                    Text(
                        modifier = Modifier.fillMaxWidth().showLoadingBackground(isLoading),
                        text = if (isLoading) "" else playerName ?: "",
                        color = SharedRes.colors.onSurface.kmmColor,
                        style = baseTypography.body1.fixIssueWithPadding()
                    )
                }
                // The 4dp gap appears only when both lines are drawn, so a single line has no
                // stray space under it.
                if (isLoading || (!playerName.isNullOrBlank() && !playerDescription.isNullOrBlank())) {
                    Spacer(modifier = Modifier.height(4.dp))
                }
                if (!playerDescription.isNullOrBlank() || isLoading) {
                    w1_2.b(
                        modifier = Modifier.fillMaxWidth().showLoadingBackground(isLoading),
                        text = if (isLoading) "" else playerDescription ?: "",
                        color = SharedRes.colors.onSurface.kmmColor,
                        style = baseTypography.subtitle2.fixIssueWithPadding()
                    )
                }
            }
            if (selectable) {
                Icon(
                    modifier = Modifier.showLoadingBackground(isLoading),
                    painter = if (selected) painterResource(R.drawable.radio_button_checked_black_24)
                    else painterResource(R.drawable.radio_button_unchecked_black_24),
                    contentDescription = null,
                    tint = if (isLoading) SharedRes.colors.transparent.kmmColor else SharedRes.colors.onSurface.kmmColor
                )
            }
        }
    }
}

@Composable
fun QRCodeBottomSheet(gameID: String = "") {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = SharedRes.strings.qr_code_instructions.getKmmString(),
            color = SharedRes.colors.onSurface.kmmColor,
            style = baseTypography.body1,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The QR encodes gameID exactly as given, and the same value is printed below it.
        val qrCodeImage = PalermoHelper().generateQRCode(gameID)
        Image(
            modifier = Modifier.size(200.dp),
            bitmap = qrCodeImage,
            contentDescription = SharedRes.strings.show_qr_code.getKmmString(),
            contentScale = ContentScale.Crop,
            alpha = 1f
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = "${SharedRes.strings.game_id.getKmmString()}: $gameID",
            color = SharedRes.colors.onSurface.kmmColor,
            style = baseTypography.caption,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}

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

@Composable
fun VotingBottomSheet(
    context: Context,
    model: MainGameViewModel = viewModel(),
    game: Game?,
    userName: String
) {
    Column(
        modifier = Modifier
            .padding(16.dp)
    ) {
        // One row per alive player. A row is selected when that player's votes contain this user's
        // name.
        model.alivePlayers.forEach { player ->
            PlayerListItem(
                image = Singleton.shared().defaultAvatar,
                playerName = model.getPlayerNameWithYou(player).toString(LocalContext.current),
                playerStatus = getConcatenatedString(context, model.getTextForVotes(player.votes)),
                onClick = {
                    if (model.userCanVotePlayer(player)) {
                        // userCanVotePlayer is checked again on click, not only through enabled.
                        model.userVoted(player.name)
                    }
                },
                enabled = model.userCanVotePlayer(player),
                selected = player.votes.contains(userName)
            )
        }

        Spacer(Modifier.height(8.dp))

        // Only the main organiser can end voting, and only once allPlayersHaveVoted is true.
        if (model.userIsMainOrganiser()) {
            BaseButtonContained(
                modifier = Modifier.fillMaxWidth(),
                text = getKmmString(SharedRes.strings.finish_voting),
                isEnabled = model.allPlayersHaveVoted(),
                onClick = { model.finishVotingButtonTapped() },
            )

            val playersWhoDidNotVote = model.findPlayersWhoDidNotVote()
            // The list of players who have not voted is only shown when it is not empty.
            if (playersWhoDidNotVote.isNotEmpty()) {
                Spacer(Modifier.height(4.dp))

                Text(
                    text = getKmmString(SharedRes.strings.players_not_voted, playersWhoDidNotVote),
                    modifier = Modifier.fillMaxWidth(),
                    color = getKmmColor(SharedRes.colors.onSurface).copy(alpha = 0.4f),
                    textAlign = TextAlign.Center,
                    style = BaseTypography.l
                )
            }
        } else {
            // The organiser's name is empty when game is null.
            Text(
                text = getKmmString(SharedRes.strings.vote_player_go_out_of_game, game?.mainOrganiser ?: ""),
                modifier = Modifier.fillMaxWidth(),
                color = getKmmColor(SharedRes.colors.onSurface).copy(alpha = 0.4f),
                textAlign = TextAlign.Center,
                style = BaseTypography.l
            )
        }

        Spacer(Modifier.height(16.dp))
    }
}

/**
 * Firebase callbacks feed updateGame or the error flow. The result is null if the listener is not
 * a y_2.
 */
private fun getGameListener(model: MainGameViewModel, gameId: String): y_2? {
    return FirebaseHelper().startListenerForGameWithID(
        gameId = gameId,
        onGameFound = model::updateGame,
        onError = { model.handleErrorType(MainGameErrorType.LISTENER_ERROR) },
        onGameNotFound = { model.handleErrorType(MainGameErrorType.GAME_NOT_FOUND_ERROR) }
    ) as? y_2
}

/**
 * The ad unit id comes from a shared string resource. Both outcomes report to the model, so a
 * failure still ends the load with false.
 */
private fun loadFullScreenAd(context: Context, fullScreenAdToLoad: f_2, model: MainGameViewModel) {
    PalermoHelper().loadNewFullScreenAd(
        context = context,
        adUnitId = getKmmStringResource(fullScreenAdToLoad).a(context),
        onAdLoaded = {
            model.fullScreenAdLoaded(true)
        },
        onError = {
            FirebaseHelper().sendNonFatalError(it)
            model.fullScreenAdLoaded(false)
        }
    )
}

private fun addVoteFromUser(voted: MainGameActions.UserVoted) {
    FirebaseHelper().userVoted(
        gameId = voted.game,
        userName = voted.userName,
        playerName = voted.votedPlayerName
    )
}

private fun completeGame(
    game: MainGameActions.CompleteGame
) {
    FirebaseHelper().completeGame(
        who = game.whoCompletedTheGame,
        gameId = game.game,
        winnerTeamID = game.winnerTeamID
    )
}

private fun finishVoting(voting: MainGameActions.FinishVoting) {
    FirebaseHelper().finishVoting(
        who = voting.playerWhoKills,
        gameId = voting.game,
        killedPlayers = voting.votedPlayers
    )
}

/**
 * Parts are joined with no separator. An empty list gives an empty string.
 */
private fun getConcatenatedString(context: Context, status: List<StringModel>): String {
    return buildString {
        for (statusModel in status) {
            append(
                statusModel.toString(context)
            )
        }
    }
}

private fun killPlayersAtNight(night: MainGameActions.KillPlayersAtNight) {
    FirebaseHelper().killPlayersAtNight(
        who = night.playerWhoKills,
        gameId = night.game,
        players = night.killedPlayers
    )
}

private fun killPlayersFromSpecialAction(action: MainGameActions.KillPlayersFromSpecialAction) {
    FirebaseHelper().killPlayersFromSpecialAction(
        who = action.playerWhoKills,
        gameId = action.game,
        players = action.killedPlayers,
        reason = action.deathReason
    )
}

/**
 * Uses the advice ad unit. An earned reward is forwarded to rewardWasEarned.
 */
private fun loadRewardedAd(context: Context, model: MainGameViewModel) {
    PalermoHelper().loadRewardedAd(
        context = context,
        adUnitId = getKmmStringResource(SharedRes.strings.android_advice_reward_ad_id).a(context),
        onAdLoaded = {
            model.rewardAdLoaded(true)
        },
        onError = {
            FirebaseHelper().sendNonFatalError(it)
            model.rewardAdLoaded(false)
        },
        onRewarded = model::rewardWasEarned
    )
}

/**
 * Same flow as loadRewardedAd but with the waiting ad unit, and any reward is ignored. Load
 * results still go through rewardAdLoaded.
 */
private fun showBoredVideo(context: Context, model: MainGameViewModel) {
    PalermoHelper().loadRewardedAd(
        context = context,
        adUnitId = getKmmStringResource(SharedRes.strings.android_waiting_reward_ad_id).a(context),
        onAdLoaded = {
            model.rewardAdLoaded(true)
        },
        onError = {
            FirebaseHelper().sendNonFatalError(it)
            model.rewardAdLoaded(false)
        },
        onRewarded = {}
    )
}

/**
 * Success needs no handling here. A failure shows an alert instead of going through the error
 * flow.
 */
private fun startGame(game: MainGameActions.StartGame, model: MainGameViewModel) {
    FirebaseHelper().startGame(
        who = game.whoStartedTheGame,
        gameId = game.game,
        onSuccess = {},
        onError = { model.showErrorAlert() }
    )
}

/**
 * gameType may be null and is passed through as null. A failure goes through the error flow as
 * START_NEW_GAME_ERROR, which shows a snackbar.
 */
private fun startNewGame(game: MainGameActions.StartNewGame, model: MainGameViewModel) {
    FirebaseHelper().startNewGame(
        who = game.whoStartedNewGame,
        gameId = game.game,
        gameType = game.gameType?.type,
        gameMode = game.gameMode.mode,
        onSuccess = {},
        onError = { model.handleErrorType(MainGameErrorType.START_NEW_GAME_ERROR) }
    )
}
