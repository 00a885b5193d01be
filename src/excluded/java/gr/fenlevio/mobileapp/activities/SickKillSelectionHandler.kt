/*
 * Carries out the Sick character's bite once a player is picked: invoke turns the picked position
 * into one player from alivePlayers, builds a KILLED_BY_SICK update map for that player, reports
 * the ability use, then writes the map to the game.
 */
package gr.fenlevio.mobileapp.activities

import android.os.Bundle

import gr.fenlevio.mobileapp.models.Game
import gr.fenlevio.mobileapp.models.Player
import gr.fenlevio.mobileapp.utilities.FirebaseReporting
import gr.fenlevio.mobileapp.utilities.FirebaseUtilities

import java.util.ArrayList

/**
 * Custom function ot handle the selection of the player that has been bitten from Sick
 */
internal class SickKillSelectionHandler(
    private val alivePlayers: ArrayList<Player>,
    private val newGame: Game,
    private val activity: MainGameActivity
) : (Int) -> Unit {

    override fun invoke(position: Int) {
        // The position indexes alivePlayers directly, so that list must keep the order shown to
        // the user; a position outside it throws.
        val selectedPlayers = arrayListOf(alivePlayers[position])
        val mapForKilledPlayers =
            Game.getMapForKilledPlayers(newGame, selectedPlayers, Player.DeathReasons.KILLED_BY_SICK)

        /* Report the special ability kill usage */
        val bundle = Bundle()
        bundle.putString("character", Player.Characters.SICK.id)
        FirebaseReporting.sendEvent(
            activity,
            "game_special_kill_used",
            bundle
        )
        FirebaseUtilities.updateGame(newGame, mapForKilledPlayers)
    }

}
