/*
 * Stands in for FirebaseUI Auth's FirebaseAuthUIActivityResultContract (firebase-ui-auth, not served
 * here): RESULT_OK gives a response, backing out gives none.
 */
package com.firebase.ui.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.firebase.ui.auth.data.model.FirebaseAuthUIAuthenticationResult

class FirebaseAuthUIActivityResultContract : ActivityResultContract<Intent, FirebaseAuthUIAuthenticationResult>() {
    override fun createIntent(context: Context, input: Intent) = input

    /**
     * The response ignores the result intent, unlike FirebaseUI, which reads the response from it.
     */
    override fun parseResult(resultCode: Int, intent: Intent?) =
        FirebaseAuthUIAuthenticationResult(resultCode, if (resultCode == Activity.RESULT_OK) IdpResponse() else null)
}
