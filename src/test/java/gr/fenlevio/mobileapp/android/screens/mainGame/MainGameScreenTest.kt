/*
 * Drives the main game screen through whole rounds on one device, while FirebaseHelper plays the
 * other players' moves against the same Firestore. Each test builds a game with game(), opens
 * MainGameActivity as one player with open(), then mixes screen taps with helper calls. It checks
 * both the UI and the document read back with readGame(). Every step that touches Firestore or the
 * UI is followed by settle(), because view-model actions, Firestore callbacks and Compose
 * recomposition all finish asynchronously and later assertions depend on them. Screen text is
 * matched through localized string resources, apart from player names.
 */
package gr.fenlevio.mobileapp.android.screens.mainGame

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onSiblings
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import dev.icerock.moko.resources.StringResource
import gr.fenlevio.mobileapp.DefaultConfiguration
import gr.fenlevio.mobileapp.SharedRes
import gr.fenlevio.mobileapp.android.helpers.FirebaseHelper
import gr.fenlevio.mobileapp.android.helpers.PalermoHelper
import gr.fenlevio.mobileapp.android.screens.basicActivities.WebViewActivity
import gr.fenlevio.mobileapp.helpers.SettingsHelper
import gr.fenlevio.mobileapp.helpers.localized
import gr.fenlevio.mobileapp.models.CharactersEnum
import gr.fenlevio.mobileapp.models.CharactersEnum.BOMBER
import gr.fenlevio.mobileapp.models.CharactersEnum.CITIZEN
import gr.fenlevio.mobileapp.models.CharactersEnum.DOCTOR
import gr.fenlevio.mobileapp.models.CharactersEnum.HIDDEN_KILLER
import gr.fenlevio.mobileapp.models.CharactersEnum.KNOWN_KILLER
import gr.fenlevio.mobileapp.models.CharactersEnum.PAID_KILLER
import gr.fenlevio.mobileapp.models.CharactersEnum.SICK
import gr.fenlevio.mobileapp.models.CharactersEnum.SOLDIER
import gr.fenlevio.mobileapp.models.DeathReasons
import gr.fenlevio.mobileapp.models.Game
import gr.fenlevio.mobileapp.models.GameMode
import gr.fenlevio.mobileapp.models.GamePhase
import gr.fenlevio.mobileapp.models.GameType
import gr.fenlevio.mobileapp.models.Singleton
import gr.fenlevio.mobileapp.models.TeamsEnum
import gr.fenlevio.mobileapp.refuseFirebaseSessionsService
import org.junit.Assert.assertEquals
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The main game screen on one device, the other players acting through FirebaseHelper from theirs,
 * all against the in-memory Firestore.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1300dp")
class MainGameScreenTest {
    /**
     * An empty rule starts no activity. Each test launches MainGameActivity itself through open(),
     * so it can choose the game and the player name.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * Acts for the players who have no screen in the test and reads game documents back, on the
     * same Firestore the activity reads.
     */
    private val helper = FirebaseHelper()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Firebase is initialised before any helper or activity touches Firestore. Every tooltip flag
     * is set as already shown, so the screens treat the tooltips as seen.
     */
    @Before
    fun start() {
        refuseFirebaseSessionsService()
        FirebaseApp.initializeApp(app)
        DefaultConfiguration.load()
        seenTooltips(true)
    }

    /**
     * Writes the same value to all six tooltip flags in SettingsHelper.
     */
    private fun seenTooltips(seen: Boolean) = SettingsHelper().run {
        instructionsTooltipAppeared = seen; showCharacterTooltipAppeared = seen; startNewGameTooltipAppeared = seen
        adviceTooltipAppeared = seen; votingTooltipAppeared = seen; nightTooltipAppeared = seen
    }

    /** Lets the view model's actions (sent from other threads), Firestore and Compose finish. */
    private fun settle() {
        // Each round gives background threads 50 ms of real time to post their results, then runs
        // the main looper 50 ms ahead so posted and delayed work executes. Ten rounds cover about
        // half a second of each before Compose is idled.
        repeat(10) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        compose.waitForIdle()
    }

