/*
 * Connects MainGameViewModel to the Android side. Each field of uiState is a flow, and one
 * LaunchedEffect per flow turns its values into dialog callbacks, game-action handlers, ad loads,
 * TaiKai setup or a status-bar broadcast. Null or false values mean nothing is pending and are
 * skipped. After handling, most collectors report back through resetError, reloadLastGameReaction,
 * dialogPresented or statusBarColorChanged, so the model can clear the request. The screen draws
 * no dialog itself: it only picks which caller-supplied open callback to run, so showing and
 * closing each dialog is up to the caller.
 */
package gr.fenlevio.mobileapp.android.screens.mainGame

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import gr.fenlevio.mobileapp.SharedRes
import gr.fenlevio.mobileapp.android.helpers.FirebaseHelper
import gr.fenlevio.mobileapp.android.helpers.PalermoHelper
import gr.fenlevio.mobileapp.android.helpers.getKmmColor
import gr.fenlevio.mobileapp.android.helpers.getKmmString
import gr.fenlevio.mobileapp.android.ui.BaseButtonContained
import gr.fenlevio.mobileapp.android.ui.BaseTypography
import gr.fenlevio.mobileapp.helpers.getKmmStringResource
import gr.fenlevio.mobileapp.helpers.toString
import gr.fenlevio.mobileapp.models.Game
import gr.fenlevio.mobileapp.models.Player
import gr.fenlevio.mobileapp.models.Singleton
import gr.fenlevio.mobileapp.models.StringModel
import gr.fenlevio.mobileapp.viewModels.MainGameActions
import gr.fenlevio.mobileapp.viewModels.MainGameErrorType
import gr.fenlevio.mobileapp.viewModels.MainGameViewModel
import id.y_2
import kotlinx.coroutines.flow.collectLatest
import dev.icerock.moko.resources.StringResource

/**
 * Takes one callback per dialog kind and draws no UI in this body. model defaults to viewModel(),
 * which returns the instance already held by the current ViewModelStoreOwner, so recompositions
 * and the caller share one model.
 */
