/*
 * Holds a new-game screen's state (the typed name, the chosen game mode and a name error message)
 * and turns calls into one-off actions sent on a channel that the view collects. A start tap trims
 * and checks the name. If the name passes, loading is shown and a CreateNewGameAction is sent. The
 * outcome then arrives through newGameCreated or newGameCreationFailed, which hide loading and
 * send the next actions. Each send runs in its own GlobalScope coroutine, so sends from separate
 * launches have no guaranteed order.
 */
package gr.fenlevio.mobileapp.viewModels

import dev.icerock.moko.mvvm.flow.CFlow
import dev.icerock.moko.mvvm.flow.CMutableStateFlow
import dev.icerock.moko.mvvm.flow.CStateFlow
import gr.fenlevio.mobileapp.SharedRes
import gr.fenlevio.mobileapp.helpers.SettingsHelper
import gr.fenlevio.mobileapp.helpers.containsSpecialCharacters
import gr.fenlevio.mobileapp.models.GameMode
import gr.fenlevio.mobileapp.models.GameType
import gr.fenlevio.mobileapp.models.StringModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class NewGameViewModel: BaseViewModel(), NewGameIntents {
    /**
     * Default capacity is rendezvous, so each send suspends in its coroutine until a collector
     * takes the action.
     */
    private val _actions = Channel<NewGameActions>()
    private val _userName = CMutableStateFlow(MutableStateFlow(""))
    val userName: CStateFlow<String> = CStateFlow(_userName)
    /**
     * Fixed, so every create action and event carries the same type.
     */
    private val selectedGameType = GameType.SAME_ROOM_MULTIPLE_DEVICES
    private val _selectedGameMode = CMutableStateFlow(MutableStateFlow(GameMode.CLASSIC))
    val selectedGameMode: CStateFlow<GameMode> = CStateFlow(_selectedGameMode)

    /**
     * Reads the mode when called; inside a launched coroutine that is when the coroutine runs, not
     * when the tap happened.
     */
    private fun parametersForGameEvent(): HashMap<String, Any> {
        val parameters = HashMap<String, Any>()
        parameters["game_mode"] = selectedGameMode.value.mode
        parameters["game_type"] = selectedGameType.type

        return  parameters
    }

    /**
     * An empty StringModel means no error; it is cleared on every name change.
     */
    private val _errorNameString = CMutableStateFlow(MutableStateFlow(StringModel("")))
    val errorNameString: CStateFlow<StringModel> = CStateFlow(_errorNameString)


    /**
     * receiveAsFlow hands each action to only one collector, through one CFlow wrapper for the view
     * model's life.
     */
    val actions: CFlow<NewGameActions> = CFlow(_actions.receiveAsFlow())

    init {
        // Prefers the saved last game name, falling back to the stored user name; if both are null
        // the name stays empty.
        val lastGameName = SettingsHelper().lastGameName ?: SettingsHelper().userName
        lastGameName?.let { updateUserName(it) }
    }

    override fun startNewGameButtonTapped() {
        GlobalScope.launch {
            _actions.send(NewGameActions.SendEvent("new_game_button_tapped", parametersForGameEvent()))
        }

        // Written back trimmed, so "  abc " becomes "abc" both in the field and in the create
        // action.
        val name = _userName.value.trim()
        updateUserName(name)
        _errorNameString.value = StringModel("")
        // A null result means the name passed both checks.
        val errorType = shouldShowErrorWithName(name)
        if (errorType != null) {
            handleNameError(errorType)
        } else {
            createNewGame()
        }
    }

    private fun createNewGame() {
        // Loading stays on until newGameCreated or newGameCreationFailed turns it off.
        showLoading(true)
        GlobalScope.launch {
            _actions.send(NewGameActions.CreateNewGameAction(_userName.value, _selectedGameMode.value, selectedGameType))
        }
    }

    /**
     * Each case sends an error event and sets the message shown for the name; other error types
     * change nothing.
     */
    private fun handleNameError(errorType: JoinErrorType) {
        when(errorType) {
            JoinErrorType.EmptyUserName -> {
                GlobalScope.launch {
                    _actions.send(NewGameActions.SendEvent("new_game_error", parameterWithError("no_name_given")))
                }
                _errorNameString.value = StringModel(SharedRes.strings.write_your_name)
            }
            JoinErrorType.NameWithForbiddenCharacters -> {
                GlobalScope.launch {
                    _actions.send(NewGameActions.SendEvent("new_game_error", parameterWithError("name_with_forbidden_characters")))
                }
                _errorNameString.value = StringModel(SharedRes.strings.name_with_forbidden_characters_message)
            }
            else -> {}
        }
    }

    private fun parameterWithError(errorType: String): HashMap<String, Any> {
        val parameters = HashMap<String, Any>()
        parameters["error"] = errorType

        return parameters
    }

    /**
     * The blank check comes first, so "   " or null reports EmptyUserName before characters are
     * checked.
     */
    private fun shouldShowErrorWithName(name: String?): JoinErrorType? {
        if (name.isNullOrBlank()) {
            return JoinErrorType.EmptyUserName
        }

        if (name.containsSpecialCharacters()) {
            return JoinErrorType.NameWithForbiddenCharacters
        }

        return null
    }

    /**
     * Both sends share one coroutine, so the game_created event always precedes
     * GoToMainScreenAction.
     */
    override fun newGameCreated(newGameID: String) {
        showLoading(false)
        GlobalScope.launch {
            _actions.send(NewGameActions.SendEvent("game_created", parametersForGameEvent()))
            _actions.send(NewGameActions.GoToMainScreenAction(newGameID, _userName.value))
        }
    }

    override fun newGameCreationFailed() {
        showLoading(false); showErrorAlert()
        GlobalScope.launch {
            _actions.send(NewGameActions.SendEvent("new_game_error", parameterWithError("firebase_error")))
        }
    }

    override fun selectGameMode(selectedGameMode: GameMode) {
        _selectedGameMode.value = selectedGameMode
    }

    /**
     * Any edit clears a shown error, so the message disappears as soon as the name changes.
     */
    override fun updateUserName(userName: String) {
        _errorNameString.value = StringModel("")
        _userName.value = userName
    }
}
