/*
 * Emits a game_exited event carrying the game's parameters, then CloseScreen, both in one view
 * model coroutine.
 */
package gr.fenlevio.mobileapp.viewModels

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun MainGameViewModel.exitGameAndClose() = viewModelScope.launch {
    _actions.emit(
        MainGameActions.SendEvent(
            eventName = "game_exited",
            eventParameters = eventParametersForGame()
        )
    )
    _actions.emit(MainGameActions.CloseScreen)
}
