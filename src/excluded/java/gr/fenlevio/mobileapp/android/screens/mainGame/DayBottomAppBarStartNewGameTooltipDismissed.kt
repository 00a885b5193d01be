/*
 * Hands a dismissal of the new-game tooltip to startNewGameTooltipDismissed on the stored view
 * model.
 */
package gr.fenlevio.mobileapp.android.screens.mainGame

import gr.fenlevio.mobileapp.viewModels.MainGameViewModel

internal class DayBottomAppBarStartNewGameTooltipDismissed(
    private val mainGameViewModel: MainGameViewModel
) : Function0<Unit> {
    override fun invoke() {
        mainGameViewModel.startNewGameTooltipDismissed()
    }
}
