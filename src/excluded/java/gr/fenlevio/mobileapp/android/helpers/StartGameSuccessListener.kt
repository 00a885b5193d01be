/*
 * Ignores its result and runs the callback passed at construction.
 */
package gr.fenlevio.mobileapp.android.helpers

internal class StartGameSuccessListener(private val onSuccess: () -> Unit) :
    Function1<Void?, Unit> {
    override fun invoke(result: Void?) {
        onSuccess()
    }
}
