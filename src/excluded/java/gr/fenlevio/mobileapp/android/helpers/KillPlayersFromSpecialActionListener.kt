/*
 * Discards its result and runs the optional callback when it is not null.
 */
package gr.fenlevio.mobileapp.android.helpers

internal class KillPlayersFromSpecialActionListener(private val onSuccess: (() -> Unit)?) :
    Function1<Void?, Unit> {
    override fun invoke(result: Void?) {
        onSuccess?.invoke()
    }
}
