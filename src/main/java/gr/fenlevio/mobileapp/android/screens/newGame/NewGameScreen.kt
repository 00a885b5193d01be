/*
 * Renders the new-game form: a name field, a choice between two game modes, an optional remotely
 * configured banner and a start button. Every displayed value comes from NewGameViewModel's state
 * flows, and every user input goes back to the view model, which does the validation and emits
 * actions. HandleNewGameActions consumes those actions: it sends analytics events, asks
 * FirebaseHelper to create the game, and opens the game activity when a GoToMainScreenAction
 * arrives. Creation is a loop: tap, then view model, then CreateNewGameAction, then FirebaseHelper
 * callback, then view model again.
 */
package gr.fenlevio.mobileapp.android.screens.newGame

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import dev.icerock.moko.mvvm.flow.compose.observeAsActions
import gr.fenlevio.mobileapp.SharedRes
import gr.fenlevio.mobileapp.android.helpers.FirebaseHelper
import gr.fenlevio.mobileapp.android.helpers.PalermoHelper
import gr.fenlevio.mobileapp.android.helpers.getKmmColor
import gr.fenlevio.mobileapp.android.helpers.getKmmString
import gr.fenlevio.mobileapp.android.ui.BaseBanner
import gr.fenlevio.mobileapp.android.ui.BaseScreen
import gr.fenlevio.mobileapp.android.ui.BaseButtonContained
import gr.fenlevio.mobileapp.android.ui.CardButton
import gr.fenlevio.mobileapp.android.ui.CardWithButtonItems
import gr.fenlevio.mobileapp.android.ui.BaseTextField
import gr.fenlevio.mobileapp.android.ui.BaseTypography
import gr.fenlevio.mobileapp.helpers.localized
import gr.fenlevio.mobileapp.helpers.toString
import gr.fenlevio.mobileapp.helpers.SettingsHelper
import gr.fenlevio.mobileapp.models.GameMode
import gr.fenlevio.mobileapp.models.Singleton
import gr.fenlevio.mobileapp.models.StringModel
import gr.fenlevio.mobileapp.viewModels.NewGameActions
import gr.fenlevio.mobileapp.viewModels.NewGameViewModel
import kotlinx.coroutines.launch

/**
 * The default view model comes from viewModel(), so it is scoped to the hosting
 * ViewModelStoreOwner and keeps its state across recompositions.
 */
