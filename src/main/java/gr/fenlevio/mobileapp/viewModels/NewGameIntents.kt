/*
 * The calls a view makes into the new-game view model: user input, the start tap and game-creation
 * outcomes.
 */
package gr.fenlevio.mobileapp.viewModels

import gr.fenlevio.mobileapp.models.GameMode

interface NewGameIntents {
    fun startNewGameButtonTapped()
    fun newGameCreated(newGameID: String)
    fun newGameCreationFailed()
    fun selectGameMode(selectedGameMode: GameMode)
    fun updateUserName(userName: String)
}
