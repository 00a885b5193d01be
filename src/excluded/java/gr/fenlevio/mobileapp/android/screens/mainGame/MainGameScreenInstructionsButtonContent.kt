/*
 * Emits the instructions slot, giving q2_2.a a new MainGameScreenShowInstructions handler and
 * lambda 1 on each call that is not skipped.
 */
package gr.fenlevio.mobileapp.android.screens.mainGame

import androidx.compose.runtime.Composable

import f0.q2_2

import gr.fenlevio.mobileapp.viewModels.MainGameViewModel

import app.flow.n_2
import app.flow.r_2

internal class MainGameScreenInstructionsButtonContent(
    private val mainGameViewModel: MainGameViewModel
) : Function2<n_2?, Int, Unit> {
    @Composable
    override fun invoke(
        currentComposer: n_2?,
        changed: Int
    ) {
        // Nothing changed: skip recomposition when allowed.
        if ((changed and 0xb) == 0x2) {
            // A null or non-r_2 composer makes this cast throw; with changed 2 the mask test
            // passes and B() decides whether to return early.
            val composer = currentComposer as r_2
            if (composer.B()) {
                composer.P()
                return
            }
        }
        q2_2.a(
            MainGameScreenShowInstructions(mainGameViewModel),
            null,
            false,
            null,
            `ComposableSingletons$MainGameScreenKt`.INSTANCE.`getLambda_1$androidApp_release`(),
            currentComposer,
            24576,
            14
        )
    }
}