    /**
     * Formats a shared string resource with the app's resources, so assertions compare against the
     * text the screen renders. The args fill its placeholders, e.g. s(player_name, "player1").
     */
    private fun s(res: StringResource, vararg args: Any): String = app.getString(res.resourceId, *args)
    /**
     * Looks a role up by id in the loaded character list; it throws if the list is null or lacks
     * the role.
     */
    private fun character(role: CharactersEnum) = Singleton.shared().characters!!.first { it.id == role.id }

    /**
     * The fetch answers through a callback, so settle() must run before game is read. The other
     * two callbacks are left empty, so a missing document ends at the !!.
     */
    private fun readGame(id: String): Game {
        var game: Game? = null
        helper.getGameDocument(id, { game = it }, {}, {})
        settle()
        return game!!
    }

    /** player1 creates the game, the others join; with [roles], it is started and player N gets role N. */
    private fun game(players: Int, vararg roles: CharactersEnum): String {
        // Filled by the creation callback; every later step needs it, so settle() runs before
        // anyone joins.
        var id: String? = null
        helper.createNewGame("player1", "player1@x", "t1", GameType.SAME_ROOM_MULTIPLE_DEVICES.type, GameMode.CLASSIC.mode, { id = it }, {})
        settle()
        (2..players).forEach { helper.addPlayerToGame(id!!, "player$it", "player$it@x", "t$it", {}, {}) }
        settle()
        if (roles.isNotEmpty()) {
            // startGame needs the current document, so it is read fresh after everyone has joined.
            helper.startGame("player1", readGame(id!!), {}, {})
            settle()
            // startGame deals characters itself, and overwriting each characterId by dotted field
            // path fixes the deal. For example, game(3, SOLDIER, BOMBER, CITIZEN) writes SOLDIER's
            // id to players.player1.characterId, BOMBER's to player2 and CITIZEN's to player3.
            // Players beyond the given roles keep what startGame dealt.
            Firebase.firestore.collection("newGames").document(id!!)
                .update(roles.withIndex().associate { (i, role) -> "players.player${i + 1}.characterId" to role.id })
            settle()
        }
        return id!!
    }

    /**
     * Passes the game id and the player's name as extras, then settles so the first assertions see
     * the loaded screen.
     */
    private fun open(id: String, name: String): ActivityScenario<MainGameActivity> =
        ActivityScenario.launch<MainGameActivity>(
            Intent(app, MainGameActivity::class.java).putExtra("gameID", id).putExtra("name", name)
        ).also { settle() }

    /**
     * The same text can appear in several nodes; only the first must be displayed.
     */
    private fun shows(text: String) = compose.onAllNodesWithText(text).onFirst().assertIsDisplayed()
    /**
     * Matches substrings, so it passes only when no node contains the text anywhere.
     */
    private fun absent(text: String) = assertTrue(compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isEmpty())

    private fun tap(text: String, inAlert: Boolean = false) {
        // A label can appear both on the screen and in an alert. Filtering by dialog ancestry
        // narrows the match to one node, since onNode fails when more than one matches.
        val inside = if (inAlert) hasAnyAncestor(isDialog()) else !hasAnyAncestor(isDialog())
        compose.onNode(hasText(text) and hasClickAction() and inside).performClick()
        settle()
    }

    private fun tapIcon(description: String) {
        compose.onNodeWithContentDescription(description).performClick()
        settle()
    }

    /** The top bar's info icon (lowest = false) or the floating button: buttons without text. */
    private fun tapBareButton(lowest: Boolean) {
        // A node counts only when its role is Button and it has neither text nor a content
        // description.
        val bare = SemanticsMatcher("button without text") {
            it.config.getOrNull(SemanticsProperties.Role) == Role.Button &&
                it.config.getOrNull(SemanticsProperties.Text).isNullOrEmpty() &&
                it.config.getOrNull(SemanticsProperties.ContentDescription).isNullOrEmpty()
        }
        // Nodes of zero height are dropped, so a composed but collapsed button is never picked.
        val nodes = compose.onAllNodes(hasClickAction() and bare).fetchSemanticsNodes().filter { it.boundsInRoot.height > 0 }
        // The largest bottom edge gives the button lowest on screen, and the smallest top edge
        // gives the highest. Either call throws if nothing matched.
        val node = if (lowest) nodes.maxBy { it.boundsInRoot.bottom } else nodes.minBy { it.boundsInRoot.top }
        // fetchSemanticsNodes returns snapshots, so the chosen node is found again by its
        // semantics id in order to click it.
        compose.onNode(SemanticsMatcher("node ${node.id}") { it.id == node.id }).performClick()
        settle()
    }

