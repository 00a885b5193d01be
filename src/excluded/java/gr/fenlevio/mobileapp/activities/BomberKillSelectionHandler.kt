package gr.fenlevio.mobileapp.activities

import gr.fenlevio.mobileapp.models.Game
import gr.fenlevio.mobileapp.models.Player

import java.util.ArrayList

/**
 * Custom function ot handle the selection of the player that the bomber must be killed with
 */
internal class BomberKillSelectionHandler(
    private val newGame: Game,
    private val activity: MainGameActivity,
    private val aliveNotKillersPlayers: ArrayList<Player>
) : (Int) -> Unit {

    override fun invoke(position: Int) {
        // Finds the player whose name equals activity.name; if none matches, nothing happens and
        // no kill is made.
        newGame.players
            .firstOrNull { it.name == activity.name }
            ?.run {
                // The selected player and the matched player are passed together as the suicide
                // list.
                activity.killPlayerByBomber(
                    newGame = newGame,
                    commitedSuicide = arrayListOf(aliveNotKillersPlayers[position], this)
                )
            }
    }

}
