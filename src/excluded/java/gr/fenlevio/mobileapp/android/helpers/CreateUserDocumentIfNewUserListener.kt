/*
 * Passes the PalermoUser it receives, unchanged, to the success callback given at construction.
 */
package gr.fenlevio.mobileapp.android.helpers

import gr.fenlevio.mobileapp.models.PalermoUser

internal class CreateUserDocumentIfNewUserListener(private val onSuccess: (user: PalermoUser) -> Unit) :
    Function1<PalermoUser, Unit> {
    override fun invoke(newUser: PalermoUser) {
        onSuccess(newUser)
    }
}
