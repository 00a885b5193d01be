/*
 * Turns a tap into a voteButtonTapped call on the view model captured at construction.
 */
package gr.fenlevio.mobileapp.android.screens.mainGame

import gr.fenlevio.mobileapp.viewModels.MainGameViewModel

internal class DayBottomAppBarVoteButton(
    private val mainGameViewModel: MainGameViewModel
) : Function0<Unit> {
    override fun invoke() {
        mainGameViewModel.voteButtonTapped()
    }
}
