/*
 * Passes snapshot.a(), converted with toInt, to onSuccess as the games count.
 */
package gr.fenlevio.mobileapp.android.helpers

import id.d_2

internal class GetUserGamesListener(private val onSuccess: (gamesCount: Int) -> Unit) :
    Function1<d_2, Unit> {
    override fun invoke(snapshot: d_2) {
        onSuccess(snapshot.a().toInt())
    }
}