@Composable
fun MainGameScreen(
    model: MainGameViewModel = viewModel(),
    openPlayerActionsDialog: (Player) -> Unit,
    openPlayerActionsDialogAgainstDoctor: (String) -> Unit,
    openMediumActionDialog: (String) -> Unit,
    openDetectiveActionDialog: (String) -> Unit,
    openSuccubusActionDialog: (String) -> Unit,
    openShootCupidedPlayersDialog: (String) -> Unit,
    openReasonForDeathDialog: (String) -> Unit,
    openAskUserIfDiedDialog: (String) -> Unit,
    openShowingStatus: () -> Unit,
    openInfoDialog: (id: y_2?) -> Unit,
    openCompassionDialog: () -> Unit,
    openManualKillDialog: (playerError: String?) -> Unit,
    openTaiKaiLeaveDialog: () -> Unit,
    openAnalyticsDialog: () -> Unit
) {
    // Only its value is read, and only inside the effects below. Each field reached through it is
    // a flow that an effect collects on its own.
    val gameState = model.uiState.collectAsState()

    // Captured by the effects for the alert, the TaiKai setup, the ad loaders and the broadcast.
    // It is the context that hosts this composition.
    val context = LocalContext.current

    // Each effect is keyed on Unit, so it starts once while the screen stays in composition and
    // reads the flow held by the state at that moment. With collectLatest, a new value cancels the
    // previous block if it is still suspended.
    LaunchedEffect(Unit) {
        // Each game goes back to model.updateGame, and nothing is acknowledged afterwards, unlike
        // the other collectors.
        gameState.value.game.collectLatest { model.updateGame(it) }
    }

    LaunchedEffect(Unit) {
        // A null error means there is nothing to show, so it is skipped without calling
        // resetError.
        gameState.value.error.collectLatest { error ->
            if (error == null)
                return@collectLatest

            // The error type takes precedence: networkError is only checked when the type is null.
            when {
                error.type != null -> when (error.type) {
                    null, MainGameErrorType.LISTENER_ERROR -> showSnackbar(badResponse)
                    // Game not found is the only error shown as an alert rather than a snackbar.
                    // It needs the screen's context and reuses badResponse as its first text.
                    MainGameErrorType.GAME_NOT_FOUND_ERROR -> PalermoHelper().showSimpleAlert(
                        context,
                        badResponse,
                        genericGameNotFoundMessage
                    )
                    // Failing to start a new game has its own snackbar text, separate from the
                    // generic bad response.
                    MainGameErrorType.START_NEW_GAME_ERROR -> showSnackbar(createNewGameError)
                }
                error.networkError != null -> showSnackbar(badNetworkResponse)
            }
            // Runs after every non-null error, even one where neither branch matched.
            model.resetError()
        }
    }

    LaunchedEffect(Unit) {
        // A null action means there is nothing to send to Firebase.
        gameState.value.gameAction.collectLatest { gameAction ->
            gameAction ?: return@collectLatest
            // Each action goes to its own handler. Only StartGame and StartNewGame also receive
            // the model; the others get just the action.
            when (gameAction) {
                is MainGameActions.CompleteGame -> completeGame(gameAction)
                is MainGameActions.FinishVoting -> finishVoting(gameAction)
                is MainGameActions.KillPlayersAtNight -> killPlayersAtNight(gameAction)
                is MainGameActions.KillPlayersFromSpecialAction -> killPlayersFromSpecialAction(
                    gameAction
                )
                is MainGameActions.StartGame -> startGame(gameAction, model)
                is MainGameActions.StartNewGame -> startNewGame(gameAction, model)
                is MainGameActions.UserVoted -> addVoteFromUser(gameAction)
                is MainGameActions.UserTipped -> {
                    //TODO tip user
                }
            }
            // Called after every action, including UserTipped, which does nothing here.
            model.reloadLastGameReaction()
        }
    }

    LaunchedEffect(Unit) {
        gameState.value.gameListener.collectLatest { gameListener ->
            gameListener ?: return@collectLatest

            // A non-null listener request attaches through getGameListener with this model.
            // Nothing is acknowledged afterwards, so the request is not cleared from here.
            getGameListener(model, gameListener)
        }
    }

    LaunchedEffect(Unit) {
        gameState.value.presentDialog.collectLatest { dialog ->
            if (dialog == null)
                return@collectLatest

            // Every branch, including the empty ones, falls through to dialogPresented below.
            when (dialog) {
                is MainGameDialog.PlayerActionsDialog -> openPlayerActionsDialog(dialog.player)
                is MainGameDialog.PlayerActionsDialogAgainstDoctor -> openPlayerActionsDialogAgainstDoctor(
                    dialog.doctorName
                )
                is MainGameDialog.MediumActionDialog -> openMediumActionDialog(dialog.mediumName)
                is MainGameDialog.DetectiveActionDialog -> openDetectiveActionDialog(dialog.detectiveName)
                is MainGameDialog.SuccubusActionDialog -> openSuccubusActionDialog(dialog.succubus)
                is MainGameDialog.ShootCupidedPlayersDialog -> openShootCupidedPlayersDialog(dialog.hunterName)
                is MainGameDialog.ReasonForDeathDialog -> openReasonForDeathDialog(dialog.playerName)
                is MainGameDialog.AskUserIfDiedDialog -> openAskUserIfDiedDialog(dialog.userName)
                is MainGameDialog.ShowStatusDialog -> openShowingStatus()
                is MainGameDialog.ShowInfoDialog -> {
                    // The string resource is only resolved when an id is present. Otherwise the
                    // info dialog receives null.
                    val id = if (dialog.id != null) getKmmStringResource(dialog.id) else null
                    // Only the resolved value, or null, is passed on, so openInfoDialog never sees
                    // the raw dialog.
                    openInfoDialog(id)
                }
                is MainGameDialog.ShowLoversDialog -> LoversDialog(onDismiss = onDismiss, dialog.loverOne, dialog.loverTwo)
                is MainGameDialog.FinishVotingDialog -> {
                    //TODO Finish voting dialog
                }
                is MainGameDialog.CompleteGameDialog -> {
                    //TODO complete game dialog
                }
                is MainGameDialog.ShowWinnerDialog -> {
                    //TODO winner dialog
                }
                // These are singleton objects, so they are matched by equality without is.
                MainGameDialog.GamblerActionDialog -> {
                    //TODO gambler action dialog
                }
                MainGameDialog.CompassionDialog -> openCompassionDialog()
                // The parameter allows a player error, but this path always passes null.
                MainGameDialog.ManualKillDialog -> openManualKillDialog(null)
                MainGameDialog.TaiKaiLeaveDialog -> openTaiKaiLeaveDialog()
                MainGameDialog.AnalyticsDialog -> openAnalyticsDialog()
            }
            // Marks the dialog as handled so the model can clear or advance its request.
            model.dialogPresented()
        }
    }

    LaunchedEffect(Unit) {
        gameState.value.initTaiKai.collectLatest { taiKai ->
            if (!taiKai)
                return@collectLatest

            // Only true starts TaiKai setup with the context. False is skipped, so this effect
            // never undoes the setup.
            model.initTaikai(context)
        }
    }

    LaunchedEffect(Unit) {
        gameState.value.fullScreenAdToLoad.collectLatest { fullScreenAdToLoad ->
            fullScreenAdToLoad ?: return@collectLatest

            // Any non-null value is an ad request, handed with the context and model to
            // loadFullScreenAd. Nothing is acknowledged here.
            loadFullScreenAd(context, fullScreenAdToLoad, model)
        }
    }

    LaunchedEffect(Unit) {
        gameState.value.loadNewBoredVideo.collectLatest { loadNewBoredVideo ->
            if (loadNewBoredVideo != true)
                // The flag is nullable, so != true lets only an explicit true through, and null
                // and false both skip. initTaiKai, by contrast, is a plain Boolean tested with !.
                return@collectLatest

            showBoredVideo(context, model)
        }
    }

    LaunchedEffect(Unit) {
        gameState.value.loadNewRewardVideo.collectLatest { loadNewRewardVideo ->
            if (loadNewRewardVideo != true)
                // Same rule as the bored-video flag: only true starts loadRewardedAd.
                return@collectLatest

            loadRewardedAd(context, model)
        }
    }

    LaunchedEffect(Unit) {
        gameState.value.statusBarColor.collectLatest { statusBarColor ->
            statusBarColor ?: return@collectLatest

            // The broadcast is sent before the model is told the colour changed.
            sendStatusBarColorChangedBroadcast(context, statusBarColor.value.toUInt())
            // statusBarColorChanged runs only after a colour was broadcast. A null colour reaches
            // neither call.
            model.statusBarColorChanged()
        }
    }
}
