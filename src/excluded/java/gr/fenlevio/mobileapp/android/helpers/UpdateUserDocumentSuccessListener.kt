/*
 * Ignores its result and invokes the success callback it holds.
 */
package gr.fenlevio.mobileapp.android.helpers

internal class UpdateUserDocumentSuccessListener(private val onSuccess: () -> Unit) :
    Function1<Void?, Unit> {
    override fun invoke(result: Void?) {
        onSuccess()
    }
}
