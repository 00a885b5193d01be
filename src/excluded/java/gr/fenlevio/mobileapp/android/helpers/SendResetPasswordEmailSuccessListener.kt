/*
 * Discards its result and runs the success callback passed to the constructor.
 */
package gr.fenlevio.mobileapp.android.helpers

internal class SendResetPasswordEmailSuccessListener(private val onSuccess: () -> Unit) :
    Function1<Void?, Unit> {
    override fun invoke(result: Void?) {
        onSuccess()
    }
}
