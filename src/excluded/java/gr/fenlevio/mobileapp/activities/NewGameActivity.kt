/*
 * Lets the user either create a new game or join an existing one, depending on the "action" extra
 * read in onCreate. onCreate sets the toolbar title and visible inputs for that action, pre-fills
 * fields from shared preferences, then wires the buttons. A tap on the action button copies the
 * inputs into the name, gameID and gameMode properties, validates them, shows the loader and then
 * either creates a game or fetches one through FirebaseUtilities callbacks. A fetched game goes
 * through handleGameDocument, which may reuse an earlier identity, offer one in an alert, reject
 * the input with a field error, or add a new player. Success paths end in goToMainGameActivity,
 * and failure paths call stopLoading so the button can be tapped again.
 */
package gr.fenlevio.mobileapp.activities

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import gr.fenlevio.mobileapp.R
import gr.fenlevio.mobileapp.databinding.ActivityNewGameBinding
import gr.fenlevio.mobileapp.models.Game
import gr.fenlevio.mobileapp.models.Player
import gr.fenlevio.mobileapp.utilities.FirebaseReporting
import gr.fenlevio.mobileapp.utilities.FirebaseUtilities
import gr.fenlevio.mobileapp.utilities.SharedPrefsUtilities
import gr.fenlevio.mobileapp.utilities.Utilities

class NewGameActivity : AppCompatActivity() {

    private lateinit var binding: ActivityNewGameBinding
    /**
     * With a null or unknown value, none of the when branches below run, so both input sections
     * stay visible and the toolbar keeps its default title.
     */
    private var action: String? = null         //Accepts values "newGame" and "joinGame" in order to know which action should be displayed on screen.

    private var name: String = ""              //The user given name to be used in the most recently created/joined game.
    /**
     * For a new game this is replaced by the ID returned from createNewGame before navigating.
     */
    private var gameID: String = ""            //ID of most recently created/joined game.
    /**
     * Stays unchanged, and so empty at first, when neither mode button is checked at the time of
     * the tap.
     */
    private var gameMode: String = ""          //The gameMode chosen for the new Game.

    /**
     * Callers put ACTION into the starting intent with either NEW_GAME or JOIN_GAME as its value.
     */
    companion object IntentKeys {
        const val ACTION = "action"
        const val NEW_GAME = "newGame"
        const val JOIN_GAME = "joinGame"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewGameBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must be read before the setup calls below, since each of them branches on action.
        action = intent.getStringExtra(IntentKeys.ACTION)

        setToolBar()
        initUI()
        preFillNameFromSettings()
        // The name is pre-filled for both actions, but the game ID only for joining.
        preFillGameIDFromSettings()
        setClickOfRadioButtons()
        setClickOfActionButton()
    }

    private fun setToolBar() {
        val toolBar: Toolbar = binding.newGameToolBar.customToolbar
        setSupportActionBar(toolBar)
        when(action) {
            IntentKeys.NEW_GAME -> supportActionBar?.title = getString(R.string.new_game)
            IntentKeys.JOIN_GAME -> supportActionBar?.title = getString(R.string.join_game)
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.icon_close_white_24)
        // Transparent background means the toolbar shows whatever the layout draws behind it.
        supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        //Changing toolbar color to be transparent
    }

    /**
     * Hiding the game ID field for a new game means its text is never filled or validated on that
     * path, and hiding the mode buttons for joining leaves gameMode unused there.
     */
    private fun initUI() {
        when(action) {
            IntentKeys.NEW_GAME -> {
                binding.playerDescriptionLabel.text = getString(R.string.new_game_description)
                binding.actionButton.text = getString(R.string.new_game)
                binding.gameIdInputLayout.visibility = View.GONE
            }
            IntentKeys.JOIN_GAME -> {
                binding.playerDescriptionLabel.text = getString(R.string.join_game_description)
                binding.actionButton.text = getString(R.string.join_game)
                binding.gameModesLayout.visibility = View.GONE
            }
        }
    }

    private fun preFillNameFromSettings() {
        // A null stored name leaves the field with whatever text the layout gives it.
        SharedPrefsUtilities.getLastGameName(this)?.let { name ->
            binding.nameInputEditText.setText(name)
        }
    }

    private fun preFillGameIDFromSettings() {
        if (action == IntentKeys.JOIN_GAME) {
            // orEmpty turns a missing stored ID into an empty string, and the property is
            // overwritten anyway when the action button is tapped.
            gameID = SharedPrefsUtilities.getLastGameID(this).orEmpty()
            binding.gameIdInputEditText.setText(gameID)
        }
    }

