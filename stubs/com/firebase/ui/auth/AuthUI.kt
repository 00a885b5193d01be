/*
 * Stands in for FirebaseUI Auth (com.firebaseui:firebase-ui-auth, not served here): the sign-in
 * intent opens SignInActivity, which shows the picker layout the app hands over and signs in the
 * e-mail address typed there (no real provider). signOut signs the current user out.
 */
package com.firebase.ui.auth

import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth

class AuthUI private constructor() {

    fun createSignInIntentBuilder() = SignInIntentBuilder()

    fun signOut(context: Context): Task<Void> {
        // FirebaseUI also signs out of the providers and completes its task later; this stub only
        // clears the user and returns a finished task.
        FirebaseAuth.getInstance().currentUser = null
        return Tasks.forResult(null)
    }

    class IdpConfig private constructor() {
        class GoogleBuilder {
            fun build() = IdpConfig()
        }

        class EmailBuilder {
            fun build() = IdpConfig()
        }
    }

    class SignInIntentBuilder internal constructor() {
        private var layout: AuthMethodPickerLayout? = null
        private var theme = 0

        fun setAuthMethodPickerLayout(layout: AuthMethodPickerLayout) = apply { this.layout = layout }
        /**
         * Providers, logo and terms links are ignored here, while FirebaseUI uses them to build
         * its sign-in screen.
         */
        fun setAvailableProviders(providers: List<IdpConfig>) = this
        fun setTheme(theme: Int) = apply { this.theme = theme }
        fun setLogo(logo: Int) = this
        fun setTosAndPrivacyPolicyUrls(tosUrl: String, privacyPolicyUrl: String) = this
        fun setIsSmartLockEnabled(enabled: Boolean) = this

        fun build(): Intent = Intent(FirebaseApp.getInstance().applicationContext, SignInActivity::class.java)
            .putExtra(SignInActivity.THEME, theme)
            .putExtra(SignInActivity.LAYOUT, layout?.layoutId ?: 0)
            .putExtra(SignInActivity.BUTTONS, layout?.buttonIds?.toIntArray())
    }

    companion object {
        private val single by lazy { AuthUI() }

        @JvmStatic
        fun getInstance() = single
    }
}

/** The app's own picker layout and the ids of its sign-in buttons. */
class AuthMethodPickerLayout private constructor(internal val layoutId: Int, internal val buttonIds: List<Int>) {
    class Builder(private val layoutId: Int) {
        private val buttonIds = mutableListOf<Int>()

        fun setGoogleButtonId(id: Int) = apply { buttonIds.add(id) }
        fun setEmailButtonId(id: Int) = apply { buttonIds.add(id) }
        fun setTosAndPrivacyPolicyId(id: Int) = this
        fun build() = AuthMethodPickerLayout(layoutId, buttonIds)
    }
}

/** The sign-in response; the stand-in never fails, so error stays null. */
class IdpResponse internal constructor() {
    val error: Exception? = null
}
