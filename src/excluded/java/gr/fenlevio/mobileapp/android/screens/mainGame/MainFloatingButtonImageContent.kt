/*
 * Draws the floating button's image and passes everything to t2_2.a. It resolves the view model's
 * floatingButtonImageForCharacter through c0_2.m0, sizes it with c_2.e(l_2.b, 24) and tints it
 * with the shared onSecondary colour.
 */
package gr.fenlevio.mobileapp.android.screens.mainGame

import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composable

import f0.t2_2

import gr.fenlevio.mobileapp.SharedRes
import gr.fenlevio.mobileapp.android.helpers.getKmmColor
import gr.fenlevio.mobileapp.viewModels.MainGameViewModel

import app.flow.n_2
import app.flow.r_2

import codec.c0_2

import t0.l_2

internal class MainFloatingButtonImageContent(
    private val mainGameViewModel: MainGameViewModel
) : Function2<n_2?, Int, Unit> {
    @Composable
    override fun invoke(
        currentComposer: n_2?,
        changed: Int
    ) {
        // Nothing changed: skip recomposition when allowed.
        if ((changed and 0xb) == 0x2) {
            // A null or non-r_2 composer makes this cast throw before any drawing happens.
            val composer = currentComposer as r_2
            if (composer.B()) {
                composer.P()
                return
            }
        }
        t2_2.a(
            c0_2.m0(
                mainGameViewModel.floatingButtonImageForCharacter.a,
                currentComposer
            ),
            null,
            c_2.e(l_2.b, 24),
            getKmmColor(
                SharedRes.colors.onSecondary,
                currentComposer,
                8
            ),
            currentComposer,
            440,
            0
        )
    }
}
