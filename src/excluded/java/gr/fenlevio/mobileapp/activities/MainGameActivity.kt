/*
 * Runs one device's screen for a round-based game of night kills and day voting, whose state lives
 * in a single Firestore document. onResume registers a snapshot listener for the current gameID.
 * Each snapshot goes through handleGameData, which hides the phase layouts, shows the one for the
 * game's phase, raises death alerts by comparing with the previous snapshot and follows nextGameID
 * to a new document; checkIfGameHasBeenCompleted then decides whether a team has won. Player
 * actions never change the screen directly: they build maps through Game helpers and write them
 * with FirebaseUtilities.updateGame, and the UI changes only when the resulting snapshot arrives.
 * The previousGame field carries state from one snapshot to the next, and onPause/onResume remove
 * and re-create the listener.
 */
package gr.fenlevio.mobileapp.activities

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.firebase.firestore.ListenerRegistration
import com.kcrimi.tooltipdialog.ToolTipDialog
import gr.fenlevio.mobileapp.R
import gr.fenlevio.mobileapp.adapters.PlayersAdapter
import gr.fenlevio.mobileapp.adapters.VotingPlayersAdapter
import gr.fenlevio.mobileapp.databinding.ActivityMainGameBinding
import gr.fenlevio.mobileapp.models.Game
import gr.fenlevio.mobileapp.models.Game.GamePhase
import gr.fenlevio.mobileapp.models.Player
import gr.fenlevio.mobileapp.models.Player.Characters
import gr.fenlevio.mobileapp.models.Player.DeathReasons
import gr.fenlevio.mobileapp.utilities.FirebaseReporting
import gr.fenlevio.mobileapp.utilities.FirebaseUtilities
import gr.fenlevio.mobileapp.utilities.SharedPrefsUtilities
import gr.fenlevio.mobileapp.utilities.Utilities
import java.util.Collections
import java.util.Date
import kotlin.collections.arrayListOf
import kotlin.math.roundToInt
import kotlin.random.Random

class MainGameActivity : AppCompatActivity() {

    /**
     * View binding for the activity layout, assigned in onCreate before any method touches a view.
     */
    private lateinit var binding: ActivityMainGameBinding

    /**
     * Player name for this device, read from the NAME extra. It is compared by equality with
     * Player.name, mainOrganiser and nightOrganiser to decide which controls and texts this user
     * gets.
     */
    private var name: String? = null
    /**
     * Document ID of the game being followed. It starts from the intent extra and is replaced by
     * the next game's ID in startListenerForNextGameIfExists, so onResume re-listens to the newest
     * game.
     */
    private var gameID: String? = null
    /**
     * Whether the day screen reveals the user's character. The eye button toggles it, it survives
     * snapshots, and it is reset to hidden when the activity moves to a next game.
     */
    private var shouldShowCharacter = false
    /**
     * Set only by the rewarded-ad reward callback and cleared by showAdvice, so advice appears
     * after a dismissed ad only if a reward was earned for it.
     */
    private var shouldShowAdvice = false

    /**
     * Last snapshot handled for the current game. It is null before the first snapshot and right
     * after switching games; startListener decides when it is replaced.
     */
    private var previousGame: Game? = null
    /**
     * Handle of the active snapshot listener, removed in onPause and before switching to a next
     * game so the old game's listener stops before another is registered.
     */
    private var listenerRegistration: ListenerRegistration? = null

    /**
     * Order matters: updateUI reads name and gameID from the intent here, before onResume starts
     * the listener with gameID. The progress bar then blocks touches until the first snapshot
     * arrives and the listener hides it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainGameBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupBottomBanner()

        setToolBar()
        updateUI()
        hideAllLayouts()

        // Show progressBar to the user
        showProgressBar()
    }

    /**
     * Loads the bottom banner with a default request; the attached listener overrides no
     * callbacks, so load results are not acted on.
     */
    private fun setupBottomBanner() {
        val adRequest = AdRequest.Builder().build()
        binding.adView.loadAd(adRequest)
        binding.adView.adListener = object : AdListener() {}
    }

    /**
     * Uses the included toolbar as the action bar, with a close icon in place of the up arrow.
     * Tapping it reaches android.R.id.home in onOptionsItemSelected. The transparent background
     * lets the phase background image show through.
     */
    private fun setToolBar() {
        setSupportActionBar(binding.mainGameToolbar.customToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.icon_close_white_24)
        supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Only prepares the two RecyclerViews and reads the intent extras; no game data is shown until
     * a snapshot arrives.
     */
    private fun updateUI() {
        // LayoutMangers of RecyclerViews
        val playersLayoutManager = LinearLayoutManager(this)
        val votingPlayersLayoutManager = LinearLayoutManager(this)

        binding.initialLayout.playersRecyclerView.layoutManager = playersLayoutManager
        binding.votingLayout.votingPlayersRecyclerView.layoutManager = votingPlayersLayoutManager

        // Getting things from the intent
        name = intent.getStringExtra(IntentKeys.NAME)
        // Either extra may be null. A null gameID makes startListener do nothing, so the progress
        // bar from onCreate stays up and touches stay blocked.
        gameID = intent.getStringExtra(IntentKeys.GAME_ID)
    }

    /**
     * Resets the screen before each phase is drawn, so a phase renderer only turns on what it
     * uses. The action button is included, which is why a phase path that never configures the
     * button leaves it hidden.
     */
    private fun hideAllLayouts() {
        binding.actionButton.visibility = View.GONE
        binding.initialLayout.root.visibility = View.GONE
        binding.mainGameLayout.root.visibility = View.GONE
        binding.votingLayout.root.visibility = View.GONE
    }

    // MARK: ProgressBar
    private fun showProgressBar() {
        // FLAG_NOT_TOUCHABLE makes the whole window ignore touches while the spinner shows.
        // hideProgressBar clears it, which happens on every incoming snapshot and on both
        // rewarded-ad load outcomes.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        binding.mainGameProgressBar.visibility = View.VISIBLE
    }

    private fun hideProgressBar() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        binding.mainGameProgressBar.visibility = View.GONE
    }

    /**
     * Paired with onResume, so the listener runs only while the activity is in the foreground. On
     * return a fresh registration delivers the document's current state, so changes made while
     * paused are caught up then.
     */
    override fun onPause() {
        super.onPause()

        // Removing listener when activity is not visible
        listenerRegistration?.remove()
    }

    /**
     * Re-listens to gameID as it stands now, which after a game switch is the next game's ID.
     * onResume also runs right after onCreate, so this is where the very first listener starts.
     */
    override fun onResume() {
        super.onResume()

        // Starting listener again when activity is back
        startListener(gameID)
    }

    /**
     * Registers a snapshot callback for the given game and stores its registration. The callback
     * is reentrant: through handleGameData, startListenerForNextGameIfExists can call this method
     * again with another ID while the outer callback is still running.
     */
    private fun startListener(gameID: String?) {
        gameID?.let {
            listenerRegistration = FirebaseUtilities.startListenerForGameWithID(gameID = it) { documentSnapshot ->

                // Hiding progressBar when we have data from firebase
                hideProgressBar()

                // handleGameData must run before previousGame is overwritten below, because its
                // death alerts and the sick-player check compare this snapshot with the previous
                // one.
                val game = Game.transform(documentSnapshot)
                handleGameData(game)

                // Runs on every device for every snapshot, but completeGame limits the winner
                // write to the main organiser.
                checkIfGameHasBeenCompleted(game) // Check after update UI in order to show the alert
                // From here on, previousGame holds the latest snapshot, unless this snapshot moved
                // the activity on to a next game (startListenerForNextGameIfExists cleared it for
                // that game). The menu, the new-game confirmation and the advice all read this
                // value, not a separate "current game" field.
                if (this.gameID == it) previousGame = game

                // Invalidating for getting the correct menu items
                invalidateOptionsMenu()
            }
        }
    }

