/*
 * Builds the screen where a player enters a name, picks how to join (continue the last game, scan
 * a QR code or type a game ID) and taps continue. Screen state lives in JoinGameViewModel flows
 * that are collected here, and user input flows back through the model's update methods. The model
 * answers with JoinGameActions, which HandleJoinGameActions turns into Android work (focus
 * clearing, launching the scanner, Firebase lookups, adding the player, navigation), reporting
 * each outcome back through a model callback. The scanner's result returns through the launcher
 * built by getCameraLauncher, so that launcher is created before the action handler that launches
 * it.
 */
package gr.fenlevio.mobileapp.android.screens.joinGame

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import androidx.activity.compose.ManagedActivityResultLauncher

import gr.fenlevio.mobileapp.SharedRes
import gr.fenlevio.mobileapp.android.helpers.FirebaseHelper
import gr.fenlevio.mobileapp.android.helpers.PalermoHelper
import gr.fenlevio.mobileapp.android.helpers.getKmmString
import gr.fenlevio.mobileapp.android.screens.basicActivities.QRCodeScannerActivity
import gr.fenlevio.mobileapp.android.ui.BaseBanner
import gr.fenlevio.mobileapp.android.ui.BaseScreen
import gr.fenlevio.mobileapp.android.ui.BaseButtonContained
import gr.fenlevio.mobileapp.android.ui.CardButton
import gr.fenlevio.mobileapp.android.ui.CardWithButtonItems
import gr.fenlevio.mobileapp.android.ui.BaseTextField
import dev.icerock.moko.mvvm.flow.compose.observeAsActions
import gr.fenlevio.mobileapp.helpers.localized
import gr.fenlevio.mobileapp.helpers.toString
import gr.fenlevio.mobileapp.helpers.SettingsHelper
import gr.fenlevio.mobileapp.models.Singleton
import gr.fenlevio.mobileapp.models.StringModel
import gr.fenlevio.mobileapp.viewModels.JoinErrorType
import gr.fenlevio.mobileapp.viewModels.JoinGameActions
import gr.fenlevio.mobileapp.viewModels.JoinGameViewModel
import gr.fenlevio.mobileapp.viewModels.JoinType

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.compose.rememberLauncherForActivityResult

import kotlinx.coroutines.launch

@Preview
@Composable
fun JoinGameScreen(model: JoinGameViewModel = viewModel()) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    val coroutineScope = rememberCoroutineScope()
    val scrollState = rememberScrollState()

    // Each collectAsState subscription recomposes the screen whenever the view model publishes a
    // new value, so the fields below always show the model's current state.
    val showLoading by model.showLoading.collectAsState()
    val baseAlert by model.baseAlert.collectAsState()
    val selectedJoinType by model.selectedJoinType.collectAsState()
    val userName by model.userName.collectAsState()
    val gameID by model.gameID.collectAsState()
    val errorNameString by model.errorNameString.collectAsState()
    val errorGameIDString by model.errorGameIDString.collectAsState()

    // rememberLauncherForActivityResult keeps the same registration across recompositions; it is
    // handed to the action handler because the scan request starts there, not from a click here.
    val cameraLauncher = getCameraLauncher(model)

    // Registered on every composition of the screen, so actions the model emits while this screen
    // is shown are carried out here.
    HandleJoinGameActions(
        context = context,
        focusManager = focusManager,
        model = model,
        cameraLauncher = cameraLauncher
    )

    BaseScreen(
        title = StringModel(SharedRes.strings.join_game),
        showLoading = showLoading,
        baseAlert = baseAlert,
        adUnitId = SharedRes.strings.android_joingame_bottom_banner_id.getKmmString()
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(16.dp)
        ) {
            // The name field never edits local state; each keystroke goes to updateUserName and
            // the shown value returns through the userName flow, with the model's error value
            // turned into display text using the context.
            BaseTextField(
                value = userName,
                label = SharedRes.strings.your_name.getKmmString(),
                onTextChange = { model.updateUserName(it) },
                errorString = errorNameString.toString(context)
            )
            Spacer(modifier = Modifier.height(16.dp))

            CardWithButtonItems(
                cardTitle = SharedRes.strings.select_join_method.getKmmString()
            ) {
                // shouldShowContinueButton is a plain call, evaluated on each recomposition rather
                // than observed as state, so a change only shows after something else recomposes
                // the screen.
                if (model.shouldShowContinueButton()) {
                    // The description text is filled with the last stored game name from
                    // SettingsHelper, with a fallback when none is stored.
                    CardButton(
                        icon = SharedRes.images.round_replay_black_24,
                        title = SharedRes.strings.continue_game.getKmmString(),
                        description = SharedRes.strings.continue_game_description.getKmmString(SettingsHelper().lastGameName ?: ""),
                        onClick = { model.updateJoinType(JoinType.PreviousGame) },
                        selectable = true,
                        selected = selectedJoinType == JoinType.PreviousGame,
                        showTextField = false,
                    )
                }
                CardButton(
                    icon = SharedRes.images.qr_code_scanner_black_24,
                    title = SharedRes.strings.scan_qr_code.getKmmString(),
                    description = SharedRes.strings.scan_qr_description.getKmmString(),
                    onClick = { model.updateJoinType(JoinType.QrCode) },
                    selectable = true,
                    selected = selectedJoinType == JoinType.QrCode,
                    showTextField = false,
                )
                // The inline game ID field appears only while GameID is the selected join type;
                // its text and error come from the gameID and errorGameIDString flows.
                CardButton(
                    icon = SharedRes.images.round_edit_black_24,
                    title = SharedRes.strings.write_game_id.getKmmString(),
                    description = SharedRes.strings.join_with_game_id_description.getKmmString(),
                    onClick = { model.updateJoinType(JoinType.GameID) },
                    selectable = true,
                    selected = selectedJoinType == JoinType.GameID,
                    showTextField = selectedJoinType == JoinType.GameID,
                    onTextChange = { model.updateGameID(it) },
                    textFieldLabel = SharedRes.strings.game_id.getKmmString(),
                    textFieldValue = gameID,
                    textFieldErrorString = errorGameIDString.toString(context)
                )
            }

            // The banner shows only when visible is exactly true; a missing banners object or a
            // null flag hides it.
            if (Singleton.shared().banners?.joinGameBanner?.visible == true) {
                Spacer(modifier = Modifier.height(8.dp))
                BaseBanner(
                    iconUrl = Singleton.shared().banners?.joinGameBanner?.iconUrl,
                    text = Singleton.shared().banners?.joinGameBanner?.text?.localized()
                )
            }
            Spacer(modifier = Modifier.height(32.dp))
            BaseButtonContained(
                modifier = Modifier.fillMaxWidth(),
                text = SharedRes.strings.continue_.getKmmString(),
                onClick = {
                    model.continueButtonTapped()
                    // Scroll to the bottom of the form
                    coroutineScope.launch {
                        // Int.MAX_VALUE is clamped to the scroll state's maximum, so this lands at
                        // the bottom where any new error or banner sits; it runs in a coroutine
                        // because scrollTo suspends, and after continueButtonTapped has already
                        // been called.
                        scrollState.scrollTo(Int.MAX_VALUE)
                    }
                }
            )
        }
    }
}

