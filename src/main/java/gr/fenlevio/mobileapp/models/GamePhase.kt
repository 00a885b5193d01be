/*
 * Names the game phases with lowercase strings; getPhase matches input regardless of case and
 * returns null for null, empty or unknown text.
 */
package gr.fenlevio.mobileapp.models

enum class GamePhase(val phase: String) {
    INITIAL("initial"),
    DAY("day"),
    NIGHT("night"),
    COMPLETED("completed");

    companion object {
        fun getPhase(type: String?): GamePhase? {
            return if (type.isNullOrEmpty()) null else entries.find { it.phase == type.lowercase() }
        }
    }
}
