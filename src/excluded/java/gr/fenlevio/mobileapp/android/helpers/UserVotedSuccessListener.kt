/*
 * Ignores its result and runs the optional callback, doing nothing when null.
 */
package gr.fenlevio.mobileapp.android.helpers

internal class UserVotedSuccessListener(private val onSuccess: (() -> Unit)?) :
    Function1<Void?, Unit> {
    override fun invoke(result: Void?) {
        onSuccess?.invoke()
    }
}
