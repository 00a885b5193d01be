/*
 * Ignores its result and runs the optional callback, skipping it when null.
 */
package gr.fenlevio.mobileapp.android.helpers

internal class FinishVotingSuccessListener(private val onSuccess: (() -> Unit)?) :
    Function1<Void?, Unit> {
    override fun invoke(result: Void?) {
        onSuccess?.invoke()
    }
}
