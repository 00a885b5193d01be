/*
 * Launches a view model coroutine that emits a game_new_game_created event carrying the game's
 * event parameters.
 */
package gr.fenlevio.mobileapp.viewModels

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun MainGameViewModel.newGameCreatedEvent() = viewModelScope.launch {
    _actions.emit(
        MainGameActions.SendEvent(
            eventName = "game_new_game_created",
            eventParameters = eventParametersForGame()
        )
    )
}
