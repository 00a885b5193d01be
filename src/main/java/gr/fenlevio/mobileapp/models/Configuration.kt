/*
 * Holds app settings decoded from JSON. Every field is nullable, so a missing key stays null.
 * Decoding also links each character to the first team with a matching id.
 */
package gr.fenlevio.mobileapp.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

@Serializable
class Configuration {
    var banners: Banners? = null
    var homeAlert: AlertModel? = null
    var defaultAvatar: String? = null
    var gameCodeSizes: List<Int>? = null
    var minPlayers: Int? = null
    var addCrazyPossibility: Double? = null
    var teams: List<Team>? = null
    var characters: List<Character>? = null
    var playersPerGame: List<PlayersPerGame>? = null
    var advices: List<LocalizedString>? = null
    var tooltips: TooltipsModel? = null

    /**
     * Builds and returns a new instance and leaves the receiver untouched. Unknown keys are
     * skipped, and any exception is printed and yields null.
     */
    fun transformFromString(jsonString: String): Configuration? {
        return try {
            val configuration = Json { ignoreUnknownKeys = true }
                .decodeFromString<Configuration>(jsonString)
            // If teams is null or no team id matches teamId, the character's team stays null.
            configuration.characters?.forEach { character ->
                character.team = configuration.teams?.firstOrNull { it.id == character.teamId }
            }
            configuration
        } catch (e: Exception) {
            print("Error decoding configuration: ${e.message}")
            null
        }
    }

    companion object {
        const val RELEASE_CONFIGURATION_NAME = "configuration"
        const val RELEASE_MINIMUM_FETCH_INTERVAL = 43200L
        const val DEBUG_MINIMUM_FETCH_INTERVAL = 0L
    }
}
