/*
 * Identifies guide tooltips: one for the home profile and six for the main game.
 */
package gr.fenlevio.mobileapp.models

enum class GuideTooltip {
    HOME_PROFILE, MAIN_GAME_INSTRUCTIONS, MAIN_GAME_SHOW_CHARACTERS, MAIN_GAME_START_NEW_GAME, MAIN_GAME_ADVICE, MAIN_GAME_VOTING, MAIN_GAME_NIGHT_STORY,
}