    /**
     * Keeps the two mode buttons mutually exclusive by hand: a tap on an unchecked button checks
     * it and clears the other, while a tap on a button that already reads checked changes nothing.
     */
    private fun setClickOfRadioButtons() {
        binding.classicGameButton.setOnClickListener {
            if (binding.classicGameButton.isChecked.not()) {
                binding.classicGameButton.isChecked = true
                binding.moreCharactersGameButton.isChecked = false
            }
        }
        binding.moreCharactersGameButton.setOnClickListener {
            if (binding.moreCharactersGameButton.isChecked.not()) {
                binding.classicGameButton.isChecked = false
                binding.moreCharactersGameButton.isChecked = true
            }
        }
    }

    /**
     * Values are trimmed, so "  Anna " is stored as "Anna" and a name of only spaces becomes empty
     * and fails validation.
     */
    private fun getDataFromEditTexts() {
        name = binding.nameInputEditText.text.toString().trim()
        gameID = binding.gameIdInputEditText.text.toString().trim()
        if (binding.classicGameButton.isChecked) {
            gameMode = Game.GameMode.CLASSIC.mode
        }
        else if (binding.moreCharactersGameButton.isChecked) {
            gameMode = Game.GameMode.RANDOM.mode
        }
    }

    /**
     * Any one of the six characters rejects the name, e.g. "a.b" or "x/y" returns true while
     * "Anna" returns false.
     */
    private fun nameContainsForbiddenSymbols(): Boolean {
        return name.contains(".") || name.contains("~") ||
                name.contains("*") || name.contains("/") ||
                name.contains("[") || name.contains("]")
    }

    private fun allChecksHavePassed(): Boolean {
        //This function returns true only if every check returns ok.
        //Else it sets an error to the corresponding field and returns false.
        //Various checks are done for the EditTexts fields.
        binding.nameInputLayout.error = ""
        // Clearing both errors first keeps a message from a previous tap from staying on a field
        // that is now valid.
        binding.gameIdInputLayout.error = ""

        // Checks run in order and stop at the first failure, so only one error is shown and one
        // event sent per tap.
        when(action) {
            IntentKeys.NEW_GAME -> {
                if (name.isEmpty()) {
                    FirebaseReporting.sendEvent(this, "new_game_button_tapped_with_error", FirebaseReporting.getErrorParameterWithValue("no_name_given"))
                    binding.nameInputLayout.error = getString(R.string.write_your_name_here)
                    return false
                }
                if (nameContainsForbiddenSymbols()) {
                    FirebaseReporting.sendEvent(this, "new_game_button_tapped_with_error", FirebaseReporting.getErrorParameterWithValue("name_with_forbidden_characters"))
                    binding.nameInputLayout.error = getString(R.string.name_with_forbidden_characters_message)
                    return false
                }
            }
            IntentKeys.JOIN_GAME -> {
                if (gameID.isEmpty()) {
                    FirebaseReporting.sendEvent(this,"join_game_button_tapped_with_error", FirebaseReporting.getErrorParameterWithValue("no_game_id_given"))
                    binding.gameIdInputLayout.error = getString(R.string.write_game_id_here)
                    return false
                }
                if (name.isEmpty()) {
                    FirebaseReporting.sendEvent(this,"join_game_button_tapped_with_error", FirebaseReporting.getErrorParameterWithValue("no_name_given"))
                    binding.nameInputLayout.error = getString(R.string.write_your_name_here)
                    return false
                }
                if (nameContainsForbiddenSymbols()) {
                    FirebaseReporting.sendEvent(this,"join_game_button_tapped_with_error", FirebaseReporting.getErrorParameterWithValue("name_with_forbidden_characters"))
                    binding.nameInputLayout.error = getString(R.string.name_with_forbidden_characters_message)
                    return false
                }
                // Exact match only: an ID of 19 or 21 characters fails, and only a 20-character ID
                // goes on to be fetched.
                if (gameID.length != 20) {
                    //Checks if given gameID has standard length
                    FirebaseReporting.sendEvent(this,"join_game_button_tapped_with_error", FirebaseReporting.getErrorParameterWithValue("wrong_game_id"))
                    binding.gameIdInputLayout.error = getString(R.string.wrong_game_id)
                    return false
                }
            }
        }
        return true
    }