    // This method is in charge for showing the correct UI depending on the game phase.
    // If we have update on the game, then user can receive the correct UI easily
    private fun handleGameData(newGame: Game) {
        // Hiding all cells and views
        hideAllLayouts()

        // Phase values are compared with the enum's phase strings. A phase matching none of the
        // five cases leaves every phase layout hidden, though the alert and next-game checks below
        // still run.
        when (newGame.phase) {
            GamePhase.INITIAL.phase -> {
                supportActionBar?.title = getString(R.string.waiting_players)
                showInitialPhaseUI(newGame = newGame)
                setActionButtonForStartGame(newGame = newGame)
            }
            GamePhase.DAY.phase -> {
                // Joins the localized phase word, the round and the user's name; e.g. round 2 and
                // name N give the day text followed by " 2 - N".
                supportActionBar?.title = getString(R.string.day) + " ${newGame.round} " + "- $name"
                // A user missing from the player list counts as dead here, because userIsAlive
                // returns false for them.
                if (!userIsAlive(newGame)) showDeadPlayerUI(newGame) else showDayUI(newGame)
                // The start-voting button depends only on being main organiser, so a dead
                // organiser still controls the day; showDeadPlayerUI adds matching instructions
                // for that case.
                setActionButtonForDayOrganiser(newGame)
            }
            GamePhase.VOTING.phase -> {
                supportActionBar?.title = getString(R.string.voting) + " ${newGame.round} " + "- $name"
                if (!userIsAlive(newGame)) showDeadPlayerUI(newGame) else showVotingUI(newGame)
                // As in the day phase, only the main organiser gets the finish-voting button,
                // whether alive or dead.
                setActionButtonForConfirmVote(newGame)
            }
            GamePhase.NIGHT.phase -> {
                supportActionBar?.title = getString(R.string.night) + " ${newGame.round} " + "- $name"
                // At night the kill button is configured only on the dead-player path, for the
                // night organiser. A living user gets showNightUI and keeps the button hidden by
                // hideAllLayouts.
                if (!userIsAlive(newGame)) {
                    showDeadPlayerUI(newGame)
                    setActionButtonForNightOrganiser(newGame)
                } else {
                    showNightUI(newGame)
                }
            }
            // The stored game ID is cleared on every completed snapshot. The next game's ID is
            // stored again only if startListenerForNextGameIfExists, called below, switches games.
            GamePhase.COMPLETED.phase -> {
                // Reset data from sharedPrefs
                SharedPrefsUtilities.resetGameID(this)

                supportActionBar?.title = getString(R.string.we_have_winners)
                showCompletedGameUI(newGame)
            }
        }

        // Showing alert for killed players if there is any
        // (If previousGame is null, it means that we are in the initial game phase).
        showAlertForKilledPlayers(newGame)

        // Starting listener for next game if exists (It means that we have pressed the button for that).
        startListenerForNextGameIfExists(newGame)
    }

    // MARK: Showing killed players.
    private fun showAlertForKilledPlayers(newGame: Game) {
        // Nothing is reported without a previous snapshot. The first snapshot after opening the
        // screen or after switching games raises no alert, even if players are already dead.
        previousGame?.let { previousGameNotNullData ->
            val killedPlayers = arrayListOf<Player>()
            for (player in newGame.players) {

                // True only when the previous snapshot has a player of the same name with alive ==
                // true. A name absent before, or present but dead, yields false, so only
                // alive-to-not-alive changes count, and a null alive now counts as dead.
                val isPlayerAliveInPrevious = previousGameNotNullData
                    .players
                    .firstOrNull { it.name == player.name && it.alive == true }?.alive ?: false

                if (isPlayerAliveInPrevious && player.alive != true) {
                    // Player has been killed

                    // FIREBASE
                    if (player.name == this.name) {
                        // The kill event is logged only by the device whose own player died,
                        // rather than by every device in the game.
                        val extraParams = Bundle()
                        extraParams.putString("character", player.character)
                        FirebaseReporting.sendEvent(
                            this,
                            "game_player_killed",
                            extraParams)
                    }

                    killedPlayers.add(player)
                }
            }

            when {
                // User is the sick, that has been killed and should kill someone
                shouldShowAlertToSickPlayerToKillAnotherOne(newGame) -> {
                    // The branches are exclusive and tried in order. The sick player's prompt
                    // replaces the killed-players dialog for that user, even when others died in
                    // the same update.
                    showAlertToInformAboutSickKill(newGame)
                }

                // Show alert to user about killed players
                killedPlayers.isNotEmpty() -> {
                    // Covers any change between snapshots, such as a voting kill or a daytime
                    // special kill, not only night kills.
                    Utilities.showCustomDialogToShowKilledPlayers(this, killedPlayers)
                }

                // Show alert to user about no killed players
                previousGameNotNullData.phase == GamePhase.NIGHT.phase &&
                        newGame.phase == GamePhase.DAY.phase -> {
                    // Only the night-to-day change reports that nobody died; other snapshots with
                    // no deaths, such as vote updates, stay silent.
                    Utilities.showBasicAlert(
                        this,
                        title = null,
                        message = getString(R.string.nobody_killed),
                        okTitle = getString(R.string.ok),
                        cancelTitle = null,
                        shouldDisplayOnlyTheOKButton = true,
                        okHandler = null,
                    )
                }
            }
        }
    }

    /**
     * Skipping INITIAL keeps lobby snapshots from being judged, and skipping COMPLETED stops a
     * finished game from being completed again on later snapshots.
     */
    private fun checkIfGameHasBeenCompleted(newGame: Game) {
        if (newGame.phase == GamePhase.INITIAL.phase ||
            newGame.phase == GamePhase.COMPLETED.phase) return

        // Every count uses alive == true, so players whose alive is null are treated as dead.
        val alivePlayers = newGame.players.filter { it.alive == true }
        val aliveKillers =
            alivePlayers.filter {
                it.character == Characters.KNOWN_KILLER.id || it.character == Characters.HIDDEN_KILLER.id
            }
        val alivePoliceman =
            alivePlayers.firstOrNull { it.character == Characters.POLICEMAN.id }

        // The crazy team wins when any player with that character has a non-empty death reason
        // other than a night kill, e.g. a voting kill. This is checked before any team count, so
        // it overrides every other outcome.
        val crazyKilledPlayer =
            newGame.players.firstOrNull { it.character == Characters.CRAZY.id && it.deathReason.orEmpty().isNotEmpty() && it.deathReason != DeathReasons.NIGHT_KILL.deathReason }

        when {
            crazyKilledPlayer != null -> {
                // Crazy died by something other than a night kill, so his team won
                completeGame(newGame, "crazy")
            }
            // Cases are tried top to bottom and the first match wins. With 3 alive and 2 killers
            // the bad team wins. With 2 alive, 1 killer and the policeman the good team wins. With
            // 2 alive who are both killers, the size <= 3 case applies and the bad team wins. With
            // 4 alive and 2 killers nothing matches and play continues.
            alivePlayers.size == 1 -> {
                // There is only one alive player so it is the winner for sure
                val winnerTeam = Player.getCharacterEnumFor(alivePlayers[0].character)?.teamID ?: return
                completeGame(newGame = newGame, winnerTeam = winnerTeam)
            }
            alivePlayers.size == 2 && aliveKillers.size == 1 && alivePoliceman != null -> {
                // There are two players. One is a killer and one of them is the policeman
                // So policeman should use his ability to kill the bad guy and his team wins
                completeGame(newGame, "good")
            }
            alivePlayers.size == 2 && aliveKillers.size == 1 && alivePoliceman == null -> {
                // There are two players. One is a killer which for sure will kill the other player
                // so its team won
                completeGame(newGame, "bad")
            }
            alivePlayers.size <= 3 && aliveKillers.size == 2 -> {
                // There are two killers between 3 players
                completeGame(newGame, "bad")
            }
            // Reached only when no earlier case matched. With no killers alive the good team wins,
            // however many others remain.
            aliveKillers.isEmpty() -> {
                // There are not any killers at all so Good team won!
                completeGame(newGame, "good")
            }
        }
    }

    // Completes the game with the given winner team.
    private fun completeGame(newGame: Game, winnerTeam: String) {
        // Only the game organiser will update the game so other players will only receive updates
        if (newGame.mainOrganiser != this.name) return

        // FIREBASE
        val extraParams = FirebaseReporting.getParametersForCompletedGame(newGame, winnerTeam)
        // Only the main organiser reaches this point; other devices see the result when the
        // updated document arrives through their listeners.
        FirebaseReporting.sendEvent(this, "game_completed", extraParams)

        // Duration is the minutes from dateStarted to this device's current time, as computed by
        // getMinutesBetweenDates, and it is stored with the winner team.
        val duration = Utilities.getMinutesBetweenDates(newGame.dateStarted, Date())
        val map = Game.getMapForCompletedGame(winnerTeam, duration)
        FirebaseUtilities.updateGame(newGame, map)
    }

