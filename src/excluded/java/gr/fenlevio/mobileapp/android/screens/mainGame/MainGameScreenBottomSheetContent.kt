/*
 * Fills the main game screen's bottom sheet by calling MainBottomSheetContent with the context,
 * the view model and nine values taken from i3_2 delegates. It holds the delegates rather than
 * their values and passes each through its matching reader inside invoke, so the reads happen on
 * each call and not when this object is built.
 */
package gr.fenlevio.mobileapp.android.screens.mainGame

import android.content.Context

import androidx.compose.runtime.Composable

import gr.fenlevio.mobileapp.viewModels.MainGameViewModel

import app.flow.i3_2
import app.flow.n_2
import app.flow.r_2

import y.w_2

internal class MainGameScreenBottomSheetContent(
    private val context: Context,
    private val mainGameViewModel: MainGameViewModel,
    private val bottomSheetTypeDelegate: i3_2,
    private val gameDelegate: i3_2,
    private val gameIdDelegate: i3_2,
    private val userNameDelegate: i3_2,
    private val selectedPlayersForKillDelegate: i3_2,
    private val nightStoryStepDelegate: i3_2,
    private val nightStoryKilledByKillersDelegate: i3_2,
    private val nightStoryKilledByPaidKillerDelegate: i3_2,
    private val nightStorySavedByDoctorDelegate: i3_2
) : Function3<w_2, n_2?, Int, Unit> {
    @Composable
    override fun invoke(
        bottomSheetScope: w_2,
        currentComposer: n_2?,
        changed: Int
    ) {
        // Nothing changed: skip recomposition when allowed.
        if ((changed and 0x51) == 0x10) {
            val composer = currentComposer as r_2
            if (composer.B()) {
                composer.P()
                return
            }
        }
        // bottomSheetScope is unused here. The delegates must stay paired with the right readers,
        // because all nine share the type i3_2 and a swap would still compile.
        MainBottomSheetContent(
            context,
            mainGameViewModel,
            bottomSheetType(bottomSheetTypeDelegate),
            game(gameDelegate),
            gameId(gameIdDelegate),
            userName(userNameDelegate),
            selectedPlayersForKill(selectedPlayersForKillDelegate),
            nightStoryStep(nightStoryStepDelegate),
            nightStoryKilledByKillers(nightStoryKilledByKillersDelegate),
            nightStoryKilledByPaidKiller(nightStoryKilledByPaidKillerDelegate),
            nightStorySavedByDoctor(nightStorySavedByDoctorDelegate),
            currentComposer,
            1210060872,
            8,
            0
        )
    }
}