    /**
     * startLoading runs before the asynchronous request and disables the button, so a second tap
     * cannot start another request until stopLoading re-enables it.
     */
    private fun setClickOfActionButton() {
        binding.actionButton.setOnClickListener {
            Utilities.hideKeyboard(this)
            getDataFromEditTexts()
            if (allChecksHavePassed()) {
                startLoading()
                when(action) {
                    IntentKeys.NEW_GAME -> {
                        createNewGameDocument()
                    }
                    IntentKeys.JOIN_GAME -> {
                        getGameDocument()
                    }
                }
            }
        }
    }

    private fun createNewGameDocument() {
        // A missing token is sent as an empty string rather than blocking game creation.
        val token = SharedPrefsUtilities.getFCMToken(this).orEmpty()
        val map = Game.getMapForNewGame(
            name = name,
            fcmToken = token,
            gameMode = gameMode
        )
        // On success the returned ID replaces gameID before navigating, so the saved preferences
        // and the next screen get the new game's ID.
        FirebaseUtilities.createNewGame(map, { returnedGameID ->
            val bundle = Bundle()
            bundle.putString("game_mode", gameMode)
            FirebaseReporting.sendEvent(this, "game_created", bundle)
            gameID = returnedGameID
            goToMainGameActivity(gameID, name)
        }, { throwable ->
            FirebaseReporting.sendEvent(this, "new_game_button_tapped_with_error", FirebaseReporting.getErrorParameterWithValue("firebase_error"))
            Toast.makeText(this, getString(R.string.error_try_again), Toast.LENGTH_LONG).show()
            stopLoading()
        })
    }

    private fun getGameDocument() {
        // The success callback may deliver null, which handleGameDocument treats as a game that
        // was not found.
        FirebaseUtilities.getGameDocument(gameID, { game ->
            handleGameDocument(game)
        }, { throwable ->
            FirebaseReporting.sendEvent(this, "join_game_button_tapped_with_error", FirebaseReporting.getErrorParameterWithValue("firebase_error"))
            Toast.makeText(this, getString(R.string.error_try_again), Toast.LENGTH_LONG).show()
            stopLoading()
        })
    }

    /**
     * First decides whether the user can re-enter as an earlier identity, then falls through to
     * the checks for a brand new player. The middle branch runs when the game is completed or
     * Utilities.getNameFromGameWithFCMTokenIfExists returns null, and the else branch runs when it
     * returns a name for an unfinished game.
     */
    private fun handleGameDocument(game: Game?) {
        if (game == null) {
            FirebaseReporting.sendEvent(this, "join_game_button_tapped_with_error", FirebaseReporting.getErrorParameterWithValue("game_not_found"))
            binding.gameIdInputLayout.error = getString(R.string.game_with_id_not_found)
            stopLoading()
            return
        }
        else if (game.phase == Game.GamePhase.COMPLETED.phase
            || Utilities.getNameFromGameWithFCMTokenIfExists(this, game) == null
                ) {
            // Re-entering directly needs all three: the typed name is already a player, and both
            // name and ID match the last stored game, e.g. stored "Anna"/ID X with typed "Anna"
            // and X.
            if (playerNameExistsInGame(game) && name == SharedPrefsUtilities.getLastGameName(this) && gameID == SharedPrefsUtilities.getLastGameID(this)) {
                goToMainGameActivity(gameID, name)
                return
            }
            else if (gameID == SharedPrefsUtilities.getLastGameID(this) && (SharedPrefsUtilities.getLastGameName(this) ?: "").isNotEmpty()) {    //If it is for previous completed game also give the option to join with different name (if the SharedPrefs name is not empty).
                showAlertForPreviousGameWithDifferentName(SharedPrefsUtilities.getLastGameName(this))
                stopLoading()
                return
            }
        }
        else {
            val nameFromGameWithFCMTokenIfExists = Utilities.getNameFromGameWithFCMTokenIfExists(this, game)
            if (nameFromGameWithFCMTokenIfExists != null) {
                if (name == nameFromGameWithFCMTokenIfExists) {
                    //User wants to join as same name as a previous named player with same id.
                    goToMainGameActivity(gameID, name)
                    return
                }
                // The typed name differs from the one found for this device, so the user is
                // offered that name rather than joining as a second player.
                showAlertForPreviousGameWithDifferentName(nameFromGameWithFCMTokenIfExists)
                stopLoading()
                return
            }
        }

        // Reached only when no earlier identity applied; from here the user is treated as a new
        // player.
        if (playerNameExistsInGame(game)) {
            FirebaseReporting.sendEvent(this, "join_game_button_tapped_with_error", FirebaseReporting.getErrorParameterWithValue("player_with_same_name"))
            binding.nameInputLayout.error = getString(R.string.player_exists_in_game)
            stopLoading()
            return
        }
        if (game.phase != Game.GamePhase.INITIAL.phase) {
            FirebaseReporting.sendEvent(this, "join_game_button_tapped_with_error", FirebaseReporting.getErrorParameterWithValue("game_in_progress"))
            binding.gameIdInputLayout.error = getString(R.string.game_with_id_in_progress_or_completed)
            stopLoading()
            return
        }
        // The check is strictly greater than 20, so a game with 20 players still accepts one more
        // (making 21), while 21 or more are rejected.
        if (game.players.size > 20) {
            FirebaseReporting.sendEvent(this, "join_game_button_tapped_with_error", FirebaseReporting.getErrorParameterWithValue("game_has_max_players"))
            binding.gameIdInputLayout.error = getString(R.string.max_number_players)
            stopLoading()
            return
        }
        joinGame()
    }

