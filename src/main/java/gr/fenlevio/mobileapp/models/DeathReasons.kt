/*
 * Lists the ways a player can die, each paired with its string form.
 */
package gr.fenlevio.mobileapp.models

enum class DeathReasons(val deathReason: String) {
    NIGHT_KILL("nightKill"),
    VOTING_KILL("votingKill"),
    KILLED_BY_SICK("killedBySick"),
    KILLED_BY_BOMBER("killedByBomber"),
    KILLED_BY_SOLDIER("killedBySoldier")
}
