/*
 * Forwards a tap to showCharacterDetailsButtonTapped on the view model this handler was built
 * with, and does nothing else.
 */
package gr.fenlevio.mobileapp.android.screens.mainGame

import gr.fenlevio.mobileapp.viewModels.MainGameViewModel

internal class MainFloatingButtonCharacterDetailsButton(
    private val mainGameViewModel: MainGameViewModel
) : Function0<Unit> {
    override fun invoke() {
        mainGameViewModel.showCharacterDetailsButtonTapped()
    }
}
