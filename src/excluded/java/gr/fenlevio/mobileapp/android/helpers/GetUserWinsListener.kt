/*
 * Passes snapshot.a(), converted with toInt, to onSuccess as the wins count.
 */
package gr.fenlevio.mobileapp.android.helpers

import id.d_2

internal class GetUserWinsListener(private val onSuccess: (winsCount: Int) -> Unit) :
    Function1<d_2, Unit> {
    override fun invoke(snapshot: d_2) {
        onSuccess(snapshot.a().toInt())
    }
}