@Composable
@Preview
fun NewGameScreen(newGameViewModel: NewGameViewModel = viewModel()) {

    // The focus manager is used to drop focus from the name field before a mode is picked or the
    // game is started, which also hides the soft keyboard.
    val focusManager = LocalFocusManager.current

    // animateScrollTo is a suspend function, so the click handler needs a scope tied to this
    // composition to run it.
    val coroutineScope = rememberCoroutineScope()
    // The same scroll state drives the Column's verticalScroll and the scroll-to-top after the
    // start button is tapped.
    val scrollState = rememberScrollState()
    val context = LocalContext.current

    // Each collectAsState subscription recomposes the screen when its flow emits, so these values
    // always reflect the view model's latest state.
    val userName = newGameViewModel.userName.collectAsState()
    val selectedGameMode = newGameViewModel.selectedGameMode.collectAsState()
    val errorNameString = newGameViewModel.errorNameString.collectAsState()
    val showLoading = newGameViewModel.showLoading.collectAsState()
    val baseAlert = newGameViewModel.baseAlert.collectAsState()

    // This runs on every composition so that view-model actions are collected while the screen is
    // shown; it needs the context to launch the game activity.
    HandleNewGameActions(context = context, newGameViewModel = newGameViewModel)

    // The loading flag and alert are passed straight from the view model, so the view model alone
    // controls overlays and dialogs.
    BaseScreen(title = StringModel(SharedRes.strings.new_game),
        showLoading = showLoading.value,
        baseAlert = baseAlert.value,
        adUnitId = getKmmString(id = SharedRes.strings.android_newgame_bottom_banner_id)) {

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(16.dp)
        ) {

            // This is a controlled field: each keystroke goes to updateUserName, and the text
            // shown is whatever the flow sends back. The error model needs the context to resolve
            // into display text.
            BaseTextField(
                minLines = 1,
                value = userName.value,
                label = getKmmString(id = SharedRes.strings.your_name),
                onTextChange = {
                    newGameViewModel.updateUserName(it)
                },
                errorString = errorNameString.value.toString(context)
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Each card's selected flag compares against the single selectedGameMode value, so
            // picking one mode deselects the other.
            CardWithButtonItems(
                cardTitle = getKmmString(id = SharedRes.strings.characters_selection),
                buttonItems = {
                    CardButton(
                        icon = SharedRes.images.hat_black_24,
                        title = getKmmString(id = SharedRes.strings.classic_game),
                        description = getKmmString(id = SharedRes.strings.classic_game_description),
                        onClick = {
                            focusManager.clearFocus()
                            newGameViewModel.selectGameMode(GameMode.CLASSIC)
                        },
                        selectable = true,
                        selected = selectedGameMode.value == GameMode.CLASSIC
                    )

                    CardButton(
                        icon = SharedRes.images.round_question_mark_black_24,
                        title = getKmmString(id = SharedRes.strings.random_characters_game),
                        description = getKmmString(id = SharedRes.strings.random_characters_game_description),
                        onClick = {
                            focusManager.clearFocus()
                            newGameViewModel.selectGameMode(GameMode.RANDOM)
                        },
                        selectable = true,
                        selected = selectedGameMode.value == GameMode.RANDOM
                    )
                }
            )

            // Banners
            if (Singleton.shared().banners?.newGameBanner?.visible == true) {
                // This is reached only when visible is exactly true, so a missing banners object,
                // banner or flag hides the block. The icon URL and localized text may still be
                // null here and are passed as they are.
                Spacer(modifier = Modifier.height(8.dp))
                BaseBanner(
                    Singleton.shared().banners?.newGameBanner?.iconUrl,
                    Singleton.shared().banners?.newGameBanner?.text?.localized()
                )
            }
            // End banners

            Spacer(modifier = Modifier.height(32.dp))

            BaseButtonContained(
                modifier = Modifier.fillMaxWidth(),
                text = getKmmString(id = SharedRes.strings.start_game)
            ) {
                // Focus is cleared before the tap is reported so the keyboard is closed when
                // loading or errors appear.
                focusManager.clearFocus()
                newGameViewModel.startNewGameButtonTapped()
                // Scrolling back to the top brings the name field, where any name error is shown,
                // into view.
                coroutineScope.launch {
                    scrollState.animateScrollTo(0)
                }
            }

            Spacer(modifier = Modifier.height(8.dp))

            Text(modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp),
                text = getKmmString(id = SharedRes.strings.new_game_caption),
                color = getKmmColor(id = SharedRes.colors.onBackground),
                textAlign = TextAlign.Center,
                style = BaseTypography.caption
            )
        }
    }
}

@Composable
private fun HandleNewGameActions(context: Context, newGameViewModel: NewGameViewModel) {

    // Actions are one-shot events, unlike state, so each one is handled here exactly as emitted.
    newGameViewModel.actions.observeAsActions { action ->
        when (action) {
            is NewGameActions.SendEvent -> {
                // The event name and parameters are forwarded to analytics unchanged.
                FirebaseHelper().sendEvent(action.eventName, action.parameters)
            }
            is NewGameActions.CreateNewGameAction -> {
                // Email and FCM token are read from SettingsHelper at the moment of creation, not
                // from the view model. The success callback hands the new game ID to
                // newGameCreated, and the failure callback calls newGameCreationFailed, so the
                // view model decides what follows.
                FirebaseHelper().createNewGame(
                    organiserName = action.userName,
                    email = SettingsHelper().userEmail,
                    fcmToken = SettingsHelper().fcmToken,
                    gameType = action.selectedGameType.type,
                    gameMode = action.selectedGameMode.mode,
                    onGameCreated = { newGameID ->
                        newGameViewModel.newGameCreated(newGameID)
                    }, onGameFailed = {
                        newGameViewModel.newGameCreationFailed()
                    }
                )
            }
            is NewGameActions.GoToMainScreenAction -> {
                // This screen closes as it opens the game; the ID comes from the action,
                // not from local state.
                PalermoHelper().goToMainGameActivity(
                    context = context,
                    gameId = action.gameID,
                    gameName = action.userName,
                    shouldFinishActivity = true
                )
            }
        }
    }

}
