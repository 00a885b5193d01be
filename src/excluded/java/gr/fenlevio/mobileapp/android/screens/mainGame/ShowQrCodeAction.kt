/*
 * Zero-argument action that forwards each invocation to the view model's showQrCodeButtonTapped.
 */
package gr.fenlevio.mobileapp.android.screens.mainGame

import gr.fenlevio.mobileapp.viewModels.MainGameViewModel

private class ShowQrCodeAction(
  private val mainGameViewModel: MainGameViewModel,
) : () -> Unit {
	override fun invoke() {
		mainGameViewModel.showQrCodeButtonTapped()
	}
}
