/* Stands in for App Check's Play Integrity provider factory (firebase-appcheck-playintegrity, not served here). */
package com.google.firebase.appcheck.playintegrity

class PlayIntegrityAppCheckProviderFactory private constructor() {
    companion object {
        private val single by lazy { PlayIntegrityAppCheckProviderFactory() }

        @JvmStatic
        fun getInstance() = single
    }
}
