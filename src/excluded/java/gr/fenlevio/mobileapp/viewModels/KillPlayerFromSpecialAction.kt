/*
 * When the reason is soldier, sick or bomber, emits a game_special_kill_used event tagged with the
 * death reason under "character", then always emits KillPlayersFromSpecialAction for the given
 * player.
 */
package gr.fenlevio.mobileapp.viewModels

import androidx.lifecycle.viewModelScope
import gr.fenlevio.mobileapp.models.DeathReasons
import kotlinx.coroutines.launch
import gr.fenlevio.mobileapp.models.Player

fun MainGameViewModel.killPlayerFromSpecialAction(deathReason: DeathReasons, playerToKill: Player) =
    viewModelScope.launch {
        // Any other reason takes the empty branch and sends no event.
        when (deathReason) {
            DeathReasons.KILLED_BY_SOLDIER,
            DeathReasons.KILLED_BY_SICK,
            DeathReasons.KILLED_BY_BOMBER -> _actions.emit(
                MainGameActions.SendEvent(
                    eventName = "game_special_kill_used",
                    parameters = eventParametersForGame().apply {
                        put(
                            "character",
                            deathReason.deathReason
                        )
                    }
                ))
            else -> {
            }
        }
        // Holds a one-item list with just the given player, and the killer is the current user
        // name.
        val action = MainGameActions.KillPlayersFromSpecialAction(
            playerWhoKills = _userName.value,
            game = _game.value,
            killedPlayers = arrayListOf(playerToKill),
            deathReason = deathReason
        )
        _actions.emit(action)
    }
