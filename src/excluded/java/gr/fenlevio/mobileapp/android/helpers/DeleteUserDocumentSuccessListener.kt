/*
 * Discards the result it is invoked with and runs the success callback.
 */
package gr.fenlevio.mobileapp.android.helpers

internal class DeleteUserDocumentSuccessListener(private val onSuccess: () -> Unit) :
    Function1<Void?, Unit> {
    override fun invoke(result: Void?) {
        onSuccess()
    }
}