    /**
     * nextStartedActivity removes the intent it returns, so each call yields the next started
     * activity. The !! fails when none was started.
     */
    private fun started(scenario: ActivityScenario<MainGameActivity>): Intent {
        var intent: Intent? = null
        scenario.onActivity { intent = shadowOf(it).nextStartedActivity }
        return intent!!
    }

    /**
     * Returns the first player with that name and throws when there is none.
     */
    private fun Game.player(name: String) = players.first { it.name == name }

    @Test
    fun waitingRoomQrShareBoredVideoAndStart() {
        val id = game(3)
        val startGame = s(SharedRes.strings.start_game)
        // The start button shows its label in upper case, unlike the alert's confirm button tapped
        // later.
        val startButton = startGame.uppercase()
        val scenario = open(id, "player1")
        shows(s(SharedRes.strings.waiting_friends))
        listOf(s(SharedRes.strings.player_name, "player1"), "player2", "player3").forEach { shows(it) }
        // Two placeholder rows fill the list up to the minimum of five; start waits for them.
        assertEquals(2, compose.onAllNodes(hasClickAction() and isNotEnabled() and !hasText(startButton)).fetchSemanticsNodes().size)
        compose.onNode(hasText(startButton) and hasClickAction()).assertIsNotEnabled()

        tap(s(SharedRes.strings.show_qr_code))
        shows(s(SharedRes.strings.qr_code_instructions))
        shows("${s(SharedRes.strings.game_id)}: $id")
        // Generates the QR for the id with PalermoHelper and decodes it with ZXing, checking that
        // the code carries exactly the game id.
        val bitmap = PalermoHelper().generateQRCode(id).asAndroidBitmap()
        // getPixels fills ARGB ints row by row, which is the layout RGBLuminanceSource reads.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        assertEquals(id, MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text)
        // A tap outside the sheet closes it.
        compose.onNodeWithText(s(SharedRes.strings.share_id_description)).performClick()
        settle()

        // Sharing starts a chooser; the intent wrapped in its EXTRA_INTENT carries the id as
        // EXTRA_TEXT.
        tap(s(SharedRes.strings.share_game_id))
        val chooser = started(scenario)
        assertEquals(id, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        // The bored video plays on the rewarded-ad stand-in; the card is free again and no error shows.
        tap(s(SharedRes.strings.bored_waiting))
        compose.onNode(hasText(s(SharedRes.strings.bored_waiting)) and hasClickAction()).assertIsEnabled()
        absent(s(SharedRes.strings.error_try_again))

        (4..5).forEach { helper.addPlayerToGame(id, "player$it", "player$it@x", "t$it", {}, {}) }
        settle()
        shows("${s(SharedRes.strings.players)} (5)")
        // The enabled start button asks for confirmation, and the alert's own start_game button,
        // in normal case, starts the game.
        tap(startButton)
        shows(s(SharedRes.strings.ready_start_game))
        tap(startGame, inAlert = true)
        // Starting moves the game to DAY, gives every player a character and leaves all of them
        // alive; the screen shows day 1.
        val started = readGame(id)
        assertEquals(GamePhase.DAY, started.gamePhase)
        assertTrue(started.players.all { it.character != null && it.alive == true })
        shows(s(SharedRes.strings.day_screen_title, "1"))
    }

    @Test
    fun characterDetailsAndSoldierAndBomberSpecials() {
        val id = game(7, SOLDIER, BOMBER, CITIZEN, CITIZEN, CITIZEN, KNOWN_KILLER, HIDDEN_KILLER)
        listOf(Triple("player1", SOLDIER, "player3"), Triple("player2", BOMBER, "player4")).forEach { (me, role, target) ->
            val scenario = open(id, me)
            // The floating button at the bottom opens the player's own character card.
            tapBareButton(lowest = true)
            shows(character(role).name.localized()!!)
            val special = character(role).specialActionText.localized()!!
            // The special action's button is a clickable sibling of its text, not the text itself.
            compose.onNodeWithText(special).onSiblings().filter(hasClickAction()).onFirst().performClick()
            settle()
            tap(target)
            val game = readGame(id)
            val reason = if (role == SOLDIER) DeathReasons.KILLED_BY_SOLDIER else DeathReasons.KILLED_BY_BOMBER
            // Comparing pairs checks alive and deathReason in one assertion.
            assertEquals(false to reason.deathReason, game.player(target).alive to game.player(target).deathReason)
            assertEquals(true, game.player(me).usedSpecialAction)
            // A dead player's row shows the name together with the revealed role.
            shows("$target (${character(CITIZEN).name.localized()})")
            shows(s(if (role == SOLDIER) SharedRes.strings.killed_by_soldier else SharedRes.strings.killed_by_bomb_explosion))
            // Closing lets the bomber's device start fresh, while player3's death from the first
            // pass stays in the game.
            scenario.close()
        }
    }

    @Test
    fun votingDrawNotVotedAndFinish() {
        val id = game(6, CITIZEN, KNOWN_KILLER, CITIZEN, DOCTOR, CITIZEN, CITIZEN)
        val finish = s(SharedRes.strings.finish_voting).uppercase()
        open(id, "player1")
        // player1 votes on its own device through the voting icon.
        tapIcon(s(SharedRes.strings.voting))
        tap("player3")
        // Everyone except player1 is listed, in order, until they vote.
        shows(s(SharedRes.strings.players_not_voted, "player2, player3, player4, player5, player6"))
        compose.onNode(hasText(finish) and hasClickAction()).assertIsNotEnabled()

        // The other five vote from their devices, and each call reads the latest document first.
        mapOf(2 to "player4", 3 to "player4", 4 to "player3", 5 to "player6", 6 to "player5").forEach { (voter, voted) ->
            helper.userVoted(readGame(id), "player$voter", voted)
            settle()
        }
        tap(finish)
        shows(s(SharedRes.strings.votes_draw_title))
        tap("OK", inAlert = true)

        // A second vote by player6 replaces its first one, as the final count shows.
        helper.userVoted(readGame(id), "player6", "player3")
        settle()
        tap(finish)
        // Finishing kills the majority's choice by vote and moves the game to NIGHT.
        val game = readGame(id)
        assertEquals(DeathReasons.VOTING_KILL.deathReason, game.player("player3").deathReason)
        assertEquals(GamePhase.NIGHT, game.gamePhase)
        shows(s(SharedRes.strings.voted_by_players))
    }

    @Test
    fun sickPlayerTakesRevenge() {
        // player3 is the sick player and watches its own device while player1 finishes the vote
        // against it.
        val id = game(6, CITIZEN, KNOWN_KILLER, SICK, DOCTOR, CITIZEN, HIDDEN_KILLER)
        open(id, "player3")
        helper.finishVoting("player1", readGame(id), listOf(readGame(id).player("player3")))
        settle()
        shows(s(SharedRes.strings.sick_killed_description))
        // The revenge alert offers kill_someone, and the victim is then picked from the player
        // list.
        tap(s(SharedRes.strings.kill_someone), inAlert = true)
        tap("player2")
        assertEquals(DeathReasons.KILLED_BY_SICK.deathReason, readGame(id).player("player2").deathReason)
        shows(s(SharedRes.strings.killed_by_sick_player))
    }

    @Test
    fun nightStoryOfTheStoryteller() {
        // player7 is voted out first, after which the night screens differ between the voted-out
        // player and the rest.
        val id = game(7, CITIZEN, DOCTOR, PAID_KILLER, KNOWN_KILLER, CITIZEN, CITIZEN, CITIZEN)
        helper.finishVoting("player1", readGame(id), listOf(readGame(id).player("player7")))
        settle()
        // Another player sees the night screen.
        open(id, "player5").also { shows(s(SharedRes.strings.night_players_title, "player7")) }.close()

        // The voted-out player7 runs the night as storyteller.
        open(id, "player7")
        shows(s(SharedRes.strings.night_storyteller_title))
        // The floating button begins the night with the close-eyes step.
        tapBareButton(lowest = true)
        shows(s(SharedRes.strings.allCloseEyes_description))
        val next = s(SharedRes.strings.next).uppercase()
        // next advances the story. The three player taps choose player5, player6 and player5 again
        // where a choice is asked, which ends with player6 killed and player5 alive.
        listOf(next, "player5", next, next, "player6", next, next, "player5", next, next).forEach { tap(it) }
        shows(s(SharedRes.strings.allOpenEyes_description))
        tap(s(SharedRes.strings.end_night).uppercase())

        val game = readGame(id)
        assertEquals(DeathReasons.NIGHT_KILL.deathReason, game.player("player6").deathReason)
        assertEquals(true, game.player("player5").alive)
        // Ending the night returns the game to DAY and counts round 2.
        assertEquals(GamePhase.DAY to 2, game.gamePhase to game.gameRound)
        shows(s(SharedRes.strings.players_killed))
    }

    @Test
    fun completionWinnerShownAndWritten() {
        // The soldier kills the known killer and the bomber kills the hidden killer through the
        // helper, which leaves no killer alive.
        val id = game(5, CITIZEN, KNOWN_KILLER, HIDDEN_KILLER, SOLDIER, BOMBER)
        helper.killPlayersFromSpecialAction("player4", readGame(id), listOf(readGame(id).player("player2")), DeathReasons.KILLED_BY_SOLDIER)
        helper.killPlayersFromSpecialAction("player5", readGame(id), listOf(readGame(id).player("player3")), DeathReasons.KILLED_BY_BOMBER)
        settle()
        open(id, "player1")
        // Read after player1's screen has opened, the document holds the completed phase and the
        // good team as winner.
        val game = readGame(id)
        assertEquals(GamePhase.COMPLETED to TeamsEnum.GOOD_TEAM.id, game.gamePhase to game.winnerTeam)
        shows(s(SharedRes.strings.good_team_won_title))
        // The end screen reveals roles, including the hidden killer's.
        shows(character(HIDDEN_KILLER).name.localized()!!)
    }

    @Test
    fun adviceAfterRewardedAd() {
        val id = game(5, CITIZEN, KNOWN_KILLER, HIDDEN_KILLER, CITIZEN, DOCTOR)
        open(id, "player1")
        tapIcon(s(SharedRes.strings.advice))
        shows(s(SharedRes.strings.advice_title))
        // An advice from the configuration, each {n} filled with another alive player's name.
        val patterns = Singleton.shared().advices!!.map { advice ->
            Regex(Regex.escape(advice.localized()!!).replace(Regex("\\{\\d}"), "\\\\E(player[2-5])\\\\Q"))
        }
        // Collects the text of every node inside the dialog into one flat list.
        val texts = compose.onAllNodes(hasAnyAncestor(isDialog())).fetchSemanticsNodes()
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        // The list of texts serves as the failure message, so a failure shows what the dialog
        // held.
        assertTrue(texts.toString(), texts.any { text -> patterns.any { it.matches(text) } })
    }

    @Test
    fun newGameFollowedByEveryDevice() {
        // player1 starts a classic new game from the running one, and its scenario is closed
        // before player2 opens the old game.
        val id = game(5, CITIZEN, KNOWN_KILLER, HIDDEN_KILLER, CITIZEN, DOCTOR)
        open(id, "player1").also {
            tapIcon(s(SharedRes.strings.new_game))
            tap(s(SharedRes.strings.classic_game))
            tap(s(SharedRes.strings.start_game), inAlert = true)
        }.close()
        // The old document points to the new game through nextGameID, and the new game waits in
        // INITIAL.
        val nextID = readGame(id).nextGameID!!
        assertEquals(GamePhase.INITIAL, readGame(nextID).gamePhase)
        // Another device still on the old game follows it to the new one.
        open(id, "player2")
        shows(s(SharedRes.strings.waiting_friends))
        // The followed game lists five players.
        shows("${s(SharedRes.strings.players)} (5)")
        // The followed game's id is stored as the last game.
        assertEquals(nextID, SettingsHelper().lastGameID)
    }

    @Test
    fun instructionsAndExitAlert() {
        // Three players keep the game in the waiting room.
        val id = game(3)
        val scenario = open(id, "player1")

        // The top bar's info button opens WebViewActivity with the instructions address as its URL
        // extra.
        tapBareButton(lowest = false)
        val web = started(scenario)
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals(s(SharedRes.strings.palermo_website_game_instructions), web.getStringExtra("URL"))

        // The close icon asks before leaving, and confirming exit finishes the activity.
        tapIcon("CloseIcon")
        shows(s(SharedRes.strings.sure_about_exit))
        tap(s(SharedRes.strings.exit), inAlert = true)
        settle()
        scenario.onActivity { assertTrue(it.isFinishing) }
    }
}
