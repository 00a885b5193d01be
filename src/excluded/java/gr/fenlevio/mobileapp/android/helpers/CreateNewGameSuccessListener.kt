/*
 * Ignores its result and hands onGameCreated the game ID captured at construction.
 */
package gr.fenlevio.mobileapp.android.helpers

internal class CreateNewGameSuccessListener(private val onGameCreated: (gameID: String) -> Unit, private val newGameId: String) :
    Function1<Void?, Unit> {
    override fun invoke(result: Void?) {
        onGameCreated(newGameId)
    }
}
