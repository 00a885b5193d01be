package gr.fenlevio.mobileapp.activities

import gr.fenlevio.mobileapp.models.Game
import gr.fenlevio.mobileapp.models.Player
import gr.fenlevio.mobileapp.utilities.Utilities

import java.util.ArrayList

/**
 * Custom function ot handle the selection of the player that the Doctor wants to be saved
 */
internal class DoctorSelectionHandler(
    private val killedPlayers: ArrayList<Player>,
    private val alivePlayers: ArrayList<Player>,
    private val activity: MainGameActivity,
    private val newGame: Game
) : (Int) -> Unit {

    /**
     * position indexes alivePlayers, not killedPlayers, so the Doctor may choose anyone alive.
     */
    override fun invoke(position: Int) {
        // Remove the player that was saved by the Doctor from the killed players list
        val remainingKilledPlayers = Utilities.removePlayerFromArrayIfExists(killedPlayers, alivePlayers[position])
        // If the saved player was not among the killed, the list is unchanged and everyone in it
        // dies.
        activity.killSelectedPlayers(newGame, remainingKilledPlayers)
    }

}
