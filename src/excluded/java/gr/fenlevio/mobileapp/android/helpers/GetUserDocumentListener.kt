/*
 * Converts the received snapshot to a PalermoUser with toUser and passes it to onCompletion.
 */
package gr.fenlevio.mobileapp.android.helpers

import gr.fenlevio.mobileapp.models.PalermoUser
import id.k_2

internal class GetUserDocumentListener(private val onCompletion: (user: PalermoUser) -> Unit) :
    Function1<k_2, Unit> {
    override fun invoke(snapshot: k_2) {
        val user = snapshot.toUser()
        onCompletion(user)
    }
}
