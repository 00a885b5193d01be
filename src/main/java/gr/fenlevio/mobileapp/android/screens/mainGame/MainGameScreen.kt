/*
 * Draws the main game screen in Jetpack Compose and turns the view model's state and one-shot
 * actions into UI and side effects. MainGameScreen collects every state flow from
 * MainGameViewModel, starts a Firestore listener for the current game, and passes plain values
 * down to the phase screens, bottom bar, floating button, bottom sheets and killed-players alert.
 * User taps call view model methods. The view model replies with MainGameActions, and
 * HandleMainGameActions sends those to the activity, the ad and share helpers, or the private
 * Firebase wrappers at the end of the file. HandleBottomSheet keeps the sheet's visibility and the
 * view model's bottomSheetType in step in both directions, and tooltips, banners, the default
 * avatar and the minimum player count are read from Singleton.shared().
 */
package gr.fenlevio.mobileapp.android.screens.mainGame

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.BottomAppBar
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import dev.icerock.moko.resources.compose.painterResource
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
import androidx.compose.ui.Alignment
import gr.fenlevio.mobileapp.viewModels.MainGameFloatingButtonAction
import androidx.compose.material.IconButton
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import gr.fenlevio.mobileapp.android.ui.BaseModalBottomSheetLayout
import gr.fenlevio.mobileapp.android.ui.BaseScreen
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
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.res.painterResource
import gr.fenlevio.mobileapp.R
import gr.fenlevio.mobileapp.android.helpers.fixIssueWithPadding
import gr.fenlevio.mobileapp.android.helpers.kmmColor
import gr.fenlevio.mobileapp.android.ui.PlayerAvatar
import gr.fenlevio.mobileapp.android.ui.showLoadingBackground
import de.charlex.compose.HtmlText
import gr.fenlevio.mobileapp.models.GameMode
import gr.fenlevio.mobileapp.helpers.getKmmStringResource
import gr.fenlevio.mobileapp.models.StringModel
import gr.fenlevio.mobileapp.viewModels.MainGameErrorType
import dev.icerock.moko.resources.StringResource
import com.google.firebase.firestore.ListenerRegistration
import com.skydoves.balloon.BalloonAlign
import androidx.compose.material.rememberModalBottomSheetState
import dev.icerock.moko.mvvm.flow.compose.observeAsActions
import gr.fenlevio.mobileapp.models.GamePhase
import gr.fenlevio.mobileapp.android.ui.Bottom_Banner_Ad
import gr.fenlevio.mobileapp.android.ui.loaderOnSurface

/**
 * Lists every player in killedPlayers in one alert. Each row uses the view model's avatar for that
 * player, or the shared default avatar when that is null. Dismissing and the main button both call
 * closeKilledPlayersAlert. MainGameScreen shows this alert whenever killedPlayers is not empty, so
 * the alert stays on screen until that flow emits an empty list.
 */
@Composable
fun AlertForKilledPlayers(
    model: MainGameViewModel = viewModel(),
    killedPlayers: List<Player>,
) {
    BasicAlert(
        onAlertDismissed = { model.closeKilledPlayersAlert() },
        title = getKmmString(SharedRes.strings.players_killed),
        listItems = {
            for (player in killedPlayers) {
                // Rows have no onClick and selected is false, so they are for display only. A null
                // description from the view model reaches PlayerListItem as null, and the row then
                // shows only the name line.
                PlayerListItem(
                    playerAvatarUrl = model.getKilledPlayerAvatar(player) ?: Singleton.shared().defaultAvatar,
                    playerName = model.getKilledPlayerNameAndCharacter(player),
                    playerDescription = model.getKilledPlayerDescription(player)?.toString(LocalContext.current),
                    selected = false
                )
            }
        },
        image = SharedRes.files.murder_json,
        onMainButtonClick = { model.closeKilledPlayersAlert() },
    )
}

/**
 * Draws the day bottom bar with one icon button per action that getBottomBarActions returns. The
 * tooltip argument is compared with a different GuideTooltip value for each button, so at most one
 * of these tooltips is shown at a time. rewardAdIsLoading only changes the advice button.
 */
