/*
 * Hosts the edit-profile Compose screen as this activity's content; that screen later sets
 * RESULT_OK on this activity and finishes it.
 */
package gr.fenlevio.mobileapp.android.screens.editProfile

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class EditProfileActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            EditProfileScreen()
        }
    }
}
