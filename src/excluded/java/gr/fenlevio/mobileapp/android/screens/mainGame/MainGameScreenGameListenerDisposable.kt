/*
 * On disposal, reads the listener from its delegate and calls a() on it, skipping a null listener.
 */
package gr.fenlevio.mobileapp.android.screens.mainGame

import app.flow.f1_2
import app.flow.o0_2

import kd.w_2

class MainGameScreenGameListenerDisposable(
    private val gameListenerDelegate: f1_2
) : o0_2 {
    override fun dispose() {
        (gameListener(gameListenerDelegate) as w_2?)?.a()
    }
}
