/*
 * Serializable settings for one group of game sizes: extra good and bad player counts, their
 * characters, and whether crazy may be added.
 */
package gr.fenlevio.mobileapp.models

import kotlinx.serialization.Serializable

@Serializable
class PlayersPerGame {
    /**
     * Player counts this entry covers; getCharactersArrayForPlayers matches against this list.
     */
    var numberOfPlayers: List<Int>? = null
    var numberOfExtraGoodPlayers: Int? = null
    var goodCharacters: List<String>? = null
    var numberOfExtraBadPlayers: Int? = null
    var badCharacters: List<String>? = null
    var canCrazyBeAdded: Boolean? = null
}
