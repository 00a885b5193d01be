/*
 * Zero-argument action that forwards each invocation to the view model's shareGameIDButtonTapped.
 */
package gr.fenlevio.mobileapp.android.screens.mainGame

import gr.fenlevio.mobileapp.viewModels.MainGameViewModel

private class ShareGameIdAction(
  private val mainGameViewModel: MainGameViewModel,
) : () -> Unit {
	override fun invoke() {
		mainGameViewModel.shareGameIDButtonTapped()
	}
}
