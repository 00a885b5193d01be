/*
 * Builds the day bar's advice slot and picks one of two button forms by a flag fixed at
 * construction, so a changed flag needs a new instance.
 */
package gr.fenlevio.mobileapp.android.screens.mainGame

import androidx.compose.runtime.Composable

import f0.q2_2

import gr.fenlevio.mobileapp.viewModels.MainGameViewModel

import app.flow.n_2
import app.flow.r_2

internal class DayBottomAppBarAdviceContent(
    private val rewardAdIsLoading: Boolean,
    private val mainGameViewModel: MainGameViewModel
) : Function2<n_2?, Int, Unit> {
    @Composable
    override fun invoke(
        currentComposer: n_2?,
        changed: Int
    ) {
        // Nothing changed: skip recomposition when allowed.
        if ((changed and 0xb) == 0x2) {
            // Casting to non-null r_2 throws on a null composer; changed 2 passes the mask (2 and
            // 0xb = 2), while changed 3 does not.
            val composer = currentComposer as r_2
            if (composer.B()) {
                composer.P()
                return
            }
        }
        // Each branch runs in its own keyed group.
        val composer2: r_2
        // While loading, the slot gets the shared no-op DayBottomAppBarEmptyAction and lambda 3;
        // otherwise it gets a fresh DayBottomAppBarAdviceButton and lambda 4.
        if (rewardAdIsLoading) {
            composer2 = currentComposer as r_2
            composer2.U(745320579)
            q2_2.a(
                DayBottomAppBarEmptyAction,
                null,
                false,
                null,
                `ComposableSingletons$MainGameScreenKt`.INSTANCE.`getLambda_3$androidApp_release`(),
                composer2,
                24582,
                14
            )
        } else {
            composer2 = currentComposer as r_2
            composer2.U(745320972)
            q2_2.a(
                DayBottomAppBarAdviceButton(mainGameViewModel),
                null,
                false,
                null,
                `ComposableSingletons$MainGameScreenKt`.INSTANCE.`getLambda_4$androidApp_release`(),
                composer2,
                24576,
                14
            )
        }
        // Runs once after whichever branch ran, so any new branch must also open with its own
        // distinct U key.
        composer2.t(false)
    }
}
