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
import lh.f_2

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
    val gameState = model.uiState.collectAsState()

    val context = LocalContext.current

    // Each effect is keyed on Unit, so it starts once while the screen stays in composition and
    // reads the flow held by the state at that moment. With collectLatest, a new value cancels the
    // previous block if it is still suspended.
    LaunchedEffect(Unit) {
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
                    MainGameErrorType.GAME_NOT_FOUND_ERROR -> PalermoHelper().showSimpleAlert(
                        context,
                        badResponse,
                        genericGameNotFoundMessage
                    )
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

            model.initTaikai(context)
        }
    }

    LaunchedEffect(Unit) {
        gameState.value.fullScreenAdToLoad.collectLatest { fullScreenAdToLoad ->
            fullScreenAdToLoad ?: return@collectLatest

            loadFullScreenAd(context, fullScreenAdToLoad, model)
        }
    }

    LaunchedEffect(Unit) {
        gameState.value.loadNewBoredVideo.collectLatest { loadNewBoredVideo ->
            if (loadNewBoredVideo != true)
                return@collectLatest

            showBoredVideo(context, model)
        }
    }

    LaunchedEffect(Unit) {
        gameState.value.loadNewRewardVideo.collectLatest { loadNewRewardVideo ->
            if (loadNewRewardVideo != true)
                return@collectLatest

            loadRewardedAd(context, model)
        }
    }

    LaunchedEffect(Unit) {
        gameState.value.statusBarColor.collectLatest { statusBarColor ->
            statusBarColor ?: return@collectLatest

            // The broadcast is sent before the model is told the colour changed.
            sendStatusBarColorChangedBroadcast(context, statusBarColor.value.toUInt())
            model.statusBarColorChanged()
        }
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
