/*
 * Records one game event: the action, its time, the game, the acting player and the voted player;
 * the companion's key strings match each property's name.
 */
package gr.fenlevio.mobileapp.models

class GameAction() {
    var action: GameActionsEnum? = null
    var date: Long? = null
    var gameID: String? = null
    var player: String? = null
    var votedPlayer: String? = null

    companion object {
        const val GAME_ACTION = "action"
        const val GAME_ACTION_DATE = "date"
        const val GAME_ACTION_GAME_ID = "gameID"
        const val GAME_ACTION_PLAYER = "player"
        const val GAME_ACTION_VOTED_PLAYER = "votedPlayer"
    }
}
