/*
 * Enumerates five main-game failure kinds, from bad initial data to a missing game.
 */
package gr.fenlevio.mobileapp.viewModels

enum class MainGameErrorType {
    WRONG_INITIAL_DATA, LISTENER_ERROR, LOAD_AD_ERROR, START_NEW_GAME_ERROR, GAME_NOT_FOUND_ERROR
}
