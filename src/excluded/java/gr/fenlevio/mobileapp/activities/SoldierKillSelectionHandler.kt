/*
 * Carries out the Soldier's kill once a player is picked: invoke turns the chosen position into a
 * single player from alivePlayers, builds a KILLED_BY_SOLDIER update map, reports the special
 * kill, and only then writes the map to the game.
 */
package gr.fenlevio.mobileapp.activities

import android.os.Bundle

import gr.fenlevio.mobileapp.models.Game
import gr.fenlevio.mobileapp.models.Player
import gr.fenlevio.mobileapp.utilities.FirebaseReporting
import gr.fenlevio.mobileapp.utilities.FirebaseUtilities

import java.util.ArrayList

/**
 * Custom function ot handle the selection of the player that has been killed from Soldier
 */
internal class SoldierKillSelectionHandler(
    private val alivePlayers: ArrayList<Player>,
    private val newGame: Game,
    private val activity: MainGameActivity
) : (Int) -> Unit {

    override fun invoke(position: Int) {
        // Only the one selected player is wrapped in a list, so the position must fall inside
        // alivePlayers in the order the user saw.
        val selectedPlayers = arrayListOf(alivePlayers[position])
        val mapForKilledPlayers =
            Game.getMapForKilledPlayers(newGame, selectedPlayers, Player.DeathReasons.KILLED_BY_SOLDIER)

        /* Report the special ability kill usage */
        val bundle = Bundle()
        bundle.putString("character", Player.Characters.SOLDIER.id)
        FirebaseReporting.sendEvent(
            activity,
            "game_special_kill_used",
            bundle
        )
        FirebaseUtilities.updateGame(newGame, mapForKilledPlayers)
    }

}