    /**
     * Compares against previousGame, which still holds the prior snapshot because this runs from
     * handleGameData before startListener replaces it. True only on the snapshot where the voting
     * phase ends and this user, with the SICK character, changes from alive true to alive false.
     */
    private fun shouldShowAlertToSickPlayerToKillAnotherOne(newGame: Game): Boolean {
        // The sick should kill someone when the voting phase has ended, so we need to have the previous game.
        if (previousGame?.phase != GamePhase.VOTING.phase) return false

        val currentUser = newGame.players.firstOrNull { it.name == name }
        val previousUser = previousGame?.players?.firstOrNull { it.name == name }

        return (currentUser?.character == Characters.SICK.id &&
                currentUser.alive == false &&
                previousUser?.alive == true)
    }

    /**
     * Only the positive button's handler opens the target selection. The false argument is the
     * shouldDisplayOnlyTheOKButton flag, so the decline button is shown too.
     */
    private fun showAlertToInformAboutSickKill(newGame: Game) {
        val title = getString(R.string.you_are_killed)
        val message = getString(R.string.sick_killed_description)
        val okTitle = getString(R.string.kill_someone)
        val cancelTitle = getString(R.string.dont_want_to_kill)

        Utilities.showBasicAlert(this, title, message, okTitle, cancelTitle, false) {
            showAlertToKillPlayerBySick(newGame)
        }
    }

    private fun showAlertToKillPlayerBySick(newGame: Game) {
        // Getting all alive players
        val alivePlayers = newGame.players.filter { it.alive == true } as ArrayList<Player>

        // Getting names of available players
        val options = Utilities.getArrayOfNamesFromPlayers(alivePlayers)

        // Configuring the alert for user. Selection is needed in order to continue.
        val selectPlayerTitle = getString(R.string.select_player_to_kill)
        val successTitle = getString(R.string.kill)
        val errorTitle = getString(R.string.cancel)

        // The chosen index is applied to alivePlayers, so it relies on options listing names in
        // that list's order. The sick player is already dead in newGame and is not offered. The
        // kill is written with KILLED_BY_SICK.
        val listener: (Int) -> Unit = { index ->
            val map = Game.getMapForKilledPlayers(newGame, arrayListOf(alivePlayers[index]), DeathReasons.KILLED_BY_SICK)
            FirebaseUtilities.updateGame(newGame, map)
        }

        // shouldDisplayOnlyTheOKButton is false, so a cancel button is offered alongside the kill
        // button.
        Utilities.showAlertForSingleChoice(
            this,
            selectPlayerTitle,
            successTitle,
            errorTitle,
            shouldDisplayOnlyTheOKButton = false,
            arrayList = options,
            handler = listener)
    }

    // MARK: Initial phase UI
    private fun showInitialPhaseUI(newGame: Game) {
        // Rebuilt on every lobby snapshot, so the count, instructions and list follow players as
        // they join.
        binding.initialLayout.root.visibility = View.VISIBLE

        // Configuration for background
        binding.backgroundImageView.setImageResource(R.drawable.background_main)

        // Showing gameID on the TextField
        binding.initialLayout.gameIdInputEditText.setText(newGame.gameID)
        // Copies the activity's gameID field and confirms with a short toast.
        binding.initialLayout.gameIdInputEditText.setOnClickListener {
            copyGameIDToClipBoard()
            Toast.makeText(this, getString(R.string.game_id_copied), Toast.LENGTH_SHORT).show()
        }

        // Handling share for gameID.
        binding.initialLayout.gameIdInputLayout.setEndIconOnClickListener { shareGameID() }

        // Showing the number of players in the waiting screen
        val playersCounterText = getString(R.string.players) + " (${newGame.players.count()})"
        // E.g. with four joined players the label reads the players text followed by " (4)".
        binding.initialLayout.playersTitleLabel.text = playersCounterText

        // Show proper instructions to the user depending on the role (User vs gameOrganiser)
        if (this.name == newGame.mainOrganiser) {
            binding.initialLayout.waitingDescription.text = getString(R.string.start_game_description)
        } else {
            // Non-organisers see the organiser's name formatted into the waiting message.
            binding.initialLayout.waitingDescription.text = getString(R.string.wait_organiser_to_start_game, newGame.mainOrganiser)
        }

        // Setting the adapter with a list of players
        val adapter = PlayersAdapter(this, this.name ?: "", newGame.players, false)
        // A new adapter is built on each snapshot, and a null name is passed as an empty string.
        binding.initialLayout.playersRecyclerView.adapter = adapter
    }

    private fun copyGameIDToClipBoard() {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // The clip label is the localized game ID text, and the content is the gameID field.
        val clip = ClipData.newPlainText(getString(R.string.game_id), gameID)
        clipboard.setPrimaryClip(clip)
    }

