/*
 * Hosts the new-game screen: an activity whose only work, on creation, is to set NewGameScreen as
 * its Compose content.
 */
package gr.fenlevio.mobileapp.android.screens.newGame

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class NewGameActivity: ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            NewGameScreen()
        }
    }
}
