/*
 * Ignores its result and runs the optional callback, if one was given.
 */
package gr.fenlevio.mobileapp.android.helpers

internal class KillPlayersAtNightListener(private val onSuccess: (() -> Unit)?) :
    Function1<Void?, Unit> {
    override fun invoke(result: Void?) {
        onSuccess?.invoke()
    }
}
