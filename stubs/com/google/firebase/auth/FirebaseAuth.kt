/*
 * Stands in for Firebase Authentication (com.google.firebase:firebase-auth, not served here): a
 * plain sign-in stand-in with no real accounts or passwords. The FirebaseUI stand-in's sign-in
 * screen (com.firebase.ui.auth.SignInActivity) signs an e-mail address in; a password-reset
 * e-mail is recorded, not sent.
 */
package com.google.firebase.auth

import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseAuth private constructor() {
    var currentUser: FirebaseUser? = null
        internal set

    /** The addresses a password-reset e-mail was asked for (none is sent). */
    val passwordResetEmails = mutableListOf<String>()

    /**
     * Does nothing in this stub, while the real call sets Firebase's user-facing e-mails to the
     * app's language.
     */
    fun useAppLanguage() {}

    fun sendPasswordResetEmail(email: String): Task<Void> {
        passwordResetEmails.add(email)
        Log.i("FirebaseAuth", "Password-reset e-mail recorded, not sent: $email")
        return Tasks.forResult(null)
    }

    companion object {
        private val single by lazy { FirebaseAuth() }

        @JvmStatic
        fun getInstance() = single
    }
}

/** A signed-in e-mail address; its uid is a fixed UUID made from the address. */
class FirebaseUser internal constructor(val email: String?) {
    val uid: String = UUID.nameUUIDFromBytes(email.orEmpty().toByteArray()).toString()
    /**
     * Taken from the address in this stub, while the real displayName is the profile's name and is
     * often null.
     */
    val displayName: String? = email?.substringBefore('@')

    /** Deleting the account also signs it out. */
    fun delete(): Task<Void> {
        FirebaseAuth.getInstance().currentUser = null
        return Tasks.forResult(null)
    }
}
