/*
 * Starts the messaging service under Robolectric and checks that a token passed to onNewToken is
 * what SettingsHelper().fcmToken returns afterwards.
 */
package gr.fenlevio.mobileapp.utilities

import gr.fenlevio.mobileapp.helpers.SettingsHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CustomFirebaseMessagingServiceTest {

    @Test
    fun newTokenIsStoredWhereTheAppReadsIt() {
        val service = Robolectric.setupService(CustomFirebaseMessagingService::class.java)

        service.onNewToken("token-2")

        assertEquals("token-2", SettingsHelper().fcmToken)
    }
}
