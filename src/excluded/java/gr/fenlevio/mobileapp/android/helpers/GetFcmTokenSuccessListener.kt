/*
 * Passes the token string it receives straight to the onTokenRetrieved callback.
 */
package gr.fenlevio.mobileapp.android.helpers

internal class GetFcmTokenSuccessListener(private val onTokenRetrieved: (token: String) -> Unit) :
    Function1<String, Unit> {
    override fun invoke(token: String) {
        onTokenRetrieved(token)
    }
}
