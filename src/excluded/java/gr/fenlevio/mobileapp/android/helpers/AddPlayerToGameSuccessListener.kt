/*
 * Adapts a no-argument callback into a one-argument function that ignores its result.
 */
package gr.fenlevio.mobileapp.android.helpers

internal class AddPlayerToGameSuccessListener(private val onSuccess: () -> Unit) :
    Function1<Void?, Unit> {
    override fun invoke(result: Void?) {
        onSuccess()
    }
}
