/*
 * Opens the main game screen by reading a game ID and a name from the launching intent under the
 * IntentKeys constants.
 */
package gr.fenlevio.mobileapp.android.screens.mainGame

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import gr.fenlevio.mobileapp.viewModels.MainGameViewModel

class MainGameActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // getStringExtra returns null for a missing key, so either argument can be null; a new
        // model is built on each onCreate.
        val model = MainGameViewModel(intent.getStringExtra(GAME_ID), intent.getStringExtra(NAME))
        setContent {
            MainGameScreen(model)
        }
    }

    companion object IntentKeys {
        const val GAME_ID = "gameID"
        const val NAME = "name"
    }
}