/**
 * Registers a start-for-result launcher for the scanner; only an OK result carrying a "Result
 * Text" extra reaches qrCodeFlowCompleted, so a cancelled scan or a missing extra leaves the model
 * without any callback.
 */
@Composable
private fun getCameraLauncher(model: JoinGameViewModel): ManagedActivityResultLauncher<Intent, ActivityResult> {
    return rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Scanned text returned by QRCodeScannerActivity
            result.data?.getStringExtra("Result Text")?.let { gameID ->
                model.qrCodeFlowCompleted(gameID)
            }
        }
    }
}

/**
 * Maps each action the model emits to one platform call and routes every success or failure back
 * into a matching model method, keeping Firebase and navigation out of the shared view model.
 */
@Composable
private fun HandleJoinGameActions(
    context: Context,
    focusManager: FocusManager,
    model: JoinGameViewModel,
    cameraLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    model.actions.observeAsActions { action ->
        when (action) {
            JoinGameActions.ClearFocus -> {
                focusManager.clearFocus()
            }

            JoinGameActions.GoToCameraToScanQRCode -> {
                // An explicit intent for the scanner, launched through the remembered launcher so
                // the result comes back to getCameraLauncher's callback.
                val intent = Intent(context, QRCodeScannerActivity::class.java)
                cameraLauncher.launch(intent)
            }

            is JoinGameActions.SendEvent -> {
                // Analytics events are built by the model and only forwarded here with their name
                // and parameters.
                FirebaseHelper().sendEvent(action.eventName, action.parameters)
            }

            is JoinGameActions.GetPreviousGame -> {
                // The three callbacks are taken as found, not found and failed; the found callback
                // passes no game data on, since the model only needs to know whether the previous
                // game still exists.
                FirebaseHelper().getGameDocument(
                    action.gameID,
                    { model.previousGameFound() },
                    { model.previousGameNotFound() },
                    { model.joinToPreviousGameFailed() }
                )
            }

            is JoinGameActions.GetGameDocument -> {
                // Not-found and error outcomes share one model method and are told apart by
                // JoinErrorType, while a found game is handed to the model in full.
                FirebaseHelper().getGameDocument(
                    action.gameID,
                    { game -> model.gameDocumentFound(game) },
                    { model.gameDocumentRetrieveFailed(JoinErrorType.GameNotFound) },
                    { model.gameDocumentRetrieveFailed(JoinErrorType.FirebaseError) }
                )
            }

            is JoinGameActions.AddNewPlayerToGame -> {
                // On success the action's own game ID and player name are sent back, so the model
                // does not need to keep its own copy of what it asked to add.
                FirebaseHelper().addPlayerToGame(
                    gameID = action.gameID,
                    playerName = action.playerName,
                    email = action.playerEmail,
                    fcmToken = action.fcmToken,
                    onSuccess = { model.addPlayerToGameSuccess(action.gameID, action.playerName) },
                    onFailure = { model.addPlayerToGameFailed() },
                )
            }

            is JoinGameActions.GoToMainGameScreen -> {
                // Navigation uses the game ID and user name carried by the action rather than the
                // screen's current field values.
                PalermoHelper().goToMainGameActivity(context, action.gameID, action.userName, true)
            }
        }
    }
}
