/*
 * Runs when an earlier step succeeds and ignores that step's result. It builds a write through the
 * q1_2 chain with newGames and previousGameID. The map in that write sets nextGameID to newGameId
 * and adds a STARTED_NEW_GAME action holding the player name, a timestamp and the new game ID.
 */
package gr.fenlevio.mobileapp.android.helpers

import gr.fenlevio.mobileapp.models.GameActionsEnum
import id.r_2
import auth.parcel.q1_2

internal class StartNewGameListener(
    private val previousGameID: String,
    private val playerName: String,
    private val newGameId: String,
    private val onSuccess: (() -> Unit)?,
    private val helper: FirebaseHelper,
    private val onFailure: (() -> Unit)?
) : Function1<Void?, Unit> {
    override fun invoke(result: Void?) {
        // Link the previous game to the new one and record the action
        val document =
            q1_2.w().a("newGames").d(previousGameID).d(
                hashMapOf(
                    "nextGameID" to newGameId,
                    "actions" to r_2.a(
                        hashMapOf(
                            "action" to GameActionsEnum.STARTED_NEW_GAME.action,
                            "date" to getCurrentTimestamp(),
                            "player" to playerName,
                            "gameID" to newGameId
                        )
                    )
                )
            )

        document.addOnSuccessListener { onSuccess?.invoke() }
        // The exception goes to the helper before onFailure, so it is reported even when onFailure
        // is null.
        document.addOnFailureListener { exception ->
            helper.sendNonFatalError(exception)
            onFailure?.invoke()
        }
    }
}
