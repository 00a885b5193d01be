/*
 * Emits game_player_killed with only the killed player's character id, which is null if the player
 * has no character, and without the shared game parameters.
 */
package gr.fenlevio.mobileapp.viewModels

import androidx.lifecycle.viewModelScope
import gr.fenlevio.mobileapp.models.Player
import kotlinx.coroutines.launch

fun MainGameViewModel.sendPlayerKilledEvent(killedPlayer: Player) = viewModelScope.launch {
    _actions.emit(
        MainGameActions.SendEvent(
            eventName = "game_player_killed",
            eventParameters = hashMapOf(
                "character" to killedPlayer.character?.id,
            )
        )
    )
}
