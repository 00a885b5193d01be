package gr.fenlevio.mobileapp.activities

import gr.fenlevio.mobileapp.models.Game
import gr.fenlevio.mobileapp.models.Player
import gr.fenlevio.mobileapp.utilities.Utilities

import java.util.ArrayList

/**
 * Custom function ot handle the selection of the player that the Paid Killer wants to be killed
 */
internal class PaidKillerSelectionHandler(
    private val killedPlayers: ArrayList<Player>,
    private val aliveNotKillersPlayers: ArrayList<Player>,
    private val newGame: Game,
    private val activity: MainGameActivity
) : (Int) -> Unit {

    /**
     * The Paid Killer's target is added only if it is not already listed, so picking the Killers'
     * victim again leaves one entry.
     */
    override fun invoke(position: Int) {
        // Add the selected player from the Paid Killer to the killed players
        if (!Utilities.arrayContainsThePlayer(killedPlayers, aliveNotKillersPlayers[position]))
            // This adds to the list passed in, so whoever holds that list sees the new victim.
            killedPlayers.add(aliveNotKillersPlayers[position])
        // If the Doctor is in the game display an alert and allow him to save someone, otherwise continue the process
        when {
            // The Doctor acts after the Paid Killer's pick is added, so either victim can be
            // saved.
            Utilities.thereIsAlivePlayerInTheGameWithCharacterID(newGame, Player.Characters.DOCTOR.id) -> {
                activity.showAlertToSelectPlayerSavedByDoctor(newGame, killedPlayers)
            }
            else -> {
                activity.killSelectedPlayers(newGame, killedPlayers)
            }
        }
    }

}
