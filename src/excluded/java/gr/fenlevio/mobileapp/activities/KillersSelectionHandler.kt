package gr.fenlevio.mobileapp.activities

import gr.fenlevio.mobileapp.models.Game
import gr.fenlevio.mobileapp.models.Player
import gr.fenlevio.mobileapp.utilities.Utilities

import java.util.ArrayList

/**
 * Custom function ot handle the selection of the player that was killed by the Killer team
 */
internal class KillersSelectionHandler(
    private val aliveNotKillersPlayers: ArrayList<Player>,
    private val newGame: Game,
    private val activity: MainGameActivity
) : (Int) -> Unit {

    override fun invoke(position: Int) {
        // The follow-up calls all take a list, so the single victim is wrapped in one.
        val selectedPlayerToBeKilled = ArrayList<Player>()
        selectedPlayerToBeKilled.add(aliveNotKillersPlayers[position])

        // The Paid Killer check comes first, so when both he and the Doctor are alive, only the
        // Paid Killer alert is shown from here.
        when {
            // If the Paid Killer is in the game display an alert and allow him to kill someone
            Utilities.thereIsAlivePlayerInTheGameWithCharacterID(
                newGame,
                Player.Characters.PAID_KILLER.id
            ) -> {
                activity.showAlertToSelectPlayerKilledByPaidKiller(
                    newGame,
                    selectedPlayerToBeKilled
                )
            }
            // If the Doctor is in the game display an alert and allow him to save someone
            Utilities.thereIsAlivePlayerInTheGameWithCharacterID(
                newGame,
                Player.Characters.DOCTOR.id
            ) -> {
                activity.showAlertToSelectPlayerSavedByDoctor(
                    newGame,
                    selectedPlayerToBeKilled
                )
            }
            else -> {
                // With neither the Paid Killer nor the Doctor alive, the selected player is killed
                // at once with no further prompt.
                activity.killSelectedPlayers(newGame, selectedPlayerToBeKilled)
            }
        }
    }

}
