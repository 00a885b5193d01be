/*
 * Defines one action interface whose nested data classes and data objects each implement it, so a
 * receiver can branch on the concrete type with a `when` expression. Data classes carry their own
 * parameters, which are often nullable, while data objects have no payload.
 */
package gr.fenlevio.mobileapp.viewModels

import gr.fenlevio.mobileapp.models.DeathReasons
import gr.fenlevio.mobileapp.models.Game
import gr.fenlevio.mobileapp.models.GameMode
import gr.fenlevio.mobileapp.models.GameType
import gr.fenlevio.mobileapp.models.Player
import dev.icerock.moko.resources.StringResource

interface MainGameActions {
    data class KillPlayersAtNight(
        val playerWhoKills: String?,
        val game: Game?,
        val killedPlayers: List<Player>
    ) : MainGameActions

    /**
     * Carries the same fields as KillPlayersAtNight plus a required deathReason.
     */
    data class KillPlayersFromSpecialAction(
        val playerWhoKills: String?,
        val game: Game?,
        val killedPlayers: List<Player>,
        val deathReason: DeathReasons
    ) : MainGameActions

    data class FinishVoting(
        val playerWhoKills: String?,
        val game: Game?,
        val votedPlayers: List<Player>
    ) : MainGameActions

    data class CompleteGame(
        val whoCompletedTheGame: String?,
        val game: Game?,
        val winnerTeamID: String?
    ) : MainGameActions

    /**
     * As a data object this has a single instance with generated equals and toString.
     */
    data object LoadRewardedAd : MainGameActions

    data object ShowBoredVideo : MainGameActions

    data class LoadFullScreenAd(
        val adIdResource: StringResource
    ) : MainGameActions

    data class UserVoted(
        val game: Game?,
        val userName: String,
        val votedPlayerName: String?
    ) : MainGameActions

    /**
     * Unlike most actions here, both fields are non-null.
     */
    data class NextGameCreated(val nextGameID: String, val userName: String) : MainGameActions

    data object CloseScreen : MainGameActions

    data class StartGame(
        val whoStartedTheGame: String?,
        val game: Game
    ) : MainGameActions

    data class StartNewGame(
        val whoStartedNewGame: String?,
        val game: Game?,
        val gameMode: GameMode,
        val gameType: GameType?
    ) : MainGameActions

    /**
     * Parameters defaults to null, so SendEvent("name") carries no map. When a map is given, its
     * values may be null.
     */
    data class SendEvent(val eventName: String, val parameters: HashMap<String, Any?>? = null) :
        MainGameActions

    data object ShowInAppReview : MainGameActions

    data class ShareGameID(
        val gameID: String
    ) : MainGameActions

    data object OpenInstructionsScreen : MainGameActions
}