    private fun shareGameID() {
        // Builds an ACTION_SEND text/plain intent carrying the game ID and lets the user choose
        // the receiving app; the chooser gets an empty title.
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, gameID)
        startActivity(Intent.createChooser(shareIntent, ""))
    }

    private fun setActionButtonForStartGame(newGame: Game) {
        if (name == newGame.mainOrganiser) {
            binding.actionButton.visibility = View.VISIBLE
            binding.actionButton.text = getString(R.string.start_game)
            // The organiser sees the start button as soon as the lobby opens, but it stays
            // disabled below five players; e.g. 4 players leave it disabled and 5 enable it.
            binding.actionButton.isEnabled = newGame.players.count() >= 5
            binding.actionButton.setOnClickListener { showAlertForStartGameConfirmation(newGame) }
        } else {
            binding.actionButton.visibility = View.GONE
        }
    }

    /**
     * Confirmation step; startGame runs only from the positive button.
     */
    private fun showAlertForStartGameConfirmation(newGame: Game) {
        val title = getString(R.string.start_game)
        val message = getString(R.string.ready_start_game)
        val okTitle = getString(R.string.start_game)
        val cancelTitle = getString(R.string.back)

        Utilities.showBasicAlert(this, title, message, okTitle, cancelTitle) {
            startGame(newGame)
        }
    }

    /**
     * Assigns characters, shuffles the resulting list so the stored order is randomized after
     * assignment, and writes it with the start-game map. The screen does not change here; devices
     * move on only when the written document comes back as a snapshot.
     */
    private fun startGame(newGame: Game) {
        // Add characters to players
        val playersWithCharacters = Player.addCharactersToPlayers(newGame)

        // Shuffle this list
        Collections.shuffle(playersWithCharacters)

        // Update the game
        newGame.players = playersWithCharacters

        // FIREBASE
        val extraParams = Bundle()
        extraParams.putString("number_of_players", newGame.players.count().toString())
        FirebaseReporting.sendEvent(
            this,
            "game_started",
            extraParams)

        // Uses newGame.players, which now holds the shuffled list, so the logged player count and
        // the stored players match.
        val map = Game.getMapForStartGame(players = newGame.players)
        FirebaseUtilities.updateGame(newGame, map)
    }

    /**
     * Looks the user up by name; a missing entry and a null alive both count as not alive.
     */
    private fun userIsAlive(newGame: Game): Boolean {
        val currentUser = newGame.players.firstOrNull { it.name == this.name }
        return currentUser != null && currentUser.alive == true
    }

    // MARK: Main Game UI
    private fun showDeadPlayerUI(newGame: Game) {
        // Every dead user gets the same image and title. The organiser-specific texts below
        // explain what they must still do, since dead organisers keep their buttons.
        binding.mainGameLayout.root.visibility = View.VISIBLE
        binding.backgroundImageView.setImageResource(R.drawable.background_kill)
        binding.mainGameLayout.mainImageView.visibility = View.VISIBLE
        binding.mainGameLayout.mainImageView.setImageResource(R.drawable.image_dead)
        binding.mainGameLayout.titleLabel.text = getString(R.string.dead_title)
        // The eye button is hidden, so a dead player has no character reveal from this screen.
        binding.mainGameLayout.characterVisibilityButton.hide()
        binding.mainGameLayout.specialKillLayout.visibility = View.GONE

        // Configuration for the night organiser and for the main organiser during day/voting phase
        if (newGame.nightOrganiser == name && newGame.phase == GamePhase.NIGHT.phase) {
            binding.mainGameLayout.descriptionLabel.visibility = View.VISIBLE
            binding.mainGameLayout.descriptionLabel.text = getString(R.string.night_organiser_main_description)
            binding.mainGameLayout.extraLabel.visibility = View.VISIBLE
            binding.mainGameLayout.extraLabel.text = getDescriptionForNightOrganiser(newGame)
        } else if (newGame.mainOrganiser == name && newGame.phase == GamePhase.DAY.phase) {
            binding.mainGameLayout.descriptionLabel.visibility = View.VISIBLE
            binding.mainGameLayout.descriptionLabel.text = getString(R.string.dead_organiser_day_description)
            binding.mainGameLayout.extraLabel.visibility = View.GONE
        } else if (newGame.mainOrganiser == name && newGame.phase == GamePhase.VOTING.phase) {
            binding.mainGameLayout.descriptionLabel.visibility = View.VISIBLE
            binding.mainGameLayout.descriptionLabel.text = getString(R.string.dead_organiser_voting_description)
            binding.mainGameLayout.extraLabel.visibility = View.GONE
        } else {
            binding.mainGameLayout.descriptionLabel.visibility = View.GONE
            binding.mainGameLayout.extraLabel.visibility = View.GONE
        }
    }

    /**
     * Builds one line per night step, in the order the kill dialogs run. The killers' line is
     * always there; the paid killer and doctor lines appear only when a living player has that
     * character; the tap instruction comes last.
     */
    private fun getDescriptionForNightOrganiser(newGame: Game): String {
        val descriptionStringBuilder = StringBuilder()
        descriptionStringBuilder.append(getString(R.string.night_organiser_description_for_killers))

        if (Utilities.thereIsAlivePlayerInTheGameWithCharacterID(newGame, Characters.PAID_KILLER.id)) {
            descriptionStringBuilder.append("\n").append(getString(R.string.night_organiser_description_for_paid_killer))
        }

        if (Utilities.thereIsAlivePlayerInTheGameWithCharacterID(newGame, Characters.DOCTOR.id)) {
            descriptionStringBuilder.append("\n").append(getString(R.string.night_organiser_description_for_doctor))
        }

        descriptionStringBuilder.append("\n").append(getString(R.string.night_organiser_description_tap_button))

        return descriptionStringBuilder.toString()
    }

    /**
     * Called only from the night branch for a dead user, so the kill controls appear for the night
     * organiser only while that user is dead.
     */
    private fun setActionButtonForNightOrganiser(newGame: Game) {
        if (name == newGame.nightOrganiser) {
            binding.actionButton.visibility = View.VISIBLE
            binding.actionButton.isEnabled = true
            binding.actionButton.text = getString(R.string.kill)
            binding.actionButton.setOnClickListener {
                showAlertToSelectPlayerKilledByKillers(newGame)
            }
        } else {
            binding.actionButton.visibility = View.GONE
        }
    }

    /**
     * First step of the night kill chain, offering alive players who are not known or hidden
     * killers. If a paid killer is alive, the paid killer step follows. Otherwise, if a doctor is
     * alive, the doctor step follows. If neither is alive, the kill is written at once.
     */
    private fun showAlertToSelectPlayerKilledByKillers(newGame: Game) {
        val availablePlayers =
            newGame.players.filter {
                it.alive == true && // Alive
                it.character != Characters.KNOWN_KILLER.id && // Not known killer
                it.character != Characters.HIDDEN_KILLER.id // Not hidden killer
            } as ArrayList<Player>

        val options = Utilities.getArrayOfNamesFromPlayers(availablePlayers)

        val selectPlayerTitle = getString(R.string.select_player_killed_by_killers)
        val successTitle = getString(R.string.select)
        val errorTitle = getString(R.string.cancel)

        // killedPlayers is a new mutable list; each later step receives and changes this same
        // instance.
        val listener: (Int) -> Unit = { index ->
            val killedPlayers = arrayListOf(availablePlayers[index])
            when {
                Utilities.thereIsAlivePlayerInTheGameWithCharacterID(newGame, Characters.PAID_KILLER.id) ->
                    showAlertToSelectPlayerKilledByPaidKiller(newGame, killedPlayers)
                Utilities.thereIsAlivePlayerInTheGameWithCharacterID(newGame, Characters.DOCTOR.id) ->
                    showAlertToSelectPlayerSavedByDoctor(newGame, killedPlayers)
                else -> killSelectedPlayers(newGame, killedPlayers)
            }
        }

        // shouldDisplayOnlyTheOKButton is true here, unlike the daytime special kills.
        Utilities.showAlertForSingleChoice(
            this,
            selectPlayerTitle,
            successTitle,
            errorTitle,
            shouldDisplayOnlyTheOKButton = true,
            arrayList = options,
            handler = listener)
    }

    /**
     * Second step, run only when a paid killer is alive. Candidates also exclude the paid killer,
     * but the killers' choice stays eligible, so the same player can be added twice. The choice is
     * appended to the shared list before the doctor step or the write.
     */
    internal fun showAlertToSelectPlayerKilledByPaidKiller(newGame: Game, killedPlayers: ArrayList<Player>) {
        val availablePlayers =
            newGame.players.filter {
                it.alive == true && // Alive
                it.character != Characters.KNOWN_KILLER.id && // Not known killer
                it.character != Characters.HIDDEN_KILLER.id && /* Not hidden killer */
                it.character != Characters.PAID_KILLER.id  /* Not paid killer */
            } as ArrayList<Player>

        val options = Utilities.getArrayOfNamesFromPlayers(availablePlayers)

        val selectPlayerTitle = getString(R.string.select_player_killed_by_paid_killer)
        val successTitle = getString(R.string.select)
        val errorTitle = getString(R.string.cancel)

        // E.g. the killers chose A and the paid killer chooses B, so the list becomes [A, B]; if
        // no doctor is alive, both are written as night kills.
        val listener: (Int) -> Unit = { index ->
            killedPlayers.add(availablePlayers[index])
            if (Utilities.thereIsAlivePlayerInTheGameWithCharacterID(newGame, Characters.DOCTOR.id)) {
                showAlertToSelectPlayerSavedByDoctor(newGame, killedPlayers)
            } else {
                killSelectedPlayers(newGame, killedPlayers)
            }
        }

        Utilities.showAlertForSingleChoice(
            this,
            selectPlayerTitle,
            successTitle,
            errorTitle,
            shouldDisplayOnlyTheOKButton = true,
            arrayList = options,
            handler = listener)
    }

    /**
     * Last step when a doctor is alive. Any alive player can be saved, including killers and
     * players who were not chosen.
     */
    internal fun showAlertToSelectPlayerSavedByDoctor(newGame: Game, killedPlayers: ArrayList<Player>) {
        val availablePlayers = newGame.players.filter { it.alive == true } as ArrayList<Player>

        val options = Utilities.getArrayOfNamesFromPlayers(availablePlayers)

        val selectPlayerTitle = getString(R.string.select_player_saved_by_doctor)
        val successTitle = getString(R.string.select)
        val errorTitle = getString(R.string.cancel)

        // removeAll matches by name, so a save removes every entry for that player, including a
        // duplicate added by both killers and paid killer. E.g. from [A, B], saving A leaves [B]
        // and saving C leaves [A, B].
        val listener: (Int) -> Unit = { index ->
            val savedPlayer = availablePlayers[index]
            killedPlayers.removeAll { it.name == savedPlayer.name }
            killSelectedPlayers(newGame, killedPlayers)
        }

        Utilities.showAlertForSingleChoice(
            this,
            selectPlayerTitle,
            successTitle,
            errorTitle,
            shouldDisplayOnlyTheOKButton = true,
            arrayList = options,
            handler = listener)
    }

    /**
     * Final write of the night chain. The zombie alert only informs this user; the full selected
     * list, zombie included, is still passed to getMapForKilledPlayers with NIGHT_KILL.
     */
    internal fun killSelectedPlayers(newGame: Game, selectedPlayers: ArrayList<Player>) {
        if (selectedPlayers.any { it.character == Characters.ZOMBIE.id }) {
            showAlertForNotKilledZombie(selectedPlayers)
        }

        // The write does not wait for the zombie alert; it is sent right after the alert is
        // requested.
        val map = Game.getMapForKilledPlayers(newGame, selectedPlayers, DeathReasons.NIGHT_KILL)
        FirebaseUtilities.updateGame(newGame, map)
    }

    private fun showAlertForNotKilledZombie(selectedPlayers: ArrayList<Player>) {
        // A single selection means that player was the zombie; with more entries the message says
        // one of them was.
        val message = if (selectedPlayers.size == 1) getString(R.string.player_was_zombie) else getString(R.string.one_player_was_zombie)
        val title = getString(R.string.zombie_selected)
        val rightTitle = getString(R.string.ok)

        Utilities.showBasicAlert(this, title, message, rightTitle, null, false, null)
    }

    /**
     * Day content is drawn only when the user's character maps to an enum entry; otherwise only
     * the layout and background change.
     */
    private fun showDayUI(newGame: Game) {
        binding.mainGameLayout.root.visibility = View.VISIBLE

        binding.backgroundImageView.setImageResource(R.drawable.background_day)

        val currentUser = newGame.players.firstOrNull { it.name == name }
        Player.getCharacterEnumFor(currentUser?.character)?.let {
            showCharacterDetails(it, newGame)
            setButtonToShowOrHideCharacter(it, newGame)
        }
    }

    /**
     * Reads shouldShowCharacter, so one call renders either the revealed character or the covered
     * placeholder. It runs on every day snapshot and again on each eye-button tap.
     */
    private fun showCharacterDetails(character: Player.Characters, newGame: Game) {
        if (shouldShowCharacter) {
            binding.mainGameLayout.mainImageView.visibility = View.VISIBLE
            binding.mainGameLayout.mainImageView.setImageResource(character.imageResource)

            binding.mainGameLayout.titleLabel.visibility = View.VISIBLE
            // The title is the character name, with its team name in parentheses on a second line.
            binding.mainGameLayout.titleLabel.text = getString(character.nameResource) + "\n(" + getString(character.teamNameResource) + ")"

            binding.mainGameLayout.descriptionLabel.visibility = View.VISIBLE
            // The description is computed from the user's name, the character and the current
            // game, so it can change between snapshots.
            binding.mainGameLayout.descriptionLabel.text = Player.getExtraDescriptionForCharacter(this, this.name, character.id, newGame)

            binding.mainGameLayout.extraLabel.visibility = View.VISIBLE
            binding.mainGameLayout.extraLabel.text = getString(character.tipResource)

            showOrHideSpecialKillLayout(character, newGame)
        } else {
            binding.mainGameLayout.mainImageView.visibility = View.VISIBLE
            binding.mainGameLayout.mainImageView.setImageResource(R.drawable.image_hidden_character)

            binding.mainGameLayout.titleLabel.visibility = View.VISIBLE
            binding.mainGameLayout.titleLabel.text = getString(R.string.day_came)

            binding.mainGameLayout.descriptionLabel.visibility = View.VISIBLE
            binding.mainGameLayout.descriptionLabel.text = getString(R.string.tap_eye_button_to_see_character)

            binding.mainGameLayout.extraLabel.visibility = View.GONE
            binding.mainGameLayout.specialKillLayout.visibility = View.GONE
        }
    }

    /**
     * The bomber's special kill is offered on every day snapshot while the bomber is alive. The
     * soldier's is offered until usedSpecialAction is true.
     */
    private fun showOrHideSpecialKillLayout(character: Player.Characters, newGame: Game) {
        when (character) {
            Characters.BOMBER -> {
                binding.mainGameLayout.specialKillLayout.visibility = View.VISIBLE
                binding.mainGameLayout.specialKillButton.background = ContextCompat.getDrawable(this, R.drawable.character_bomber_action)
                binding.mainGameLayout.specialKillLabel.text = getString(R.string.special_kill_text)
                binding.mainGameLayout.specialKillButton.setOnClickListener { showAlertToKillPlayerByBomber(newGame) }
            }
            Characters.SOLDIER -> {
                // Check if the current user has used his special action
                val currentUser = newGame.players.firstOrNull { it.alive == true && it.character == Characters.SOLDIER.id }

                if (currentUser?.usedSpecialAction != true) {
                    binding.mainGameLayout.specialKillLayout.visibility = View.VISIBLE
                    binding.mainGameLayout.specialKillButton.background = ContextCompat.getDrawable(this, R.drawable.character_soldier_action)
                    binding.mainGameLayout.specialKillLabel.text = getString(R.string.special_kill_text)
                    binding.mainGameLayout.specialKillButton.setOnClickListener { showAlertToKillPlayerBySoldier(newGame) }
                } else {
                    binding.mainGameLayout.specialKillLayout.visibility = View.GONE
                }
            }
            else -> {
                binding.mainGameLayout.specialKillLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Bomber candidates are alive players other than the user, excluding both killer types.
     */
    private fun showAlertToKillPlayerByBomber(newGame: Game) {
        val availablePlayers =
            newGame.players.filter {
                it.alive == true && // Player was alive
                it.name != name && // Not user itself
                it.character != Characters.HIDDEN_KILLER.id && // Not hidden killer
                it.character != Characters.KNOWN_KILLER.id /* Not known killer */
            } as ArrayList<Player>

        val options = Utilities.getArrayOfNamesFromPlayers(availablePlayers)

        val selectPlayerTitle = getString(R.string.select_player_to_kill)
        val successTitle = getString(R.string.kill)
        val errorTitle = getString(R.string.cancel)

        // The index is applied to availablePlayers, so options must keep that list's order.
        val listener: (Int) -> Unit = { index ->
            killPlayerByBomber(newGame, arrayListOf(availablePlayers[index]))
        }

        Utilities.showAlertForSingleChoice(
            this,
            selectPlayerTitle,
            successTitle,
            errorTitle,
            shouldDisplayOnlyTheOKButton = false,
            arrayList = options,
            handler = listener)
    }

    /**
     * Writes the kill with KILLED_BY_BOMBER. The analytics event records only the character that
     * used the special kill, not the victim.
     */
    internal fun killPlayerByBomber(newGame: Game, killedPlayers: ArrayList<Player>) {
        val map = Game.getMapForKilledPlayers(newGame, killedPlayers, DeathReasons.KILLED_BY_BOMBER)

        // FIREBASE
        val extraParams = Bundle()
        extraParams.putString("character", Characters.BOMBER.id)
        FirebaseReporting.sendEvent(this, "game_special_kill_used", extraParams)

        FirebaseUtilities.updateGame(newGame, map)
    }

    /**
     * Unlike the bomber, the soldier may target killers; the choice is written with
     * KILLED_BY_SOLDIER.
     */
    private fun showAlertToKillPlayerBySoldier(newGame: Game) {
        // Getting all alive players. Soldier can kill anybody except from himself
        val alivePlayers = newGame.players.filter { it.alive == true && it.name != this.name } as ArrayList<Player>

        // Getting names of available players
        val options = Utilities.getArrayOfNamesFromPlayers(alivePlayers)

        // Configuring the alert for user. Selection is needed in order to continue.
        val selectPlayerTitle = getString(R.string.select_player_to_kill)
        val successTitle = getString(R.string.kill)
        val errorTitle = getString(R.string.cancel)

        val listener: (Int) -> Unit = { index ->
            val map = Game.getMapForKilledPlayers(newGame, arrayListOf(alivePlayers[index]), DeathReasons.KILLED_BY_SOLDIER)
            FirebaseUtilities.updateGame(newGame, map)
        }

        Utilities.showAlertForSingleChoice(
            this,
            selectPlayerTitle,
            successTitle,
            errorTitle,
            shouldDisplayOnlyTheOKButton = false,
            arrayList = options,
            handler = listener)
    }

    /**
     * The click toggles the flag, swaps the icon and redraws with the character and game captured
     * at setup. A later snapshot re-runs showDayUI, which installs a fresh click listener with the
     * newer game.
     */
    private fun setButtonToShowOrHideCharacter(character: Player.Characters, newGame: Game) {
        binding.mainGameLayout.characterVisibilityButton.show()
        binding.mainGameLayout.characterVisibilityButton.setOnClickListener {
            shouldShowCharacter = !shouldShowCharacter

            if (shouldShowCharacter) {
                binding.mainGameLayout.characterVisibilityButton.setImageResource(R.drawable.icon_eye_off_black_18dp)
            } else {
                binding.mainGameLayout.characterVisibilityButton.setImageResource(R.drawable.icon_eye_on_black_18dp)
            }

            showCharacterDetails(character, newGame)
        }
    }

    /**
     * The main organiser gets the start-voting button whether alive or dead. The click writes the
     * voting map without asking for confirmation.
     */
    private fun setActionButtonForDayOrganiser(newGame: Game) {
        if (newGame.mainOrganiser == name) {
            binding.actionButton.visibility = View.VISIBLE
            binding.actionButton.isEnabled = true
            binding.actionButton.text = getString(R.string.start_voting)
            binding.actionButton.setOnClickListener {
                val map = Game.getMapForStartVoting(newGame)

                // FIREBASE
                FirebaseReporting.sendEvent(this, "game_voting_started", null)

                FirebaseUtilities.updateGame(newGame, map)
            }
        } else {
            binding.actionButton.visibility = View.GONE
        }
    }

    // MARK: Voting phase UI
    private fun showVotingUI(newGame: Game) {
        // Only alive players are listed and can receive votes.
        binding.votingLayout.root.visibility = View.VISIBLE

        binding.backgroundImageView.setImageResource(R.drawable.background_day)

        val alivePlayers = newGame.players.filter { it.alive == true } as ArrayList<Player>

        // The callback's first player is passed as previousUser and the selected player's name as
        // newVote; a null selected name sends nothing. The progress bar blocks touches until the
        // next snapshot hides it, so no second vote can be tapped before the document comes back.
        val adapter = VotingPlayersAdapter(this, this.name, alivePlayers) { player, selectedPlayer ->
           selectedPlayer.name?.let {
                showProgressBar()
                val map = Game.getMapForUpdateVotes(this.name, previousUser = player?.name, newVote = it)
                FirebaseUtilities.updateGame(newGame, map)
           }
        }

        binding.votingLayout.votingPlayersRecyclerView.adapter = adapter
    }

    /**
     * Uses show() and hide() on the button instead of setting its visibility.
     */
    private fun setActionButtonForConfirmVote(newGame: Game) {
        if (newGame.mainOrganiser == name) {
            binding.actionButton.show()
            binding.actionButton.text = getString(R.string.finish_voting)
            binding.actionButton.isEnabled = true
            setClickOfFinishVotingButton(newGame)
        } else {
            binding.actionButton.hide()
        }
    }

    /**
     * Checks run in order: first that every alive player has voted, then that the top count is
     * unique. Only then is the top player written as a VOTING_KILL. A failed check only shows a
     * toast and writes nothing, so the organiser must tap again later.
     */
    private fun setClickOfFinishVotingButton(newGame: Game) {
        binding.actionButton.setOnClickListener {
            val playerThatNotVoted = onePlayerNotVoted(newGame)
            if (playerThatNotVoted != null) {
                Toast.makeText(
                    this,
                    getString(R.string.player_not_voted, playerThatNotVoted.name),
                    Toast.LENGTH_LONG).show()
            } else if (weHaveDrawInMaxVotes(newGame)) {
                Toast.makeText(this, getString(R.string.votes_draw), Toast.LENGTH_LONG).show()
            } else {
                // Everyone has voted and not draw in votes! We have the player to be killed!
                val killedPlayer = arrayListOf(getPlayerWithMostVotes(newGame))

                val map = Game.getMapForKilledPlayers(newGame, killedPlayer, DeathReasons.VOTING_KILL)

                // FIREBASE
                FirebaseReporting.sendEvent(this, "game_voting_finished", null)
                FirebaseUtilities.updateGame(newGame, map)
            }
        }
    }

    /**
     * Treats each votes list as the names of those who voted for that player, so a player has
     * voted when their name appears in any alive player's list. E.g. with alive A, B, C, A.votes =
     * [B, C] and B.votes = [A], every name appears and null is returned.
     */
    private fun onePlayerNotVoted(newGame: Game): Player? {
        val players = newGame.players.filter { it.alive == true }

        for (player in players) {
            var playerHasVoted = false
            for (p in players) {
                if (p.votes.contains(player.name)) {
                    playerHasVoted = true
                    break
                }
            }

            if (!playerHasVoted) return player
        }

        return null
    }

    /**
     * Counts are list sizes, and a draw is more than one alive player sharing the top count. E.g.
     * counts 2, 2, 1 are a draw and 3, 2, 1 are not. With no alive players, maxVotes falls back to
     * 0, the filtered list is empty, and there is no draw.
     */
    private fun weHaveDrawInMaxVotes(newGame: Game): Boolean {
        val alivePlayers = newGame.players.filter { it.alive == true }

        val maxVotes = alivePlayers.maxOfOrNull { it.votes.count() } ?: 0
        val playersThatExtractedMaxVotes = alivePlayers.filter { it.votes.count() == maxVotes }

        return playersThatExtractedMaxVotes.size > 1
    }

    /**
     * Keeps the first player with the highest count, because only a strictly greater count
     * replaces the pick; the caller has already ruled out draws. Indexing [0] needs at least one
     * alive player.
     */
    private fun getPlayerWithMostVotes(newGame: Game): Player {
        val alivePlayers = newGame.players.filter { it.alive == true }

        var playerToReturn: Player = alivePlayers[0]
        for (player in alivePlayers) {
            if (player.votes.count() > playerToReturn.votes.count()) {
                playerToReturn = player
            }
        }

        return playerToReturn
    }

    // MARK: Night Phase UI
    private fun showNightUI(newGame: Game) {
        // Only players other than the night organiser get the night screen filled in here. For the
        // night organiser this method only shows the layout and sets the background.
        binding.mainGameLayout.root.visibility = View.VISIBLE

        binding.backgroundImageView.setImageResource(R.drawable.background_main)

        if (name != newGame.nightOrganiser) {
            // Making it invisible to every other player that is not the night organiser. It will prevent from revealing the character.
            binding.mainGameLayout.characterVisibilityButton.visibility = View.GONE

            binding.mainGameLayout.mainImageView.visibility = View.VISIBLE
            binding.mainGameLayout.mainImageView.setImageResource(R.drawable.image_night_moon)

            binding.mainGameLayout.titleLabel.visibility = View.VISIBLE
            binding.mainGameLayout.titleLabel.text = getString(R.string.night_fallen)

            binding.mainGameLayout.descriptionLabel.visibility = View.VISIBLE
            // The night organiser's name is formatted into the message.
            binding.mainGameLayout.descriptionLabel.text = getString(R.string.night_title, newGame.nightOrganiser)

            binding.mainGameLayout.extraLabel.visibility = View.GONE
            binding.mainGameLayout.specialKillLayout.visibility = View.GONE
        }
    }

    /**
     * Shows the winner text for winnerTeam. An unrecognised or missing value hides the main
     * layout, though the next-game button and the review check below still run.
     */
    private fun showCompletedGameUI(newGame: Game) {
        binding.mainGameLayout.root.visibility = View.VISIBLE

        binding.backgroundImageView.setImageResource(R.drawable.background_day)

        binding.mainGameLayout.mainImageView.visibility = View.VISIBLE
        binding.mainGameLayout.mainImageView.setImageResource(R.drawable.app_logo)

        binding.mainGameLayout.titleLabel.visibility = View.VISIBLE
        binding.mainGameLayout.descriptionLabel.visibility = View.VISIBLE

        when (newGame.winnerTeam) {
            "crazy" -> {
                binding.mainGameLayout.titleLabel.text = getString(R.string.crazy_won_title)
                binding.mainGameLayout.descriptionLabel.text = getString(R.string.crazy_won_description)
            }
            "good" -> {
                binding.mainGameLayout.titleLabel.text = getString(R.string.good_team_won_title)
                binding.mainGameLayout.descriptionLabel.text = getString(R.string.good_team_won_description)
            }
            "bad" -> {
                binding.mainGameLayout.titleLabel.text = getString(R.string.bad_team_won_title)
                binding.mainGameLayout.descriptionLabel.text = getString(R.string.bad_team_won_description)
            }
            else -> {
                // Unknown or missing winner team
                binding.mainGameLayout.root.visibility = View.GONE
            }
        }

        binding.mainGameLayout.characterVisibilityButton.visibility = View.GONE
        binding.mainGameLayout.extraLabel.visibility = View.GONE

        binding.mainGameLayout.specialKillLayout.visibility = View.GONE

        // The button is hidden first, so only the main organiser gets it back, as the new-game
        // button, in the next call.
        binding.actionButton.visibility = View.GONE

        showActionButtonForNextGameToMainOrganiser(newGame)

        checkForInAppReview(newGame)
    }

    /**
     * Asks for an in-app review only from non-organisers whose character's team equals winnerTeam,
     * and only when the shared-preferences check allows it. The check is read again on each
     * completed snapshot.
     */
    private fun checkForInAppReview(newGame: Game) {
        val currentUser = newGame.players.firstOrNull { it.name == name }
        val currentUserCharacter = Player.getCharacterEnumFor(currentUser?.character)

        if (newGame.mainOrganiser != name &&
            currentUserCharacter?.teamID == newGame.winnerTeam &&
            SharedPrefsUtilities.shouldShowInAppReview(this)) {
            Utilities.showInAppReview(this)
        }
    }

    /**
     * Only the main organiser gets the new-game button; its click leads to the game-mode choice.
     */
    private fun showActionButtonForNextGameToMainOrganiser(newGame: Game) {
        if (name == newGame.mainOrganiser) {
            binding.actionButton.visibility = View.VISIBLE
            binding.actionButton.text = getString(R.string.new_game)
            setActionButtonForNewGame(newGame)
        }
    }

    private fun setActionButtonForNewGame(newGame: Game) {
        binding.actionButton.setOnClickListener { showAlertToSelectGameMode(newGame) }
    }

    /**
     * Two fixed options: index 0 starts a classic game and any other index the random-characters
     * mode. The menu also reaches this through showConfirmationAlertForNewGame, passing
     * previousGame.
     */
    private fun showAlertToSelectGameMode(newGame: Game) {
        val options = arrayListOf(getString(R.string.classic_game), getString(R.string.random_characters_game))

        val selectPlayerTitle = getString(R.string.select_game_mode)
        val successTitle = getString(R.string.select)
        val errorTitle = getString(R.string.cancel)

        val listener: (Int) -> Unit = { which ->
            if (which == 0) {
                // Classic Selected
                startNewGameWithSamePlayers(newGame, Game.GameMode.CLASSIC.mode)
            } else {
                // Random Selected
                startNewGameWithSamePlayers(newGame, Game.GameMode.RANDOM.mode)
            }
        }

        Utilities.showAlertForSingleChoice(
            this,
            selectPlayerTitle,
            successTitle,
            errorTitle,
            shouldDisplayOnlyTheOKButton = true,
            arrayList = options,
            handler = listener)
    }

    // MARK: New game
    private fun startNewGameWithSamePlayers(newGame: Game, gameMode: String) {
        // FIREBASE
        val extraParams = Bundle()
        // Both events below share this one bundle carrying the mode.
        extraParams.putString("game_mode", gameMode)
        FirebaseReporting.sendEvent(
            this,
            "game_created",
            extraParams)
        FirebaseReporting.sendEvent(
            this,
            "game_start_new_game_tapped",
            extraParams)

        // Creating the new game
        val map = Game.getMapForNewGame(
            newGame.players,
            newGame.fcmTokens,
            newGame.mainOrganiser ?: "",
            gameMode)

        // Creating the document and linking it are two writes. Only after createNewGame succeeds
        // is the finished game updated with nextGameID, and that update moves devices listening to
        // the old game, this one included, to the new one. On failure nothing is linked and a
        // retry toast appears.
        FirebaseUtilities.createNewGame(
            newGame = map,
            success = { nextGameID ->
                updateGameWithNextGameID(newGame, nextGameID)
            },
            failure = {
                Toast.makeText(this, getString(R.string.error_try_again), Toast.LENGTH_LONG).show()
            })
    }

    // Storing the nextGameID in the current game; every player's listener then moves to the new game.
    private fun updateGameWithNextGameID(newGame: Game, nextGameID: String) {
        // A one-entry map whose value reaches each listener as newGame.nextGameID in
        // startListenerForNextGameIfExists.
        val finalMap = hashMapOf("nextGameID" to nextGameID)

        FirebaseUtilities.updateGame(
            game = newGame,
            map = finalMap,
            success = null,
            failure = {
                Toast.makeText(this, getString(R.string.error_try_again), Toast.LENGTH_LONG).show()
            })
    }

    /**
     * Runs at the end of every handleGameData call, and null and empty IDs are both ignored. When
     * an ID is set, the stored game in shared preferences is replaced, the old listener is removed
     * and per-game state is reset before the new document is followed.
     */
    private fun startListenerForNextGameIfExists(newGame: Game) {

        val nextGameID = newGame.nextGameID ?: ""
        if (nextGameID.isNotEmpty()) {
            // Handling data to sharedPreferences. We need to save new gameID and change the old one
            SharedPrefsUtilities.addGameDataToSharedPreferences(
                this.applicationContext,
                newGameId = nextGameID,
                gameName = this.name ?: "")

            // Removing last listener to prevent memory leaks
            listenerRegistration?.remove()
            // With previousGame cleared, the new game's first snapshot raises no death alerts. The
            // outer callback in startListener also skips its assignment, because gameID no longer
            // matches its ID.
            previousGame = null
            gameID = nextGameID
            // Characters are dealt again in a new game, so the reveal toggle starts hidden.
            shouldShowCharacter = false

            // Called while the old game's callback is still on the stack; the new registration
            // replaces listenerRegistration.
            startListener(nextGameID)
        }
    }

    /**
     * Menu route to a new game: it confirms first, then offers the mode choice based on
     * previousGame. If previousGame is null, the positive button does nothing.
     */
    private fun showConfirmationAlertForNewGame() {
        val title = getString(R.string.new_game_confirmation_title)
        val message = getString(R.string.new_game_confirmation_description)
        val okTitle = getString(R.string.new_game)
        val cancelTitle = getString(R.string.cancel)

        Utilities.showBasicAlert(
            this,
            title,
            message,
            okTitle,
            cancelTitle,
            true) {
            previousGame?.let { showAlertToSelectGameMode(it) }
        }
    }

    // MARK: Rewarded Ads
    private fun loadRewardedAd() {
        // Show progressBar to the user
        showProgressBar()

        val adRequest = AdRequest.Builder().build()
        val adID = getString(R.string.advice_reward_ad_id)

        // The ad unit ID comes from a string resource. A load failure is only reported as a
        // non-fatal error. On success the full-screen callbacks are attached before show, so the
        // dismissal is observed.
        RewardedAd.load(this, adID,
            adRequest, object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    hideProgressBar()

                    // MARK: Crashlytics - Exception
                    val exception = Exception(adError.toString())
                    FirebaseReporting.sendNonFatalError(exception)
                }

                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    hideProgressBar()

                    setListenersToAd(rewardedAd)
                    showRewardedAd(rewardedAd)
                }
            })
    }

    /**
     * Dismissal is the only point where advice appears, and only if the reward callback set
     * shouldShowAdvice while the ad was showing; closing without a reward shows nothing.
     */
    private fun setListenersToAd(rewardedAd: RewardedAd) {
        rewardedAd.fullScreenContentCallback = object: FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // Check if the user finished watching the ad and then show advice
                if (shouldShowAdvice) showAdvice()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError?) {
                // MARK: Crashlytics - Exception
                val exception = Exception(adError.toString())
                FirebaseReporting.sendNonFatalError(exception)
            }

            override fun onAdShowedFullScreenContent() {
                // Nothing happen here
            }
        }
    }

    /**
     * The reward callback only sets the flag; the advice itself waits for
     * onAdDismissedFullScreenContent.
     */
    private fun showRewardedAd(rewardedAd: RewardedAd) {
        rewardedAd.show(this) {
            // User earned the reward, so the advice can be shown when the ad is dismissed.
            shouldShowAdvice = true
        }
    }

    /**
     * Clears the flag first, so a later dismissal without a new reward shows nothing.
     */
    private fun showAdvice() {
        // Resets shouldShowAdvice flag to prevent from user re-getting advices.
        shouldShowAdvice = false

        // Get advice randomly
        val advice = getAdviceRandomly()

        // FIREBASE
        FirebaseReporting.sendEvent(this, "game_advice_appeared", null)

        // Showing the alert with the advice for the user
        val title = getString(R.string.advice_title)
        val okTitle = getString(R.string.ok)

        Utilities.showBasicAlert(this, title, advice, okTitle, null, true, null)
    }

    /**
     * Names come from previousGame, the latest snapshot, limited to alive players other than the
     * user. The second name is picked first and the first name from the remaining players, so with
     * at least two candidates the names differ. Templates 19 and 20 take both names, many take
     * one, and the rest none; one of the 31 is returned at random.
     */
    private fun getAdviceRandomly(): String {
        // Picking two random alive players (other than the user) for the advices
        val allAlivePlayers = previousGame?.players?.filter { it.alive == true && it.name != this.name }
        val secondRandomPlayerName = allAlivePlayers?.random()?.name ?: ""
        var firstRandomPlayerName = ""
        allAlivePlayers?.filter { it.name != secondRandomPlayerName }?.random()?.let {
            firstRandomPlayerName = it.name ?: ""
        }

        val advices = arrayListOf(
            getString(R.string.advice1, secondRandomPlayerName),
            getString(R.string.advice2, secondRandomPlayerName),
            getString(R.string.advice3, secondRandomPlayerName),
            getString(R.string.advice4, secondRandomPlayerName),
            getString(R.string.advice5, secondRandomPlayerName),
            getString(R.string.advice6, secondRandomPlayerName),
            getString(R.string.advice7, secondRandomPlayerName),
            getString(R.string.advice8, secondRandomPlayerName),
            getString(R.string.advice9),
            getString(R.string.advice10),
            getString(R.string.advice11),
            getString(R.string.advice12),
            getString(R.string.advice13),
            getString(R.string.advice14, secondRandomPlayerName),
            getString(R.string.advice15, secondRandomPlayerName),
            getString(R.string.advice16),
            getString(R.string.advice17, secondRandomPlayerName),
            getString(R.string.advice18, secondRandomPlayerName),
            getString(R.string.advice19, secondRandomPlayerName, firstRandomPlayerName),
            getString(R.string.advice20, secondRandomPlayerName, firstRandomPlayerName),
            getString(R.string.advice21),
            getString(R.string.advice22),
            getString(R.string.advice23),
            getString(R.string.advice24, secondRandomPlayerName),
            getString(R.string.advice25, secondRandomPlayerName),
            getString(R.string.advice26, secondRandomPlayerName),
            getString(R.string.advice27, secondRandomPlayerName),
            getString(R.string.advice28, secondRandomPlayerName),
            getString(R.string.advice29),
            getString(R.string.advice30, secondRandomPlayerName),
            getString(R.string.advice31, secondRandomPlayerName))

        return advices.random()
    }

    // MARK: Menu
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Runs after each invalidateOptionsMenu from the listener. Visibility changes only once
        // previousGame exists; before the first snapshot both items keep the visibility from the
        // menu resource.
        menuInflater.inflate(R.menu.main_game_menu, menu)

        val getAdviceMenuItem = menu?.findItem(R.id.advice)
        previousGame?.let {
            if (getAdviceMenuItem != null) {
                // Advice is offered only during the day and voting phases.
                getAdviceMenuItem.isVisible = it.phase == GamePhase.DAY.phase || it.phase == GamePhase.VOTING.phase
            }
        }

        val startNewGameMenuItem = menu?.findItem(R.id.newGame)
        previousGame?.let {
            if (startNewGameMenuItem != null) {
                // New game is offered to the main organiser in any phase after the lobby,
                // including mid-game.
                startNewGameMenuItem.isVisible = it.mainOrganiser == this.name && it.phase != GamePhase.INITIAL.phase
            }
        }

        // Tooltips follow the final visibility, and an item missing from the menu counts as not
        // visible.
        showToolTipsOrNot(
            getAdviceMenuItem?.isVisible == true,
            startNewGameMenuItem?.isVisible == true
        )

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Calls the overridden onBackPressed, so the close icon shows the same exit alert
                // as the back key.
                this.onBackPressed()
                true
            }
            R.id.advice -> {
                // FIREBASE
                FirebaseReporting.sendEvent(this, "menu_get_advice_tapped", null)

                // The ad is loaded only on tap and shown as soon as it loads.
                loadRewardedAd()
                true
            }
            R.id.newGame -> {
                // FIREBASE
                FirebaseReporting.sendEvent(this, "menu_new_game_tapped", null)

                showConfirmationAlertForNewGame()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Replaces the default back behaviour; super is not called, so leaving is left to
     * Utilities.showAlertToExitGame.
     */
    override fun onBackPressed() {
        Utilities.showAlertToExitGame(this)
    }

    /**
     * Both shouldShow flags are read before either tooltip is marked as shown. If both items
     * qualify, the advice tooltip shows first and the new-game tooltip follows when it is
     * dismissed.
     */
    private fun showToolTipsOrNot(adviceButtonIsVisible: Boolean, newGameButtonIsVisible: Boolean) {
        val shouldShowToolTipForNewGame = SharedPrefsUtilities.shouldShowToolTipForNewGame(this)
        val shouldShowToolTipForRewardedAd = SharedPrefsUtilities.shouldShowToolTipForRewardedAd(this)

        if (adviceButtonIsVisible && shouldShowToolTipForRewardedAd) {
            // Show toolTipForRewardAdButton
            showToolTipForRewardAdButton(newGameButtonIsVisible) {
                if (!newGameButtonIsVisible || !shouldShowToolTipForNewGame) return@showToolTipForRewardAdButton
                showToolTipForNewGame()
            }
        } else if (newGameButtonIsVisible && shouldShowToolTipForNewGame) {
            showToolTipForNewGame()
        }
    }

    private fun showToolTipForNewGame() {
        // FIREBASE
        FirebaseReporting.sendEvent(this, "menu_new_game_tooltip_appeared", null)

        // The shown flag is recorded before the dialog opens.
        SharedPrefsUtilities.toolTipForNewGameDidShown(this)
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val distanceFromTheEdge = getDistanceForEdge(this, false)

        // Points at x = screen width minus the edge distance and y = 24 plus the action bar
        // height, using 56 when the action bar is null. E.g. on a 1080 px wide screen at density
        // 2.75, 21 dp rounds to 58 px, so x = 1022.
        ToolTipDialog(this, this)
            .subtitle(getString(R.string.new_functionality))
            .title(getString(R.string.start_new_game_title))
            .content(getString(R.string.start_new_game_description))
            .pointTo(screenWidth- distanceFromTheEdge, 24 + (supportActionBar?.height ?: 56)) // 56 is the default height of toolBar on android
            .show()
    }

    private fun showToolTipForRewardAdButton(isSecondItem: Boolean, toolTipDismissed: () -> Unit) {
        // FIREBASE
        FirebaseReporting.sendEvent(this, "menu_get_advice_tooltip_appeared", null)

        SharedPrefsUtilities.toolTipForRewardedAdDidShown(this)
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val distanceFromTheEdge = getDistanceForEdge(this, isSecondItem)

        // Same placement as the new-game tooltip. With isSecondItem, 68 dp becomes 187 px at
        // density 2.75, so x = 893 on a 1080 px screen. The dismiss listener runs the follow-up
        // passed by showToolTipsOrNot.
        val toolTipDialog = ToolTipDialog(this, this)
            .subtitle(getString(R.string.new_functionality))
            .title(getString(R.string.get_an_advice_title))
            .content(getString(R.string.get_an_advice_description))
            .pointTo(screenWidth- distanceFromTheEdge, 24 + (supportActionBar?.height ?: 56)) // 56 is the default height of toolBar on android
        toolTipDialog.setOnDismissListener { toolTipDismissed() }
        toolTipDialog.show()
    }

    /**
     * Converts a dp distance to pixels with the display density and rounds to the nearest pixel;
     * e.g. 21 dp at density 3.0 is 63 px.
     */
    private fun getDistanceForEdge(context: Context, isTheSecondItem: Boolean): Int {
        val dpValue = if (isTheSecondItem) 68 else 21
        return (dpValue * context.resources.displayMetrics.density).roundToInt()
    }

    /**
     * Extra keys read in updateUI; whatever starts this activity must put the game ID and player
     * name under these names.
     */
    companion object IntentKeys {
        const val GAME_ID = "gameID"
        const val NAME = "name"
    }
}