    /**
     * Case-sensitive exact comparison stopping at the first match: "anna" does not match "Anna",
     * and an empty player list returns false.
     */
    private fun playerNameExistsInGame(game: Game): Boolean {
        var exists = false
        for (player in game.players) {
            if (player.name == name) {
                exists = true
                break
            }
        }
        return exists
    }

    /**
     * The positive button navigates with nameToJoin, not the typed name; if nameToJoin is null or
     * empty, goToMainGameActivity returns without doing anything. The callers have already stopped
     * the loader, so cancelling leaves the button usable.
     */
    private fun showAlertForPreviousGameWithDifferentName(nameToJoin: String?) {
        Utilities.showBasicAlert(
            activity = this,
            title = getString(R.string.join_as_name, nameToJoin),
            message = getString(R.string.join_previous_game_with_different_name),
            positiveButtonTitle = getString(R.string.join),
            negativeButtonTitle = getString(R.string.cancel),
            true,
            onPositiveButtonTapped = {
                goToMainGameActivity(gameID, nameToJoin)
            }
        )
    }

    private fun joinGame() {
        val token = SharedPrefsUtilities.getFCMToken(this).orEmpty()
        // The same token is put in the player map and also passed separately to
        // addNewPlayerToGame.
        val map = Player.createPlayerMapFromName(name, token)
        FirebaseUtilities.addNewPlayerToGame(
            gameID = gameID,
            mapOfNewPlayerToAdd = map,
            token = token,
            onSuccess = {
                FirebaseReporting.sendEvent(this,"game_player_joined", null)
                goToMainGameActivity(gameID, name)
            },
            onFailure = { throwable ->
                Toast.makeText(this, getString(R.string.error_try_again), Toast.LENGTH_LONG).show()
                stopLoading()
            }
        )
    }

    /**
     * Both values must be non-empty, otherwise nothing happens and the loader state is left as it
     * is.
     */
    private fun goToMainGameActivity(gameID: String?, name: String?) {
        if (gameID.isNullOrEmpty() || name.isNullOrEmpty()) return
        // Saving here is what lets preFillNameFromSettings, preFillGameIDFromSettings and the
        // stored-game checks in handleGameDocument recognise this game next time.
        SharedPrefsUtilities.addGameDataToSharedPreferences(applicationContext, gameID, name)
        // Finishing before starting MainGameActivity removes this screen from the back stack, so
        // going back from the game does not return here.
        finish()
        val mainGameIntent = Intent(this, MainGameActivity::class.java)
        mainGameIntent.putExtra("gameID", gameID)
        mainGameIntent.putExtra("name", name)
        startActivity(mainGameIntent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            // The close icon set in setToolBar arrives as the home item and simply closes the
            // screen without saving anything.
            android.R.id.home -> {
                finish()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * The loader and the button's enabled state always change together, paired with stopLoading.
     */
    private fun startLoading() {
        binding.newGameLoader.visibility = View.VISIBLE
        binding.actionButton.isEnabled = false
    }

    private fun stopLoading() {
        binding.newGameLoader.visibility = View.GONE
        binding.actionButton.isEnabled = true
    }

}
