/*
 * Routes a snapshot either to onGameFound as a Game, or to an error report then onGameNotFound.
 */
package gr.fenlevio.mobileapp.android.helpers

import gr.fenlevio.mobileapp.models.Game
import id.k_2

internal class GetGameDocumentListener constructor(
    private val onGameFound: (Game) -> Unit,
    private val helper: FirebaseHelper,
    private val onGameNotFound: () -> Unit
) : Function1<k_2?, Unit> {
    override fun invoke(snapshot: k_2?) {
        // A null snapshot or a null c both count as not found.
        if (snapshot != null && snapshot.c != null) {
            val game = snapshot.toGame()
            onGameFound(game)
        } else {
            helper.sendNonFatalError(Exception("No game found!"))
            onGameNotFound()
        }
    }
}
