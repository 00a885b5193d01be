/*
 * Reports the instructions tooltip's dismissal through instructionsTooltipDismissed on the view
 * model stored at construction.
 */
package gr.fenlevio.mobileapp.android.screens.mainGame

import gr.fenlevio.mobileapp.viewModels.MainGameViewModel

internal class MainGameScreenInstructionsTooltipDismissed(
    private val mainGameViewModel: MainGameViewModel
) : Function0<Unit> {
    override fun invoke() {
        mainGameViewModel.instructionsTooltipDismissed()
    }
}
