package gr.fenlevio.mobileapp.utilities

import com.google.firebase.messaging.FirebaseMessagingService

class CustomFirebaseMessagingService: FirebaseMessagingService() {
    /**
     * Stores every newly issued or rotated token so later code can read it without fetching.
     */
    override fun onNewToken(token: String) {
        SharedPrefsUtilities.addFCMToken(applicationContext, token)
    }
}
