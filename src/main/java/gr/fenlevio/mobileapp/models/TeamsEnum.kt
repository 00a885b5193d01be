/*
 * Enumerates the good, bad and crazy teams, each with its string id.
 */
package gr.fenlevio.mobileapp.models

enum class TeamsEnum(val id: String) {

    GOOD_TEAM("good"),
    BAD_TEAM("bad"),
    CRAZY_TEAM("crazy"),

}
