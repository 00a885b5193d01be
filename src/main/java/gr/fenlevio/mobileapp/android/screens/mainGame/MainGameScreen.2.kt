package gr.fenlevio.mobileapp.android.screens.mainGame

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import gr.fenlevio.mobileapp.android.helpers.FirebaseHelper
import gr.fenlevio.mobileapp.android.helpers.PalermoHelper
import gr.fenlevio.mobileapp.android.ui.BaseBottomSheet
import gr.fenlevio.mobileapp.helpers.toString
import gr.fenlevio.mobileapp.models.Game
import gr.fenlevio.mobileapp.models.NightStoryStep
import gr.fenlevio.mobileapp.models.Player
import gr.fenlevio.mobileapp.viewModels.MainGameActions
import gr.fenlevio.mobileapp.viewModels.MainGameBottomSheetType
import gr.fenlevio.mobileapp.viewModels.MainGameViewModel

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
