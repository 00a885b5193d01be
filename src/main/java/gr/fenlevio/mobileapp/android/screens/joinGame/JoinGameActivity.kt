/*
 * Activity whose entire Compose content is JoinGameScreen; it reads no intent extras or saved
 * state.
 */
package gr.fenlevio.mobileapp.android.screens.joinGame

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class JoinGameActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            JoinGameScreen()
        }
    }
}
