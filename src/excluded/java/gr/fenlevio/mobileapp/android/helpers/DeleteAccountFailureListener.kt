/*
 * Wraps a no-argument failure callback as a function object that simply runs it.
 */
package gr.fenlevio.mobileapp.android.helpers

internal class DeleteAccountFailureListener(private val onFailure: () -> Unit) :
    Function0<Unit> {
    override fun invoke() {
        onFailure()
    }
}
