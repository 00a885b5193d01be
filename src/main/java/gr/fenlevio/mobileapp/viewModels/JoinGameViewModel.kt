/*
 * Drives a join-game screen by keeping the typed player name, game ID and chosen join type as
 * state flows, checking them, and handing the remote work to the platform layer as JoinGameActions
 * sent through a channel that is exposed as `actions`. The platform layer answers through the
 * callback methods, which hide the loading state and then either navigate or pass a JoinErrorType
 * to handleError. A join by code or QR goes continueButtonTapped → makeChecksAndJoinGame →
 * GetGameDocument → gameDocumentFound → handleGameDocument → joinGame → AddNewPlayerToGame →
 * addPlayerToGameSuccess → GoToMainGameScreen. handleError turns each error into an analytics
 * event plus either an inline field message or an alert.
 */
package gr.fenlevio.mobileapp.viewModels

import dev.icerock.moko.mvvm.flow.CFlow
import dev.icerock.moko.mvvm.flow.CMutableStateFlow
import dev.icerock.moko.mvvm.flow.CStateFlow
import gr.fenlevio.mobileapp.SharedRes
import gr.fenlevio.mobileapp.helpers.SettingsHelper
import gr.fenlevio.mobileapp.helpers.containsSpecialCharacters
import gr.fenlevio.mobileapp.helpers.getPlayerNameBasedOnEmail
import gr.fenlevio.mobileapp.helpers.getPlayerNameBasedOnFcmToken
import gr.fenlevio.mobileapp.helpers.playerWithNameExists
import gr.fenlevio.mobileapp.models.BaseAlert
import gr.fenlevio.mobileapp.models.Game
import gr.fenlevio.mobileapp.models.GamePhase
import gr.fenlevio.mobileapp.models.Singleton
import gr.fenlevio.mobileapp.models.StringModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class JoinGameViewModel: BaseViewModel(), JoinGameIntents {

    /**
     * Created with the default capacity, so each send suspends until a collector takes the action;
     * this is why every send runs inside a launched coroutine rather than blocking the caller.
     */
    private val _actions = Channel<JoinGameActions>()
    /**
     * Starts at QrCode, but init may replace it with PreviousGame.
     */
    private val _selectedJoinType = CMutableStateFlow(MutableStateFlow(JoinType.QrCode))
    val selectedJoinType: CStateFlow<JoinType> = CStateFlow(_selectedJoinType)
    private val _userName = CMutableStateFlow(MutableStateFlow(""))
    val userName: CStateFlow<String> = CStateFlow(_userName)
    private val _gameID = CMutableStateFlow(MutableStateFlow(""))
    val gameID: CStateFlow<String> = CStateFlow(_gameID)

    /**
     * Reset to an empty StringModel by updateUserName, so editing the name drops any earlier name
     * error.
     */
    private val _errorNameString = CMutableStateFlow(MutableStateFlow(StringModel("")))
    val errorNameString: CStateFlow<StringModel> = CStateFlow(_errorNameString)
    private val _errorGameIDString = CMutableStateFlow(MutableStateFlow(StringModel("")))
    val errorGameIDString: CStateFlow<StringModel> = CStateFlow(_errorGameIDString)

    init {
        // A name saved from the last game wins over the general saved user name; if both are null
        // the field stays "".
        val lastGameName = SettingsHelper().lastGameName ?: SettingsHelper().userName

        if (lastGameName != null) {
            updateUserName(lastGameName)
        }
        val type = if (SettingsHelper().userHasRecentGame()) JoinType.PreviousGame else JoinType.QrCode
        _selectedJoinType.value = type
    }

    /**
     * continueButtonTapped also goes through here when it stores the trimmed name, so a stale name
     * error is cleared before validation runs again.
     */
    override fun updateUserName(userName: String) {
        _userName.value = userName
        _errorNameString.value = StringModel("")
    }

    override fun updateGameID(gameID: String) {
        _gameID.value = gameID
        _errorGameIDString.value = StringModel("")
    }

    /**
     * Changing the join type empties the game ID and its error, so an ID typed for one method is
     * never reused by another.
     */
    override fun updateJoinType(joinType: JoinType) {
        _selectedJoinType.value = joinType
        updateGameID("")
        _errorGameIDString.value = StringModel("")
        GlobalScope.launch {
            _actions.send(JoinGameActions.ClearFocus)
        }
    }

    /**
     * Trimming first means validation and the later document checks see the same value, for
     * example "  Anna " becomes "Anna"; a name of only spaces becomes "" and is rejected as
     * EmptyUserName. The analytics event goes out in its own coroutine, so it is not ordered
     * against the actions the chosen flow sends.
     */
    override fun continueButtonTapped() {
        updateUserName(userName.value.trim())
        GlobalScope.launch {
            _actions.send(JoinGameActions.SendEvent("join_game_button_tapped", hashMapOf("join_type" to selectedJoinType.value.type)))
        }
        when(_selectedJoinType.value) {
            JoinType.GameID -> startWriteGameIDFlow()
            JoinType.PreviousGame -> startContinuePreviousGameFlow()
            JoinType.QrCode -> startQrCodeFlow()
        }
    }

    /**
     * Uses the same recent-game check that init uses to preselect PreviousGame.
     */
    fun shouldShowContinueButton(): Boolean {
        return SettingsHelper().userHasRecentGame()
    }

    /**
     * The scanned text is stored as the game ID first, so joinGame and the different-name alert
     * later read this value from gameID. The event and the checks run in one coroutine, so the
     * event is sent first.
     */
    override fun qrCodeFlowCompleted(gameIDFromQRCode: String) {
        updateGameID(gameIDFromQRCode)
        GlobalScope.launch {
            _actions.send(JoinGameActions.SendEvent("join_game_scan_code_completed", hashMapOf("text" to gameIDFromQRCode)))
            makeChecksAndJoinGame(gameIDFromQRCode)
        }
    }

    /**
     * Both stored values fall back to "" when nothing was saved, and are passed on unchecked.
     */
    override fun previousGameFound() {
        showLoading(false)
        val lastGameID = SettingsHelper().lastGameID ?: ""
        val lastGameName = SettingsHelper().lastGameName ?: ""
        GlobalScope.launch {
            _actions.send(JoinGameActions.GoToMainGameScreen(lastGameID, lastGameName))
        }
    }

    override fun previousGameNotFound() {
        showLoading(false)
        handleError(JoinErrorType.GameNotFound)
    }

    override fun gameDocumentRetrieveFailed(errorType: JoinErrorType) {
        showLoading(false)
        handleError(errorType)
    }

    /**
     * Uses the current name, which continueButtonTapped has already trimmed and validated.
     */
    override fun gameDocumentFound(game: Game) {
        showLoading(false)
        handleGameDocument(game, userName.value)
    }

    override fun joinToPreviousGameFailed() {
        showLoading(false)
        handleError(JoinErrorType.FirebaseError)
    }

    /**
     * Both sends share one coroutine, so the join event reaches the collector before the
     * navigation action.
     */
    override fun addPlayerToGameSuccess(gameID: String, userName: String) {
        showLoading(false)
        GlobalScope.launch {
            _actions.send(JoinGameActions.SendEvent("game_player_joined", hashMapOf("join_type" to selectedJoinType.value.type)))
            _actions.send(JoinGameActions.GoToMainGameScreen(gameID, userName))
        }
    }

    override fun addPlayerToGameFailed() {
        showLoading(false)
        handleError(JoinErrorType.ErrorJoiningGame)
    }

    /**
     * Skips name validation and goes straight to the stored game ID, or "" if none was saved; the
     * loading state stays on until one of the callbacks above turns it off.
     */
    private fun startContinuePreviousGameFlow() {
        val lastGameID = SettingsHelper().lastGameID ?: ""
        showLoading(true)
        GlobalScope.launch {
            _actions.send(JoinGameActions.GetPreviousGame(lastGameID))
        }
    }

    /**
     * One wrapper around the channel for the view model's life. With several collectors, each
     * action goes to only one of them.
     */
    val actions: CFlow<JoinGameActions> = CFlow(_actions.receiveAsFlow())

    /**
     * Only the name is checked here; the game ID is checked by makeChecksAndJoinGame and is not
     * trimmed.
     */
    private fun startWriteGameIDFlow() {
        GlobalScope.launch { _actions.send(JoinGameActions.ClearFocus) }
        val userNameError = shouldShowErrorWithName(userName.value)

        if (userNameError != null) {
            handleError(userNameError)
            return
        }

        makeChecksAndJoinGame(gameID.value)
    }

    /**
     * Unlike startWriteGameIDFlow, the name check and handleError run inside the coroutine, and
     * the camera is requested only when the name passes.
     */
    private fun startQrCodeFlow() {
        GlobalScope.launch {
            val userNameError = shouldShowErrorWithName(userName.value)

            if (userNameError != null) {
                handleError(userNameError)
                return@launch
            }

            _actions.send(JoinGameActions.GoToCameraToScanQRCode)
        }
    }

    /**
     * Only the ID's length is checked against the allowed sizes: with sizes [6], "ABC12" (length
     * 5) gives WrongGameID and "" gives EmptyGameID.
     */
    private fun makeChecksAndJoinGame(gameIDString: String) {
        val gameIDError = shouldShowErrorWithGameID(gameIDString, Singleton.shared().gameCodeSizes)

        if (gameIDError != null) {
            handleError(gameIDError)
            return
        }

        GlobalScope.launch {
            showLoading(true)
            _actions.send(JoinGameActions.GetGameDocument(gameIDString))
        }
    }

    /**
     * A player this game already knows, by email or FCM token, may only come back under the same
     * name and goes straight to the game without being added again; a new player needs a game
     * still in INITIAL phase and a name no one else in it uses.
     */
    private fun handleGameDocument(game: Game, userName: String) {
        if (playerHasPreviouslyJoined(game, SettingsHelper().userEmail, SettingsHelper().fcmToken)) {
            val error = shouldShowErrorWithPreviouslyJoinedGame(game, userName, SettingsHelper().userEmail, SettingsHelper().fcmToken)
            if (error != null) {
                handleError(error)
            } else {
                GlobalScope.launch {
                    _actions.send(JoinGameActions.GoToMainGameScreen(game.gameID, userName))
                }
            }
        } else {
            val error = shouldShowErrorWithNewGame(game, userName)
            if (error != null) {
                handleError(error)
            } else {
                // Joins with the ID held in gameID, which is the value that passed
                // makeChecksAndJoinGame, rather than game.gameID.
                joinGame(gameID.value, userName)
            }
        }
    }

    /**
     * A missing FCM token is sent as "", while a missing email is passed on as null.
     */
    private fun joinGame(gameID: String, name: String) {
        val fcmToken = SettingsHelper().fcmToken
        val tokenString = if (fcmToken != null) fcmToken else ""
        showLoading(true)
        GlobalScope.launch {
            _actions.send(JoinGameActions.AddNewPlayerToGame(gameID,
                name,
                Singleton.shared().defaultAvatar,
                SettingsHelper().userEmail,
                tokenString))
        }
    }

    // A player counts as already joined when the game knows a name for this email or FCM token
    private fun playerHasPreviouslyJoined(game: Game, email: String?, fcmToken: String?): Boolean {
        val previousUserName = game.getPlayerNameBasedOnEmail(email)
        val previousUserNameFcm = game.getPlayerNameBasedOnFcmToken(fcmToken)
        // A blank stored name counts the same as no match.
        return !previousUserName.isNullOrBlank() || !previousUserNameFcm.isNullOrBlank()
    }

    private fun shouldShowErrorWithName(playerNameString: String): JoinErrorType? {
        return if (playerNameString.isEmpty()) {
            JoinErrorType.EmptyUserName
        } else if (playerNameString.containsSpecialCharacters()) {
            JoinErrorType.NameWithForbiddenCharacters
        } else {
            null
        }
    }

    /**
     * Any ID whose length is in the list passes, whatever its characters.
     */
    private fun shouldShowErrorWithGameID(gameIDString: String, possibleCodeSizes: List<Int>): JoinErrorType? {
        return if (gameIDString.isEmpty()) {
            JoinErrorType.EmptyGameID
        } else if (!possibleCodeSizes.contains(gameIDString.length)) {
            JoinErrorType.WrongGameID
        } else {
            null
        }
    }

    /**
     * The phase is checked first, so a started game reports GameHasStarted even when the name is
     * also taken.
     */
    private fun shouldShowErrorWithNewGame(game: Game, userName: String): JoinErrorType? {
        return if (game.gamePhase != GamePhase.INITIAL) {
            JoinErrorType.GameHasStarted
        } else if (game.playerWithNameExists(userName)) {
            JoinErrorType.UserNameExists
        } else {
            null
        }
    }

    /**
     * The email match is checked before the FCM token match: if the email maps to "Nick" and the
     * typed name is "Nikos", the result is FoundDifferentUserName with previousName "Nick". It
     * returns null when each non-blank match equals the typed name.
     */
    private fun shouldShowErrorWithPreviouslyJoinedGame(game: Game, userName: String, email: String?, fcmToken: String?): JoinErrorType? {
        val previousUserName = game.getPlayerNameBasedOnEmail(email)
        if (!previousUserName.isNullOrBlank() && previousUserName != userName) {
            val errorType = JoinErrorType.FoundDifferentUserName
            // FoundDifferentUserName is a single shared value, so the name set here stays on it
            // until it is set again; showAlertForDifferentName reads it back from there.
            errorType.previousName = previousUserName
            return errorType
        }

        val previousUserNameFcm = game.getPlayerNameBasedOnFcmToken(fcmToken)
        if (!previousUserNameFcm.isNullOrBlank() && previousUserNameFcm != userName) {
            val errorType = JoinErrorType.FoundDifferentUserName
            errorType.previousName = previousUserNameFcm
            return errorType
        }

        return null
    }

    /**
     * Every branch sends a join_game_error event. Game ID errors are shown under the field only
     * when the join type is GameID and as an alert otherwise, while name errors are always shown
     * under the name field.
     */
    private fun handleError(type: JoinErrorType) {
        when(type) {
            JoinErrorType.EmptyGameID -> {
                sendErrorEvent("no_game_id_given")
                if (_selectedJoinType.value == JoinType.GameID) {
                    _errorGameIDString.value = StringModel(SharedRes.strings.empty_game_id)
                } else {
                    showAlert(BaseAlert(imageRes = SharedRes.files.error_json,
                        title = null,
                        message = StringModel(SharedRes.strings.empty_game_id),
                        onMainButtonClick = {
                            hideAlert()
                        }))
                }
            }
            JoinErrorType.EmptyUserName -> {
                sendErrorEvent("no_name_given")
                _errorNameString.value = StringModel(SharedRes.strings.write_your_name)
            }
            JoinErrorType.FirebaseError -> {
                sendErrorEvent("firebase_error")
                showErrorAlert()
            }
            JoinErrorType.GameHasStarted -> {
                sendErrorEvent("game_in_progress")
                showAlert(BaseAlert(imageRes = SharedRes.files.game_in_progress_json,
                    title = null,
                    message = StringModel(SharedRes.strings.game_with_id_in_progress_or_completed),
                    onMainButtonClick = {
                        hideAlert()
                    }))
            }
            JoinErrorType.GameNotFound -> {
                sendErrorEvent("game_not_found")
                showAlert(BaseAlert(imageRes = SharedRes.files.game_not_found_json,
                    title = null,
                    message = StringModel(SharedRes.strings.game_with_id_not_found),
                    onMainButtonClick = {
                        hideAlert()
                    }))
            }
            JoinErrorType.NameWithForbiddenCharacters -> {
                sendErrorEvent("name_with_forbidden_characters")
                _errorNameString.value = StringModel(SharedRes.strings.name_with_forbidden_characters_message)
            }
            JoinErrorType.UserNameExists -> {
                sendErrorEvent("player_with_same_name")
                _errorNameString.value = StringModel(SharedRes.strings.player_exists_in_game)
            }
            JoinErrorType.WrongGameID -> {
                sendErrorEvent("wrong_game_id")
                if (_selectedJoinType.value == JoinType.GameID) {
                    _errorGameIDString.value = StringModel(SharedRes.strings.wrong_game_id)
                } else {
                    showAlert(BaseAlert(imageRes = SharedRes.files.error_json,
                        title = null,
                        message = StringModel(SharedRes.strings.wrong_game_id),
                        onMainButtonClick = {
                            hideAlert()
                        }))
                }
            }
            // Reports the same event value as FirebaseError, so the two cannot be told apart in
            // analytics.
            JoinErrorType.ErrorJoiningGame -> {
                sendErrorEvent("firebase_error")
                showErrorAlert()
            }
            JoinErrorType.FoundDifferentUserName -> {
                sendErrorEvent("found_different_user_name")
                showAlertForDifferentName(type)
            }
        }
    }

    /**
     * Joining under the earlier name navigates to the game ID held in gameID without adding a
     * player. hideAlert runs only after the send returns, which is once a collector has taken the
     * navigation action; Cancel just closes the alert.
     */
    private fun showAlertForDifferentName(type: JoinErrorType) {
        showAlert(BaseAlert(imageRes = SharedRes.files.previous_game_found_json,
            title = StringModel(SharedRes.strings.join_as_name, listOf(JoinErrorType.FoundDifferentUserName.previousName.orEmpty())),
            message = StringModel(SharedRes.strings.join_previous_game_with_different_name),
            mainButtonText = StringModel(SharedRes.strings.join),
            secondaryButtonText = StringModel(SharedRes.strings.cancel),
            onMainButtonClick = {
                type.previousName?.let {
                    GlobalScope.launch {
                        _actions.send(JoinGameActions.GoToMainGameScreen(gameID.value, it))
                        hideAlert()
                    }
                }
            }, onSecondaryButtonClick = {
                hideAlert()
            })
        )
    }

    /**
     * Adds the current join type so errors can be split by join method.
     */
    private fun sendErrorEvent(parameterValue: String) {
        GlobalScope.launch {
            _actions.send(JoinGameActions.SendEvent("join_game_error", hashMapOf("error" to parameterValue, "join_type" to selectedJoinType.value.type)))
        }
    }
}