@Composable
fun DayBottomAppBar(
    model: MainGameViewModel = viewModel(),
    tooltip: GuideTooltip? = null,
    rewardAdIsLoading: Boolean = false,
) {
    // When shouldShowBottomBar returns false, nothing is emitted, so the bottom bar slot of
    // BaseScreen stays empty.
    if (model.shouldShowBottomBar()) {
        BottomAppBar(
            backgroundColor = getKmmColor(SharedRes.colors.surface),
            contentColor = contentColorFor(getKmmColor(SharedRes.colors.onSurface)),
            content = {
                Spacer(modifier = Modifier.height(8.dp))

                for (action in model.getBottomBarActions()) {
                    // Buttons appear in the order of `model.getBottomBarActions()`. Any action
                    // without a branch here renders nothing, and a repeated action renders its
                    // button again.
                    when (action) {
                        // Each action is an icon button; a tap goes straight to the view model.
                        MainGameBottomBarActions.ADVICE -> {
                            // The advice tooltip is shown only while the guide tooltip equals
                            // MAIN_GAME_ADVICE. Its title and description come from the shared
                            // tooltip config through null-safe chains, so a missing config still
                            // reaches localized() as null. Dismissing the tooltip calls
                            // adviceTooltipDismissed.
                            SimpleTooltip(
                                context = LocalContext.current,
                                showTooltip = tooltip == GuideTooltip.MAIN_GAME_ADVICE,
                                title = Singleton.shared().tooltips?.adviceTooltip?.title.localized(),
                                description = Singleton.shared().tooltips?.adviceTooltip?.description.localized(),
                                tooltipAlignment = BalloonAlign.TOP,
                                onTooltipDismiss = {
                                    model.adviceTooltipDismissed()
                                },
                                selectedElement = {
                                    // While the reward ad loads, the button shows the loader and a
                                    // tap does nothing.
                                    if (rewardAdIsLoading) {
                                        // The empty onClick keeps the IconButton in place but
                                        // ignores taps while the ad loads. The 24dp loader matches
                                        // the icon size, so the bar layout does not shift between
                                        // the two states.
                                        IconButton(onClick = {}) {
                                            AnimatedImage(Modifier.size(24.dp), loaderOnSurface)
                                        }
                                    } else {
                                        IconButton(onClick = { model.adviceButtonTapped() }) {
                                            Icon(painterResource(R.drawable.ic_lightbulb_on_outline_white_24dp),
                                                getKmmString(SharedRes.strings.advice), modifier = Modifier.size(24.dp), tint =
                                                getKmmColor(SharedRes.colors.onSurface))
                                        }
                                    }
                                }
                            )
                        }
                        // The voting button has no loading state and is always tappable. Its
                        // tooltip is tied to MAIN_GAME_VOTING.
                        MainGameBottomBarActions.VOTES -> {
                            SimpleTooltip(
                                context = LocalContext.current,
                                showTooltip = tooltip == GuideTooltip.MAIN_GAME_VOTING,
                                title = Singleton.shared().tooltips?.votingTooltip?.title.localized(),
                                description = Singleton.shared().tooltips?.votingTooltip?.description.localized(),
                                tooltipAlignment = BalloonAlign.TOP,
                                onTooltipDismiss = {
                                    model.votingTooltipDismissed()
                                },
                                selectedElement = {
                                    IconButton(onClick = { model.voteButtonTapped() }) {
                                        Icon(painterResource(R.drawable.vote_black_24), getKmmString(SharedRes.strings.voting),
                                            modifier = Modifier.size(24.dp), tint = getKmmColor(SharedRes.colors.onSurface))
                                    }
                                }
                            )
                        }
                        // This uses the same restart icon and the same restartGameButtonTapped
                        // call as the START_NEW_GAME floating button, so both entry points lead to
                        // the same view model path.
                        MainGameBottomBarActions.NEW_GAME -> {
                            SimpleTooltip(
                                context = LocalContext.current,
                                showTooltip = tooltip == GuideTooltip.MAIN_GAME_START_NEW_GAME,
                                title = Singleton.shared().tooltips?.startNewGameTooltip?.title.localized(),
                                description = Singleton.shared().tooltips?.startNewGameTooltip?.description.localized(),
                                tooltipAlignment = BalloonAlign.TOP,
                                onTooltipDismiss = {
                                    model.startNewGameTooltipDismissed()
                                },
                                selectedElement = {
                                    IconButton(onClick = { model.restartGameButtonTapped() }) {
                                        Icon(painterResource(R.drawable.ic_restart_white_24dp), getKmmString(SharedRes.strings.new_game),
                                            modifier = Modifier.size(24.dp), tint = getKmmColor(SharedRes.colors.onSurface))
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
 * Keeps the modal sheet and the view model's bottomSheetType in step in both directions. For
 * example, when the type becomes VOTING_BOTTOMSHEET, the second effect calls show(). When the user
 * later swipes the sheet down, currentValue becomes Hidden while the type is still set, so the
 * first effect calls clearBottomSheetType. The type then becomes null, the second effect runs
 * again, finds the sheet already hidden and does nothing.
 */
@ExperimentalMaterialApi
@Composable
private fun HandleBottomSheet(model: MainGameViewModel,
                              bottomSheetState: ModalBottomSheetState,
                              bottomSheetType: MainGameBottomSheetType?) {
    // This is keyed only on currentValue, so it runs each time the sheet settles into a new value.
    // Without it, a sheet closed by a gesture would leave a stale type, and a later request for
    // the same type would not change the key and would not reopen the sheet.
    LaunchedEffect(bottomSheetState.currentValue) {
        if (bottomSheetState.currentValue == ModalBottomSheetValue.Hidden && bottomSheetType != null) {
            model.clearBottomSheetType()
        }
    }
    // show() and hide() suspend while the sheet animates. If bottomSheetType changes during the
    // animation, LaunchedEffect cancels this run and starts a new one with the new value.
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

/**
 * Turns each one-shot MainGameActions value from the view model into a side effect on the Android
 * side: closing the activity, opening instructions, loading ads, sharing, sending analytics, or
 * writing game changes through FirebaseHelper. onListenerUpdate is used only for NextGameCreated,
 * so that MainGameScreen can move its game listener.
 */
@Composable
private fun HandleMainGameActions(context: Context,
                                  model: MainGameViewModel,
                                  onListenerUpdate: (String) -> Unit) {
    // observeAsActions collects the actions flow inside composition, so each action is handled
    // once as an event and is not kept as state.
    model.actions.observeAsActions { action ->
        when (action) {
            is MainGameActions.CloseScreen -> {
                (context as? ComponentActivity)?.finish() // Close the activity from context
            }
            is MainGameActions.OpenInstructionsScreen -> {
                // PalermoHelper is created for each call, as in the share and review branches, so
                // no helper instance is kept between actions.
                PalermoHelper().openInstructionsScreen(context)
            }
            is MainGameActions.LoadRewardedAd -> {
                // Loading the rewarded ad gets the model so the ad callbacks can report their
                // result back to it.
                loadRewardedAd(context, model)
            }
            is MainGameActions.ShowBoredVideo -> {
                showBoredVideo(context, model)
            }
            is MainGameActions.LoadFullScreenAd -> {
                // The action carries a StringResource and not a ready id. loadFullScreenAd
                // resolves it against the context.
                loadFullScreenAd(context, action.adIdResource, model)
            }
            is MainGameActions.SendEvent -> {
                // Send the event to Firebase
                FirebaseHelper().sendEvent(action.eventName, action.parameters as HashMap<String, Any>?)
            }
            is MainGameActions.ShareGameID -> {
                // This shares the game id carried by the action, not the gameID state collected in
                // MainGameScreen.
                PalermoHelper().shareText(context, action.gameID)
            }
            is MainGameActions.KillPlayersAtNight -> {
                // This branch and the next four only forward the data in the action to
                // FirebaseHelper. None of them touch the model.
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
                // startGame and startNewGame also get the model, so a Firebase failure can be sent
                // back into the view model's error handling.
                startGame(action, model)
            }
            is MainGameActions.StartNewGame -> {
                startNewGame(action, model)
            }
            is MainGameActions.CompleteGame -> {
                completeGame(action)
            }
            is MainGameActions.ShowInAppReview -> {
                // The review prompt is started from the same context as the other activity-bound
                // actions.
                PalermoHelper().showInAppReview(context)
            }
            is MainGameActions.NextGameCreated -> {
                // The new game id goes to onGameChanged in MainGameScreen. That removes the
                // current listener and starts one for the next game.
                onListenerUpdate(action.nextGameID)
            }
        }
    }
}

/**
 * Fills the modal sheet with the body for the current bottomSheetType, inside a BaseBottomSheet
 * whose title comes from getBottomSheetTitle, resolved with the given context. A null title is
 * passed on as null. Dismissing the sheet clears the type, and HandleBottomSheet then hides it.
 * Every value the bodies need is passed in from MainGameScreen's collected state, except what the
 * bodies read from the model themselves.
 */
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
    BaseBottomSheet(title = model.getBottomSheetTitle()?.toString(context), onDismiss = { model.clearBottomSheetType() }) {
        when (bottomSheetType) {
            // A null type draws an empty body. After clearBottomSheetType, the sheet therefore
            // plays its hide animation with no content inside.
            null -> {}
            MainGameBottomSheetType.QR_CODE_BOTTOMSHEET -> {
                // The QR code and the text below it both come from the gameID state passed in
                // here.
                QRCodeBottomSheet(gameID = gameID)
            }
            MainGameBottomSheetType.SELECT_GAME_MODE_BOTTOMSHEET -> {
                // Choosing a game mode in this body also clears the sheet type, so the sheet
                // closes by itself after a choice.
                SelectGameModeBottomSheet(model)
            }
            MainGameBottomSheetType.SHOW_CHARACTER_DETAILS_BOTTOMSHEET -> {
                // This body reads all of its values from the model, so nothing beyond the model is
                // passed in.
                ShowCharacterDetailsBottomSheet(model)
            }
            MainGameBottomSheetType.SELECT_PLAYER_TO_KILL -> {
                // The list comes from the collected selectedPlayersForKill state, not from a model
                // getter, so the rows follow that flow.
                SelectPlayerToKillBottomSheet(model, selectedPlayersForKill)
            }
            MainGameBottomSheetType.NIGHT_STORY_BOTTOMSHEET -> {
                // All three night picks are passed every time. NightStoryBottomSheet uses only the
                // one that matches nightStoryStep to mark the selected row.
                NightStoryBottomSheet(model,
                    nightStoryStep,
                    nightStoryKilledByKillers,
                    nightStoryKilledByPaidKiller,
                    nightStorySavedByDoctor)
            }
            MainGameBottomSheetType.VOTING_BOTTOMSHEET -> {
                // Context and userName are needed to build the vote texts and to mark which player
                // this user voted for.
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
    // getFloatingButtonAction is read on every recomposition, so the button changes as soon as the
    // state behind it changes. Any value without a branch here, including null, draws no button.
    when(model.getFloatingButtonAction()) {
        // The night story button has its own guide tooltip, MAIN_GAME_NIGHT_STORY, and a tap goes
        // to showNightStoryButtonTapped.
        MainGameFloatingButtonAction.SHOW_NIGHT_STORY -> {
            SimpleTooltip(
                LocalContext.current, showTooltip = (tooltip == GuideTooltip.MAIN_GAME_NIGHT_STORY),
                title = Singleton.shared().tooltips?.nightTooltip?.title.localized(),
                description = Singleton.shared().tooltips?.nightTooltip?.description.localized(),
                tooltipAlignment = BalloonAlign.TOP,
                onTooltipDismiss = {
                    model.nightTooltipDismissed()
                },
                selectedElement = {
                    FloatingActionButton(
                        backgroundColor = getKmmColor(SharedRes.colors.secondary),
                        onClick = {
                            model.showNightStoryButtonTapped()
                        }
                    ) {
                        // The content description is null, so screen readers treat the icon as
                        // decoration. The moon icon is tinted with primary, while the other two
                        // buttons use onSecondary.
                        Icon(painterResource(R.drawable.night_moon_cloud_black_24), null, modifier =
                            Modifier.size(24.dp), tint = getKmmColor(SharedRes.colors.primary))
                    }
                }
            )
        }
        // This branch is wrapped in the MAIN_GAME_SHOW_CHARACTERS tooltip. A tap goes to
        // showCharacterDetailsButtonTapped.
        MainGameFloatingButtonAction.SHOW_CHARACTER_DETAILS -> {
            SimpleTooltip(
                LocalContext.current, showTooltip = (tooltip == GuideTooltip.MAIN_GAME_SHOW_CHARACTERS),
                title = Singleton.shared().tooltips?.showCharacterTooltip?.title.localized(),
                description = Singleton.shared().tooltips?.showCharacterTooltip?.description.localized(),
                tooltipAlignment = BalloonAlign.TOP,
                onTooltipDismiss = {
                    model.showCharacterTooltipDismissed()
                },
                selectedElement = {
                    FloatingActionButton(
                        backgroundColor = getKmmColor(SharedRes.colors.secondary),
                        onClick = {
                            model.showCharacterDetailsButtonTapped()
                        }
                    ) {
                        // The eye icon is open while the character sheet is shown.
                        Icon(painterResource(model.getFloatingButtonImageForCharacter()), null,
                            Modifier.size(24.dp), tint = getKmmColor(SharedRes.colors.onSecondary))
                    }
                }
            )
        }
        // Unlike the other two actions, START_NEW_GAME has no guide tooltip. The icon has no size
        // modifier here, so it uses the Icon default size.
        MainGameFloatingButtonAction.START_NEW_GAME -> {
            FloatingActionButton(
                backgroundColor = getKmmColor(SharedRes.colors.secondary),
                onClick = {
                    model.restartGameButtonTapped()
                }
            ) {
                Icon(painterResource(R.drawable.ic_restart_white_24dp), null, tint =
                    getKmmColor(SharedRes.colors.onSecondary))
            }
        }
        // No action means no floating button at all, not an empty or disabled one.
        null -> {
        }
        else -> {
        }
    }
}

/**
 * Builds the screen from the view model's flows and owns the Firestore game listener. Every state
 * is collected here and passed down as a plain value. Action handling and sheet syncing run as
 * their own composables before BaseScreen, and the content area puts the modal sheet over a column
 * that holds the banner ad and the phase screen.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MainGameScreen(model: MainGameViewModel = viewModel()) {
    val context = LocalContext.current
    // Each collectAsState below recomposes this function whenever its flow emits, and the new
    // value reaches the children as a parameter on that pass.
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
    val gameListener = remember { mutableStateOf<ListenerRegistration?>(null) }
    // Keyed on model only, so a later change of gameID does not rerun this effect. Switching games
    // goes through onGameChanged instead, and onDispose calls remove() on whichever listener is
    // stored last.
    DisposableEffect(model) {
        // This uses the gameID collected on this composition. getGameListener can return null, and
        // onDispose then has nothing to remove.
        gameListener.value = getGameListener(model, gameID)
        onDispose {
            gameListener.value?.remove()
        }
    }
    // Calls remove() on the current listener before storing the new one. Without this, the earlier
    // listener would drop out of gameListener and never get that call, not even on dispose.
    val onGameChanged: (String) -> Unit = { nextGameId ->
        gameListener.value?.remove()
        gameListener.value = getGameListener(model, nextGameId)
    }
    // Passing onGameChanged here is what links a NextGameCreated action to replacing the listener.
    HandleMainGameActions(context, model, onGameChanged)
    // Starting Hidden means no sheet is shown until a type is set. skipHalfExpanded makes show()
    // open the sheet fully, so the sheet is either hidden or expanded.
    val bottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    // The sheet state is created above and passed in, so the effects inside HandleBottomSheet and
    // the layout below share one state object.
    HandleBottomSheet(model, bottomSheetState, bottomSheetType)
    // The loading overlay shows while any one of three conditions holds. For example, a game has
    // arrived and showLoading is false, but firstAdWasLoaded is still false, so loading stays on
    // until the first ad result is reported.
    BaseScreen(
        title = model.getTitle(),
        baseAlert = baseAlert,
        showLoading = game == null || showLoading || !firstAdWasLoaded,
        navigationButtonClick = { model.closeIconTapped() },
        topBarActions = {
            val context = LocalContext.current
            SimpleTooltip(
                context,
                guideTooltip == GuideTooltip.MAIN_GAME_INSTRUCTIONS,
                Singleton.shared().tooltips?.instructionsTooltip?.title.localized(),
                Singleton.shared().tooltips?.instructionsTooltip?.description.localized(),
                tooltipAlignment = BalloonAlign.BOTTOM,
                onTooltipDismiss = { model.instructionsTooltipDismissed() }
            ) {
                // The surrounding tooltip shows only while guideTooltip is MAIN_GAME_INSTRUCTIONS.
                IconButton(onClick = { model.showInstructions() }) {
                    // The icon comes from the shared moko image, converted to an Android drawable
                    // id through drawableResId so the Android painterResource can load it.
                    Icon(painterResource(SharedRes.images.outline_info_black_24.drawableResId), null, modifier =
                        Modifier.size(24.dp), tint = getKmmColor(SharedRes.colors.primaryVariant))
                }
            }
        },
        bottomAppBar = { DayBottomAppBar(model, guideTooltip, rewardAdIsLoading) },
        floatingActionButton = { MainFloatingButton(model, guideTooltip) },
        content = {
            BaseModalBottomSheetLayout(
                bottomSheetState,
                {
                    // The sheet body follows bottomSheetType on every recomposition.
                    MainBottomSheetContent(
                        context,
                        model,
                        bottomSheetType,
                        game,
                        gameID,
                        userName,
                        selectedPlayersForKill,
                        nightStoryStep,
                        nightStoryKilledByKillers,
                        nightStoryKilledByPaidKiller,
                        nightStorySavedByDoctor
                    )
                },
                {
                    // Main content is the second lambda, drawn under the bottom sheet: the banner
                    // ad on top, then the screen of the current game phase.
                    Column(Modifier.fillMaxSize()) {
                        // The banner ad id is a shared string resource, and the banner sits above
                        // the phase screen in every phase.
                        Bottom_Banner_Ad(adId = getKmmString(SharedRes.strings.android_main_game_bottom_banner_id))
                        // A null game shows only the banner.
                        when (game?.gamePhase) {
                            // Only the INITIAL screen gets rewardAdIsLoading, for the loading
                            // state of its bored-video card.
                            GamePhase.INITIAL -> MainGame_InitialScreen(model, game, rewardAdIsLoading)
                            // userName is passed so the day grid can show this user's own card in
                            // bold.
                            GamePhase.DAY -> MainGame_DayScreen(model, game, userName)
                            GamePhase.NIGHT -> MainGame_NightScreen(model)
                            // The completed screen reads the winning team's image and texts from
                            // the model. It gets the game for the final player list.
                            GamePhase.COMPLETED -> MainGame_CompletionScreen(model, game)
                            else -> {}
                        }
                    }
                }
            )
            if (killedPlayers.isNotEmpty()) {
                // This alert is drawn whenever killedPlayers is not empty, whatever the phase and
                // whether or not a sheet is open.
                AlertForKilledPlayers(model, killedPlayers)
            }
        }
    )
}

/**
 * Shows the end of the game: a winning animation inside a grey circle, an optional title and
 * description, and a card that lists every player with their character image and title. Title and
 * description are left out when the model returns null for them.
 */
@Composable
fun MainGame_CompletionScreen(
    mainGameViewModel: MainGameViewModel = viewModel(),
    game: Game?,
) {
    // The context is resolved once here so the winning title and description can be turned into
    // strings.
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

        // The 8dp spacer is inside let, so it exists only when there is a title, and a missing
        // title leaves no gap.
        mainGameViewModel.getWinningTitle()?.toString(context)?.let {
            Text(
                text = it,
                color = getKmmColor(SharedRes.colors.onBackground),
                style = BaseTypography.h2,
                textAlign = TextAlign.Center,
            )

            Spacer(modifier = Modifier.height(8.dp))
        }

        // The description has no spacer after it, so the 24dp spacer below sets the gap to the
        // players card.
        mainGameViewModel.getWinningDescription()?.toString(context)?.let {
            Text(
                text = it,
                color = getKmmColor(SharedRes.colors.onBackground),
                style = BaseTypography.subtitle1,
                textAlign = TextAlign.Center,
            )
        }

        Spacer(modifier = Modifier.height(24.dp))

        CardWithButtonItems(
            Modifier.fillMaxWidth(),
            getKmmString(SharedRes.strings.players),
        ) {
            // A null game or null player list leaves the card with only its title.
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

/**
 * Lays out every player as a card in an adaptive grid, faded when dead and bold for this user.
 * With GridCells.Adaptive(100dp), a 360dp wide screen leaves 328dp after the 16dp side padding.
 * With 8dp spacing, (328 + 8) / (100 + 8) rounds down to 3 columns.
 */
@Composable
fun MainGame_DayScreen(
    mainGameViewModel: MainGameViewModel = viewModel(),
    game: Game?,
    userName: String,
) {
    LazyVerticalGrid(
        columns = GridCells.Adaptive(minSize = 100.dp),
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The item count is 0 when the game or its list is null, so the grid then draws nothing.
        val size = game?.players?.size ?: 0

        // Items are built by index into the list read at this composition.
        items(count = size) { i ->
            val player = game?.players?.get(i)

            // The player is read again per index; a null game or list gives a null player, shown
            // as not alive.
            PlayerCardItem(
                playerAvatar = mainGameViewModel.getDayPhaseAvatarForPlayer(player),
                playerName = mainGameViewModel.getPlayerNameWithYou(player).toString(LocalContext.current),
                isAlive = player?.alive == true,
                isCurrentPlayer = player?.name == userName,
            )
        }
    }
}

/**
 * Shows the waiting room before the game starts: share options, an optional remote banner, a
 * bored-video card, and the joined players padded with placeholder rows up to the minimum. Only
 * the main organiser gets the start button. Every user sees the start description from the model.
 */
@Composable
fun MainGame_InitialScreen(
    mainGameViewModel: MainGameViewModel = viewModel(),
    game: Game?,
    rewardAdIsLoading: Boolean = false
) {
    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Both share buttons only report the tap. The QR sheet or share intent then comes back
        // through bottomSheetType or a ShareGameID action.
        CardWithButtonItems(cardTitle = getKmmString(SharedRes.strings.share_id_description)) {
            CardButton(
                SharedRes.images.qr_code_black_24,
                getKmmString(SharedRes.strings.show_qr_code),
                onClick = { mainGameViewModel.showQrCodeButtonTapped() }
            )
            CardButton(
                SharedRes.images.share_black_24,
                getKmmString(SharedRes.strings.share_game_id),
                onClick = { mainGameViewModel.shareGameIDButtonTapped() }
            )
        }
        // The banner is shown only when visible is exactly true, so a missing banner config hides
        // it.
        if (Singleton.shared().banners?.mainGameBanner?.visible == true) {
            Spacer(Modifier.height(8.dp))
            BaseBanner(
                Singleton.shared().banners?.mainGameBanner?.iconUrl,
                Singleton.shared().banners?.mainGameBanner?.text?.localized()
            )
        }
        Spacer(Modifier.height(24.dp))
        // While rewardAdIsLoading is true, the card shows its loading indicator, using the same
        // flag as the advice button in the bottom bar.
        CardButton(
            SharedRes.images.outline_smart_display_black_24,
            getKmmString(SharedRes.strings.bored_waiting),
            getKmmString(SharedRes.strings.see_video_while_waiting),
            { mainGameViewModel.boredButtonTapped() },
            showLoadingIndicator = rewardAdIsLoading
        )
        Spacer(Modifier.height(24.dp))
        // The title shows the joined count. For example, three players give the players string
        // followed by " (3)", and a null game gives " (0)".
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
            // For example, a minimum of 5 with 3 joined players gives 2 placeholder rows. Once 5
            // or more have joined, no placeholder rows are drawn.
            val minPlayersNumber = Singleton.shared().minPlayersNumber
            // Empty placeholder rows until the minimum number of players has joined
            if ((game?.players?.size ?: 0) < minPlayersNumber) {
                repeat(minPlayersNumber - (game?.players?.size ?: 0)) {
                    // Placeholder rows use isLoading, so they cannot be clicked and show loading
                    // backgrounds instead of their empty strings.
                    PlayerListItem("", "", "", isLoading = true)
                }
            }
        }
        // The button is enabled by shouldEnableButtonForStartGame, so the organiser sees it even
        // while it cannot be used yet.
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
        // getStartGameDescription is resolved to text for every user, organiser or not.
        Text(
            mainGameViewModel.getStartGameDescription().toString(LocalContext.current),
            Modifier.fillMaxWidth(),
            color = getKmmColor(SharedRes.colors.onBackground),
            textAlign = TextAlign.Center,
            style = BaseTypography.caption
        )
        Spacer(Modifier.height(16.dp))
    }
}

/**
 * Shows the night phase: a fixed night-sky animation on a black circle, with the title and
 * description that the model gives for the night.
 */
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
            style = BaseTypography.h2
        )
        Spacer(Modifier.height(8.dp))
        Text(
            mainGameViewModel.getNightPhaseDescription().toString(LocalContext.current),
            color = getKmmColor(SharedRes.colors.onBackground),
            textAlign = TextAlign.Center,
            style = BaseTypography.body1
        )
        Spacer(Modifier.height(24.dp))
    }
}

/**
 * Steps through the night story in a sheet. The step picks the animation, the description and the
 * text of the next button. When the model has players for this step, each one is a selectable row
 * whose radio marks the pick stored for this step, and a tap goes to
 * playerSelectedDuringNightStory.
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
        // The animation is chosen from nightStoryStep alone.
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
            style = BaseTypography.body1
        )

        // getPlayersForNightStep is called here and again below, so both calls must return the
        // same list during one composition. A null or empty result hides the caption and the rows.
        if (model.getPlayersForNightStep()?.isNotEmpty() == true) {
            Spacer(modifier = Modifier.height(16.dp))

            Text(
                modifier = Modifier.fillMaxWidth(),
                text = SharedRes.strings.player_selection_description.getKmmString(),
                color = SharedRes.colors.onSurface.getKmmColor(),
                textAlign = TextAlign.Start,
                style = BaseTypography.caption
            )

            Spacer(modifier = Modifier.height(8.dp))

            model.getPlayersForNightStep()?.forEach { player ->
                PlayerListItem(
                    playerAvatarUrl = Singleton.shared().defaultAvatar,
                    playerName = player.name.orEmpty(),
                    selectable = true,
                    selected = when (nightStoryStep) {
                        // Matching is by name, not by identity, so the radio follows any player
                        // whose name equals the stored pick's name.
                        NightStoryStep.KillersKill -> player.name == nightStoryKilledByKillers?.name
                        NightStoryStep.PaidKillerKill -> player.name == nightStoryKilledByPaidKiller?.name
                        // Steps without a per-player pick fall to the else branch, so no row shows
                        // as selected.
                        NightStoryStep.DoctorSave -> player.name == nightStorySavedByDoctor?.name
                        else -> false
                    },
                    onClick = {
                        model.playerSelectedDuringNightStory(player)
                    }
                )
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // The text depends on the step, but the enabled state comes from nightNextButtonIsEnabled
        // without the step, so the model works it out from its own state.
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

/**
 * Draws one player card for the day grid: a rounded surface faded to 0.6 alpha when the player is
 * dead, a square avatar, and the name in bold when isCurrentPlayer is true. With the default
 * isAlive = false, a card is faded unless the caller says otherwise.
 */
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
            // aspectRatio(1f) makes the avatar square, sized from the width the grid cell gives
            // it. The crop scale fills that square.
            BaseImage(
                image = playerAvatar,
                modifier = modifier
                    .aspectRatio(1f)
                    .padding(8.dp),
                contentScale = ContentScale.Crop,
            )

            // minLines and maxLines are both 2, so every card keeps the same text height whatever
            // the name's length, and the grid rows line up.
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
                style = BaseTypography.subtitle2
            )
        }
    }
}

/**
 * Draws one generic player row used by alerts, lists and sheets: an avatar, an optional name and
 * description, and a radio icon when selectable. isLoading turns the row into a placeholder:
 * clicks are disabled, the avatar URL and texts are emptied, loading backgrounds are drawn, and
 * the radio is tinted transparent.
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
            // clickable is added even when onClick is null. Such rows still react to taps but run
            // an empty action.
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
                avatarUrl = if (isLoading) "" else playerAvatarUrl,
                size = 48.dp,
                isLoading = isLoading
            )
            Spacer(modifier = Modifier.width(12.dp))
            // width(0.dp) plus weight(1f) lets the text column take whatever width the avatar and
            // radio leave, so long text wraps and does not push the radio off the row.
            Column(modifier = Modifier.width(0.dp).weight(1f)) {
                // The name line is drawn when the name has visible text or when loading. A blank
                // name outside loading drops the line completely.
                if (!playerName.isNullOrBlank() || isLoading) {
                    Text(
                        modifier = Modifier.fillMaxWidth().showLoadingBackground(isLoading),
                        text = if (isLoading) "" else playerName ?: "",
                        color = SharedRes.colors.onSurface.kmmColor,
                        style = BaseTypography.body1.fixIssueWithPadding()
                    )
                }
                // The gap appears only between two drawn lines. For example, a name with a null
                // description gets no spacer, and a loading row always gets one.
                if (isLoading || (!playerName.isNullOrBlank() && !playerDescription.isNullOrBlank())) {
                    Spacer(modifier = Modifier.height(4.dp))
                }
                if (!playerDescription.isNullOrBlank() || isLoading) {
                    Text(
                        modifier = Modifier.fillMaxWidth().showLoadingBackground(isLoading),
                        text = if (isLoading) "" else playerDescription ?: "",
                        color = SharedRes.colors.onSurface.kmmColor,
                        style = BaseTypography.subtitle2.fixIssueWithPadding()
                    )
                }
            }
            // Even in a loading row the radio keeps its space, because only its tint changes.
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

/**
 * Shows the game id as a QR code at 200dp, with instructions above it and the id as text below.
 * The default empty id still goes to generateQRCode.
 */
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
            style = BaseTypography.body1,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The QR bitmap is built from gameID during composition.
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
            style = BaseTypography.caption,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Offers the two game modes as cards. Each card clears the sheet type before it reports the chosen
 * mode, so the sheet starts to hide whatever the view model does with the mode.
 */
@Composable
fun SelectGameModeBottomSheet(viewModel: MainGameViewModel = viewModel()) {
    CardButton(
        icon = SharedRes.images.hat_black_24,
        title = getKmmString(SharedRes.strings.classic_game),
        description = getKmmString(SharedRes.strings.classic_game_description),
        {
            viewModel.clearBottomSheetType()
            viewModel.newGameModeSelected(GameMode.CLASSIC)
        }
    )

    CardButton(
        icon = SharedRes.images.round_question_mark_black_24,
        title = getKmmString(SharedRes.strings.random_characters_game),
        description = getKmmString(SharedRes.strings.random_characters_game_description),
        {
            viewModel.clearBottomSheetType()
            viewModel.newGameModeSelected(GameMode.RANDOM)
        })
}

/**
 * Lists the given players with the default avatar. A tap goes to playerSelectedForKill for that
 * player. The rows have no radio, and a null name becomes an empty string, which hides the name
 * line.
 */
@Composable
fun SelectPlayerToKillBottomSheet(
    viewModel: MainGameViewModel = viewModel(),
    selectedPlayersForKill: List<Player>
) {
    selectedPlayersForKill.forEach { player ->
        val avatarUrl = Singleton.shared().defaultAvatar
        val name = player.name ?: ""
        PlayerListItem(
            playerAvatarUrl = avatarUrl,
            playerName = name,
            onClick = { viewModel.playerSelectedForKill(player) }
        )
    }
}

/**
 * Shows the user's character: an image, the name, an optional extra HTML description, an HTML tip,
 * and, when shouldShowSpecialAction is true, a tappable action image with optional caption text.
 * All values come from the view model.
 */
@Composable
fun ShowCharacterDetailsBottomSheet(viewModel: MainGameViewModel = viewModel()) {
    Column(modifier = Modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        BaseImage(image = viewModel.getCharacterImageUrl(), modifier = Modifier.size(200.dp))
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            viewModel.getCharacterName(),
            color = getKmmColor(SharedRes.colors.onSurface),
            textAlign = TextAlign.Center,
            style = BaseTypography.h1
        )
        // Both the 4dp spacer and the extra text are skipped when the model returns null.
        viewModel.getExtraDescriptionForCharacter()?.let {
            Spacer(modifier = Modifier.height(4.dp))
            HtmlText(
                text = it,
                color = getKmmColor(SharedRes.colors.onSurface),
                textAlign = TextAlign.Center,
                style = BaseTypography.body1
            )
        }

        Spacer(modifier = Modifier.height(24.dp))
        HtmlText(
            text = viewModel.getCharacterTip(),
            color = getKmmColor(SharedRes.colors.onSurface),
            style = BaseTypography.body2
        )

        // The action image is the tap target, and its caption below is optional.
        if (viewModel.shouldShowSpecialAction()) {
            Spacer(modifier = Modifier.height(16.dp))
            BaseImage(
                image = viewModel.getCharacterActionImageUrl(),
                modifier = Modifier.size(56.dp).clickable { viewModel.specialActionButtonTapped() })
            viewModel.getSpecialActionText()?.let {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    it,
                    color = getKmmColor(SharedRes.colors.onSurface),
                    textAlign = TextAlign.Center,
                    style = BaseTypography.caption
                )
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Lists the alive players for the vote. Each row shows the vote texts for that player and a radio
 * when this user may vote for them. The radio is checked when the player's votes contain userName.
 * The main organiser gets a finish button and the names of those who have not voted. Other users
 * see which organiser will end the vote.
 */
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
        // player.votes holds voter names. It gives both the vote text through getTextForVotes and
        // whether this user's own vote is on this player.
        model.getAlivePlayers().forEach { player ->
            PlayerListItem(
                playerAvatarUrl = Singleton.shared().defaultAvatar,
                playerName = model.getPlayerNameWithYou(player).toString(LocalContext.current),
                playerDescription = getConcatenatedString(context, model.getTextForVotes(player.votes)),
                onClick = {
                    if (model.userCanVotePlayer(player)) {
                        // userCanVotePlayer also decides whether the row shows its radio icon.
                        model.userVoted(player.name)
                    }
                },
                selectable = model.userCanVotePlayer(player),
                selected = player.votes.contains(userName)
            )
        }

        Spacer(Modifier.height(8.dp))

        // The finish button is enabled only when allPlayersHaveVoted returns true, and the list of
        // non-voters below explains why it is still disabled.
        if (model.userIsMainOrganiser()) {
            BaseButtonContained(
                modifier = Modifier.fillMaxWidth(),
                text = getKmmString(SharedRes.strings.finish_voting),
                enabled = model.allPlayersHaveVoted(),
                onClick = { model.finishVotingButtonTapped() },
            )

            // The result is passed as the format argument of players_not_voted. An empty result
            // hides the caption.
            val playersWhoDidNotVote = model.findPlayersWhoDidNotVote()
            if (playersWhoDidNotVote.isNotEmpty()) {
                Spacer(Modifier.height(4.dp))

                Text(
                    text = getKmmString(SharedRes.strings.players_not_voted, playersWhoDidNotVote),
                    modifier = Modifier.fillMaxWidth(),
                    color = getKmmColor(SharedRes.colors.onSurface).copy(alpha = 0.4f),
                    textAlign = TextAlign.Center,
                    style = BaseTypography.caption
                )
            }
        } else {
            // A null mainOrganiser is replaced with an empty string in the message.
            Text(
                text = getKmmString(SharedRes.strings.vote_player_go_out_of_game, game?.mainOrganiser ?: ""),
                modifier = Modifier.fillMaxWidth(),
                color = getKmmColor(SharedRes.colors.onSurface).copy(alpha = 0.4f),
                textAlign = TextAlign.Center,
                style = BaseTypography.caption
            )
        }

        Spacer(Modifier.height(16.dp))
    }
}

/**
 * Firebase callbacks feed updateGame or the error flow. The result is null if the listener is not
 * a ListenerRegistration.
 */
private fun getGameListener(model: MainGameViewModel, gameId: String): ListenerRegistration? {
    // A callback that reports a missing game and one that reports a listener error send different
    // error types, so the view model can tell the two apart. When the cast yields null,
    // MainGameScreen has no listener to remove on dispose or when the game changes.
    return FirebaseHelper().startListenerForGameWithID(
        gameID = gameId,
        onGameUpdated = model::updateGame,
        onError = { model.handleErrorType(MainGameErrorType.LISTENER_ERROR) },
        onGameNotFound = { model.handleErrorType(MainGameErrorType.GAME_NOT_FOUND_ERROR) }
    ) as? ListenerRegistration
}

/**
 * Loads and shows a full-screen ad whose id is resolved from the given StringResource. Success and
 * failure both call fullScreenAdLoaded, with true or false, so the model gets an answer on either
 * path. A failure is also logged as a non-fatal error.
 */
private fun loadFullScreenAd(context: Context, fullScreenAdToLoad: StringResource, model: MainGameViewModel) {
    PalermoHelper().loadNewFullScreenAd(
        context = context,
        adId = getKmmStringResource(fullScreenAdToLoad).toString(context),
        onAdShown = {
            model.fullScreenAdLoaded(true)
        },
        onAdFailure = {
            FirebaseHelper().sendNonFatalError(it)
            model.fullScreenAdLoaded(false)
        }
    )
}

/**
 * userName is the voter and votedPlayerName is the player voted for. Both are written with the
 * game carried by the action.
 */
private fun addVoteFromUser(voted: MainGameActions.UserVoted) {
    FirebaseHelper().userVoted(
        game = voted.game,
        playerName = voted.userName,
        playerNameVotedFor = voted.votedPlayerName
    )
}

/**
 * Records the completion with the player who ended the game and the winning team id from the
 * action.
 */
private fun completeGame(
    action: MainGameActions.CompleteGame
) {
    FirebaseHelper().completeGame(
        playerName = action.whoCompletedTheGame,
        game = action.game,
        winningTeam = action.winnerTeamID
    )
}

/**
 * The players voted out go to Firebase under killedPlayers, with playerWhoKills as the acting
 * player.
 */
private fun finishVoting(voting: MainGameActions.FinishVoting) {
    FirebaseHelper().finishVoting(
        playerName = voting.playerWhoKills,
        game = voting.game,
        killedPlayers = voting.votedPlayers
    )
}

/**
 * Joins the resolved texts with no separator. For example, texts "A" and "B" give "AB". An empty
 * list gives an empty string, and PlayerListItem then hides the description line.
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

/**
 * Writes the night's kills, with the acting player and the game taken from the action.
 */
private fun killPlayersAtNight(night: MainGameActions.KillPlayersAtNight) {
    FirebaseHelper().killPlayersAtNight(
        playerName = night.playerWhoKills,
        game = night.game,
        killedPlayers = night.killedPlayers
    )
}

/**
 * Like killPlayersAtNight, but it also passes the deathReason from the action.
 */
private fun killPlayersFromSpecialAction(action: MainGameActions.KillPlayersFromSpecialAction) {
    FirebaseHelper().killPlayersFromSpecialAction(
        playerName = action.playerWhoKills,
        game = action.game,
        killedPlayers = action.killedPlayers,
        deathReason = action.deathReason
    )
}

/**
 * Loads the rewarded ad behind the advice button, using the advice ad id. Load success or failure
 * goes to rewardAdLoaded, with failures also logged. The reward goes to rewardWasEarned.
 */
private fun loadRewardedAd(context: Context, model: MainGameViewModel) {
    PalermoHelper().loadRewardedAd(
        context = context,
        adId = getKmmStringResource(SharedRes.strings.android_advice_reward_ad_id).toString(context),
        onAdLoaded = {
            model.rewardAdLoaded(true)
        },
        onAdFailed = {
            FirebaseHelper().sendNonFatalError(it)
            model.rewardAdLoaded(false)
        },
        onRewardGiven = model::rewardWasEarned
    )
}

/**
 * Uses the same loader with the waiting ad id and the same rewardAdLoaded reporting, but the
 * reward callback does nothing.
 */
private fun showBoredVideo(context: Context, model: MainGameViewModel) {
    PalermoHelper().loadRewardedAd(
        context = context,
        adId = getKmmStringResource(SharedRes.strings.android_waiting_reward_ad_id).toString(context),
        onAdLoaded = {
            model.rewardAdLoaded(true)
        },
        onAdFailed = {
            FirebaseHelper().sendNonFatalError(it)
            model.rewardAdLoaded(false)
        },
        onRewardGiven = {}
    )
}

/**
 * Success does nothing here. A failure calls showErrorAlert on the model.
 */
private fun startGame(action: MainGameActions.StartGame, model: MainGameViewModel) {
    FirebaseHelper().startGame(
        playerName = action.whoStartedTheGame,
        game = action.game,
        onSuccess = {},
        onFailure = { model.showErrorAlert() }
    )
}

/**
 * gameType may be null and is passed through as null. A failure goes through the error flow as
 * START_NEW_GAME_ERROR, which shows the error alert.
 */
private fun startNewGame(action: MainGameActions.StartNewGame, model: MainGameViewModel) {
    // onNewGameCreated does nothing here. gameMode is read without a null check, while gameType
    // may be null.
    FirebaseHelper().startNewGame(
        playerName = action.whoStartedNewGame,
        game = action.game,
        gameType = action.gameType?.type,
        gameMode = action.gameMode.mode,
        onNewGameCreated = {},
        onFailure = { model.handleErrorType(MainGameErrorType.START_NEW_GAME_ERROR) }
    )
}
