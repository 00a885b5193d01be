/*
 * Relays a restart tap to restartGameButtonTapped on the view model supplied when this handler is
 * built.
 */
package gr.fenlevio.mobileapp.android.screens.mainGame

import gr.fenlevio.mobileapp.viewModels.MainGameViewModel

internal class DayBottomAppBarRestartGameButton(
    private val mainGameViewModel: MainGameViewModel
) : Function0<Unit> {
    override fun invoke() {
        mainGameViewModel.restartGameButtonTapped()
    }
}
