/*
 * Stands in for Firebase App Check (firebase-appcheck and firebase-appcheck-playintegrity, not
 * served here): with no Firebase backend there is nothing to attest, so installing the provider
 * does nothing.
 */
package com.google.firebase.appcheck

import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory

class FirebaseAppCheck private constructor() {
    fun installAppCheckProviderFactory(factory: PlayIntegrityAppCheckProviderFactory) {}

    companion object {
        private val single by lazy { FirebaseAppCheck() }

        @JvmStatic
        fun getInstance() = single
    }
}
