/*
 * Hosts the profile screen: an activity that sets ProfileScreen as its Compose content when
 * created.
 */
package gr.fenlevio.mobileapp.android.screens.profile

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class ProfileActivity: ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ProfileScreen()
        }
    }
}
