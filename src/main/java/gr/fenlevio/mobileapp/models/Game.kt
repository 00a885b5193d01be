/*
 * Holds one game's state as mutable fields under a fixed gameID, and its companion constants name
 * the matching keys. Lists start empty and other fields start null, except noMoreNights, which
 * starts false.
 */
package gr.fenlevio.mobileapp.models

import java.util.ArrayList

class Game(
    val gameID: String
){
    var actions: MutableList<GameAction> = ArrayList()
    var details: GameDetails? = null
    var duration: String? = null
    var players: MutableList<Player> = ArrayList()
    /**
     * Kept as a list separate from players, and nothing in this class keeps the two in step.
     */
    var playerEmails: MutableList<String> = ArrayList()
    var winnerTeam: String? = null
    var winnerEmails: MutableList<String> = ArrayList()
    var dateCreated: Long? = null
    var dateWillExpire: Long? = null
    var dateStarted: Long? = null
    var dateCompleted: Long? = null
    var gameMode: GameMode? = null
    var gameType: GameType? = null
    var gameRound: Int? = null
    var mainOrganiser: String? = null
    var nightOrganiser: String? = null
    var gamePhase: GamePhase? = null
    var noMoreNights: Boolean = false
    var nextGameID: String? = null

    /**
     * Each key string spells its property's name exactly. For example, GAME_DATE_STARTED is
     * dateStarted, so renaming a property leaves its key out of step.
     */
    companion object {
        /**
         * The collection is named newGames, not after the class.
         */
        const val COLLECTION_GAMES = "newGames"
        const val NEXT_GAME_ID = "nextGameID"
        const val GAME_ACTIONS = "actions"
        const val GAME_DETAILS = "details"
        const val GAME_DURATION = "duration"
        const val GAME_PLAYERS = "players"
        const val GAME_PLAYER_EMAILS = "playerEmails"
        const val GAME_WINNER_TEAM = "winnerTeam"
        const val GAME_WINNER_EMAILS = "winnerEmails"
        const val GAME_DATE_CREATED = "dateCreated"
        const val GAME_DATE_WILL_EXPIRE = "dateWillExpire"
        const val GAME_DATE_STARTED = "dateStarted"
        const val GAME_DATE_COMPLETED = "dateCompleted"
        const val GAME_MODE = "gameMode"
        const val GAME_TYPE = "gameType"
        const val GAME_ROUND = "gameRound"
        const val GAME_MAIN_ORGANISER = "mainOrganiser"
        const val GAME_NIGHT_ORGANISER = "nightOrganiser"
        const val GAME_PHASE = "gamePhase"
        const val GAME_NO_MORE_NIGHTS = "noMoreNights"
    }
}
