/*
 * Zero-argument callback whose invoke does no work and has no effect.
 */
package gr.fenlevio.mobileapp.android.screens.mainGame

private object StartNewGameCallback : () -> Unit {
	override fun invoke() {
		Unit
	}
}
