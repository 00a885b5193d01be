/*
 * Ignores its result and runs the success callback given at construction.
 */
package gr.fenlevio.mobileapp.android.helpers

internal class DeleteAuthUserSuccessListener(private val onSuccess: () -> Unit) :
    Function1<Void?, Unit> {
    override fun invoke(result: Void?) {
        onSuccess()
    }
}
