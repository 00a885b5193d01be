/*
 * Emits the day bar's vote slot; unless the early exit fires, it passes a fresh
 * DayBottomAppBarVoteButton and lambda 5 to q2_2.a.
 */
package gr.fenlevio.mobileapp.android.screens.mainGame

import androidx.compose.runtime.Composable

import f0.q2_2

import gr.fenlevio.mobileapp.viewModels.MainGameViewModel

import app.flow.n_2
import app.flow.r_2

internal class DayBottomAppBarVoteContent(
    private val mainGameViewModel: MainGameViewModel
) : Function2<n_2?, Int, Unit> {
    @Composable
    override fun invoke(
        currentComposer: n_2?,
        changed: Int
    ) {
        // Nothing changed: skip recomposition when allowed.
        if ((changed and 0xb) == 0x2) {
            // With changed 10, the mask gives 10 and 0xb = 10, not 2, so no skip is tried and the
            // button is built again.
            val composer = currentComposer as r_2
            if (composer.B()) {
                composer.P()
                return
            }
        }
        q2_2.a(
            DayBottomAppBarVoteButton(mainGameViewModel),
            null,
            false,
            null,
            `ComposableSingletons$MainGameScreenKt`.INSTANCE.`getLambda_5$androidApp_release`(),
            currentComposer,
            24576,
            14
        )
    }
}
