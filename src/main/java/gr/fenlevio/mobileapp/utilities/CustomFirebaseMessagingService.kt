/*
 * Saves each new Firebase Cloud Messaging token through the fcmToken property of SettingsHelper.
 */
package gr.fenlevio.mobileapp.utilities

import com.google.firebase.messaging.FirebaseMessagingService
import gr.fenlevio.mobileapp.helpers.SettingsHelper

class CustomFirebaseMessagingService: FirebaseMessagingService() {
    override fun onNewToken(token: String) {
        SettingsHelper().fcmToken = token
    }
}
