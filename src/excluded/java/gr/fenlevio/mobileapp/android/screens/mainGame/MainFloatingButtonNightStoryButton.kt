/*
 * Relays a tap to showNightStoryButtonTapped on the view model passed in at construction.
 */
package gr.fenlevio.mobileapp.android.screens.mainGame

import gr.fenlevio.mobileapp.viewModels.MainGameViewModel

internal class MainFloatingButtonNightStoryButton(
    private val mainGameViewModel: MainGameViewModel
) : Function0<Unit> {
    override fun invoke() {
        mainGameViewModel.showNightStoryButtonTapped()
    }
}
