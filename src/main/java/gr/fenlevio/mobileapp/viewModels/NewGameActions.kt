/*
 * The one-off actions the new-game view model emits for its view: sending a named event with
 * optional parameters, creating a game with chosen options, or opening a created game.
 */
package gr.fenlevio.mobileapp.viewModels

import gr.fenlevio.mobileapp.models.GameMode
import gr.fenlevio.mobileapp.models.GameType

sealed interface NewGameActions {
    data class SendEvent(val eventName: String, val parameters: HashMap<String, Any>? = null): NewGameActions
    data class CreateNewGameAction(val userName: String, val selectedGameMode: GameMode, val selectedGameType: GameType): NewGameActions
    data class GoToMainScreenAction(val gameID: String, val userName: String): NewGameActions
}
