package gr.fenlevio.mobileapp.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.MobileAds
import gr.fenlevio.mobileapp.R
import gr.fenlevio.mobileapp.databinding.ActivityHomeBinding
import gr.fenlevio.mobileapp.models.Game
import gr.fenlevio.mobileapp.utilities.FirebaseReporting
import gr.fenlevio.mobileapp.utilities.FirebaseUtilities
import gr.fenlevio.mobileapp.utilities.SharedPrefsUtilities
import gr.fenlevio.mobileapp.utilities.Utilities

class HomeActivity : AppCompatActivity() {
    private lateinit var binding: ActivityHomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        //initialize mobile ads on the app
        MobileAds.initialize(this)
        setClickForNewGameButton()
        setClickForJoinGameButton()
        setClickForInstructionsButton()
        // The previous-game check waits for the token, so it never runs if the token callback
        // never fires.
        getFCMToken {
            checkForPreviousGame()
        }
    }

    private fun setClickForNewGameButton() {
        binding.newGameButton.setOnClickListener {
            FirebaseReporting.sendEvent(this, "home_new_game_button_tapped", null)
            val newGameActivityIntent = Intent(this, NewGameActivity::class.java)
            // New-game and join-game both open NewGameActivity. The "action" extra picks the mode.
            newGameActivityIntent.putExtra("action", "newGame")
            startActivity(newGameActivityIntent)
        }
    }

    private fun setClickForJoinGameButton() {
        binding.joinGameButton.setOnClickListener {
            FirebaseReporting.sendEvent(this, "home_join_game_button_tapped", null)
            val newGameActivityIntent = Intent(this, NewGameActivity::class.java)
            newGameActivityIntent.putExtra("action", "joinGame")
            startActivity(newGameActivityIntent)
        }
    }

    private fun setClickForInstructionsButton() {
        binding.instructionsButton.setOnClickListener {
            FirebaseReporting.sendEvent(this, "home_information_button_tapped", null)
            startActivity(Intent(this, InformationActivity::class.java))
        }
    }

    /**
     * Tries to find the FCM token in shared preferences, and if it's not already stored,
     * it tries to retrieve the registration token for this device from Firebase.
     * Once it retrieves the token, it saves it in shared preferences and returns
     * it using the onTokenRetrieved callback.
     */
    private fun getFCMToken(onTokenRetrieved: (token: String) -> Unit) {
        val existingToken = SharedPrefsUtilities.getFCMToken(this)
        // An empty stored token counts as missing, so it is fetched and saved again.
        if (!existingToken.isNullOrEmpty()) {
            onTokenRetrieved(existingToken)
        } else {
            FirebaseUtilities.getFCMToken { token ->
                SharedPrefsUtilities.addFCMToken(this@HomeActivity, token)
                onTokenRetrieved(token)
            }
        }
    }

    /**
     * We check the shared preferences to get the last saved game if any. If there is one,
     * we check the database if there is indeed a game with that id and if it's not completed,
     * we ask the user to join or cancel. If the user has no recent game, we reset the saved
     * game id.
     */
    private fun checkForPreviousGame() {
        if (SharedPrefsUtilities.userHaveRecentGame(this)) {
            // A missing ID becomes empty, so the check is skipped quietly instead of querying
            // Firebase with no ID.
            val lastGameID = SharedPrefsUtilities.getLastGameID(this) ?: ""
            if (lastGameID.isNotEmpty()) {
                getGameDetailsBeforeShowAlert(lastGameID)
            }
        } else {
            // Clears any stale saved ID, so a later join cannot pick up an old game.
            SharedPrefsUtilities.resetGameID(this)
        }
    }

    /**
     * Before showing an alert to the user, we make sure that the last game saved is not completed.
     */
    private fun getGameDetailsBeforeShowAlert(gameID: String) {
        // Both the success and failure handlers hide this progress bar again.
        binding.homeProgressBar.visibility = View.VISIBLE
        // A game that loads with a null phase gets neither the alert nor the error toast. A null
        // game is handled like a failed load.
        FirebaseUtilities.getGameDocument(gameID, successHandler = { game: Game? ->
            binding.homeProgressBar.visibility = View.INVISIBLE
            if (game?.phase != null && game.phase != Game.GamePhase.COMPLETED.phase) {
                showAlertForPreviousGame()
            }
            if (game == null) {
                FirebaseReporting.sendEvent(this, "home_previous_game_error", null)
                Toast.makeText(this, getString(R.string.error_retrieve_previous_game), Toast.LENGTH_LONG).show()
            }
        }) {
            binding.homeProgressBar.visibility = View.INVISIBLE
            FirebaseReporting.sendEvent(this, "home_previous_game_error", null)
            Toast.makeText(this, getString(R.string.error_retrieve_previous_game), Toast.LENGTH_LONG).show()

        }
    }

    private fun showAlertForPreviousGame() {
        FirebaseReporting.sendEvent(this, "home_previous_game_alert_appeared", null)
        Utilities.showBasicAlert(this,
            getString(R.string.join_previous_game),
            getString(R.string.found_previous_game),
            getString(R.string.join),
            getString(R.string.cancel),
            false) {
                // Only this callback leads to joining the previous game.
                FirebaseReporting.sendEvent(this, "home_previous_game_joined", null)
                joinPreviousGame()
        }
    }

    private fun joinPreviousGame() {
        // Reads the ID and name from preferences again instead of reusing the ID checked earlier.
        // If the name is missing, the extra is null.
        val gameID = SharedPrefsUtilities.getLastGameID(this)
        val name = SharedPrefsUtilities.getLastGameName(this)
        val mainGameIntent = Intent(this, MainGameActivity::class.java)
        mainGameIntent.putExtra("gameID", gameID)
        mainGameIntent.putExtra("name", name)
        startActivity(mainGameIntent)
    }
}
