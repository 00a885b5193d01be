/*
 * Passes a tooltip dismissal on to the view model's adviceTooltipDismissed, using the model given
 * at construction.
 */
package gr.fenlevio.mobileapp.android.screens.mainGame

import gr.fenlevio.mobileapp.viewModels.MainGameViewModel

internal class DayBottomAppBarAdviceTooltipDismissed(
    private val mainGameViewModel: MainGameViewModel
) : Function0<Unit> {
    override fun invoke() {
        mainGameViewModel.adviceTooltipDismissed()
    }
}
