/*
 * Sends a voting tooltip dismissal to votingTooltipDismissed on the view model held from
 * construction.
 */
package gr.fenlevio.mobileapp.android.screens.mainGame

import gr.fenlevio.mobileapp.viewModels.MainGameViewModel

internal class DayBottomAppBarVotingTooltipDismissed(
    private val mainGameViewModel: MainGameViewModel
) : Function0<Unit> {
    override fun invoke() {
        mainGameViewModel.votingTooltipDismissed()
    }
}
