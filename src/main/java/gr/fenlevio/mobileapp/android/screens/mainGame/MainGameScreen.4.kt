package gr.fenlevio.mobileapp.android.screens.mainGame

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import f0.t3_2
import gr.fenlevio.mobileapp.android.ui.BaseModalBottomSheetLayout
import gr.fenlevio.mobileapp.android.ui.BaseScreen
import gr.fenlevio.mobileapp.android.ui.SimpleTooltip
import gr.fenlevio.mobileapp.helpers.localized
import gr.fenlevio.mobileapp.models.GuideTooltip
import gr.fenlevio.mobileapp.models.Singleton
import gr.fenlevio.mobileapp.viewModels.MainGameBottomSheetType
import gr.fenlevio.mobileapp.viewModels.MainGameViewModel
import id.y_2
import kd.w_2
import xg.m_2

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
