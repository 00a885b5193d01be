/*
 * Enumerates the three main-game bottom-bar actions: new game, advice and votes.
 */
package gr.fenlevio.mobileapp.viewModels

enum class MainGameBottomBarActions {
    NEW_GAME, ADVICE, VOTES
}
