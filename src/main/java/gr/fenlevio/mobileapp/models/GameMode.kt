/*
 * Names the two game modes with their stored strings; getMode lowercases its input and returns
 * null for null or unmatched text.
 */
package gr.fenlevio.mobileapp.models

enum class GameMode(val mode: String) {
    CLASSIC("classic"),
    RANDOM("random_characters");

    companion object {
        fun getMode(mode: String?): GameMode? {
            return when (mode?.lowercase()) {
                CLASSIC.mode -> CLASSIC
                RANDOM.mode -> RANDOM
                else -> null
            }
        }
    }
}
