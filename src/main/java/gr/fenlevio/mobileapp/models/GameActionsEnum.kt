/*
 * Lists the kinds of game event, each paired with a lowercase phrase, and getGameAction maps such
 * a phrase back to its constant.
 */
package gr.fenlevio.mobileapp.models

enum class GameActionsEnum(val action: String) {
    CREATED_GAME("created the game"),
    JOINED_GAME("joined the game"),
    STARTED_GAME("started the game"),
    DAY_PHASE("day has come"),
    VOTED("voted"),
    FINISHED_VOTING("finished voting"),
    DAY_PHASE_AGAIN("no night, day has come again"),
    NIGHT_PHASE("night has fallen"),
    CREATED_FROM_PREVIOUS_GAME("created from previous game"),
    STARTED_NEW_GAME("started a new game"),
    COMPLETED_GAME("completed the game"),
    USED_SPECIAL_ACTION("used special action"),
    COMPLETED_NIGHT_STORY("completed night story"),
    KILLED_BY_VOTING("killed by voting"),
    KILLED_BY_KILLERS("killed by night"),
    KILLED_BY_SOLDIER("killed by soldier"),
    KILLED_BY_BOMBER("killed by bomber"),
    KILLED_BY_SICK("killed by sick");

    companion object {
        fun getGameAction(type: String?): GameActionsEnum? {
            // Null or empty input gives null without searching; other input is lowercased and
            // compared exactly with each phrase, so "Voted" finds VOTED, while "voted " with a
            // trailing space gives null.
            return if (type.isNullOrEmpty()) null else entries.find { it.action == type.lowercase() }
        }
    }
}
