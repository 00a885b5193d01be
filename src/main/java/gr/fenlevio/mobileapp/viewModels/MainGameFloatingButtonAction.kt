/*
 * Enumerates the three actions a main-game floating button can trigger.
 */
package gr.fenlevio.mobileapp.viewModels

enum class MainGameFloatingButtonAction {
    SHOW_CHARACTER_DETAILS, SHOW_NIGHT_STORY, START_NEW_GAME
}
