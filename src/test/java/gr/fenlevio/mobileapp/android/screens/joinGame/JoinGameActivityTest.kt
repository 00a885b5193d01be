/*
 * Runs JoinGameActivity as a player and checks each way of joining a game, with games set up
 * straight through FirebaseHelper. The game helper creates a game for its first name, adds the
 * rest and can start it, and readGame reads it back; each Firebase call is followed by a
 * main-looper idle so its callbacks run. launch opens the screen through ActivityScenario and
 * keeps the activity for intent checks, and every test must call it because teardown closes the
 * scenario. assertOpensMainGame checks the started intent, that the game now holds the player and
 * that the Join screen is finishing.
 */
package gr.fenlevio.mobileapp.android.screens.joinGame

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.budiyev.android.codescanner.CodeScanner

import com.google.firebase.FirebaseApp
import dev.icerock.moko.resources.StringResource
import gr.fenlevio.mobileapp.DefaultConfiguration
import gr.fenlevio.mobileapp.SharedRes
import gr.fenlevio.mobileapp.android.helpers.FirebaseHelper
import gr.fenlevio.mobileapp.android.helpers.PalermoHelper
import gr.fenlevio.mobileapp.android.screens.basicActivities.QRCodeScannerActivity
import gr.fenlevio.mobileapp.android.screens.mainGame.MainGameActivity
import gr.fenlevio.mobileapp.helpers.SettingsHelper
import gr.fenlevio.mobileapp.models.Game
import gr.fenlevio.mobileapp.models.GameMode
import gr.fenlevio.mobileapp.models.GamePhase
import gr.fenlevio.mobileapp.models.GameType
import gr.fenlevio.mobileapp.refuseFirebaseSessionsService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The Join screen as a player uses it; the organiser and the other players act through FirebaseHelper. */
@RunWith(RobolectricTestRunner::class)
class JoinGameActivityTest {
    /**
     * An empty rule, since the screen is launched through ActivityScenario rather than by the
     * rule.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val helper = FirebaseHelper()
    private lateinit var scenario: ActivityScenario<JoinGameActivity>
    private lateinit var activity: JoinGameActivity

    @Before
    fun startFirebase() {
        refuseFirebaseSessionsService()
        FirebaseApp.initializeApp(context)
        // Loaded before any screen starts; its return value is not used.
        DefaultConfiguration.load()
    }

    @After
    fun closeScreen() = scenario.close()

    private fun text(res: StringResource, vararg args: Any) = context.getString(res.resourceId, *args)
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun launch() {
        // onActivity runs on the main thread and keeps the activity for reading started intents.
        scenario = ActivityScenario.launch(JoinGameActivity::class.java).onActivity { activity = it }
    }

    private fun click(res: StringResource) = rule.onNodeWithText(text(res), ignoreCase = true).performScrollTo().performClick()
    /**
     * Alert buttons are clicked without scrolling first.
     */
    private fun clickInAlert(res: StringResource) = rule.onNodeWithText(text(res), ignoreCase = true).performClick()
    /**
     * Replaces the whole field, so typing again over an earlier value leaves only the new one.
     */
    private fun type(label: StringResource, value: String) = rule.onNodeWithText(text(label)).performTextReplacement(value)

    private fun waitFor(res: StringResource, vararg args: Any) =
        rule.waitUntil(10_000) { idle(); rule.onAllNodesWithText(text(res, *args)).fetchSemanticsNodes().isNotEmpty() }

    /** A game created by the first name and joined by the others, each on their own device. */
    private fun game(vararg names: String, started: Boolean = false): String {
        var gameID = ""
        // Emails and tokens are built from names, e.g. "Pete" gives "Pete@mail" and "token-Pete".
        helper.createNewGame(names[0], "${names[0]}@mail", "token-${names[0]}", GameType.SAME_ROOM_MULTIPLE_DEVICES.type, GameMode.CLASSIC.mode, { gameID = it }, {})
        idle()
        names.drop(1).forEach { helper.addPlayerToGame(gameID, it, "$it@mail", "token-$it", {}, {}) }
        idle()
        // The game is read back after the joins, so it starts with every player.
        if (started) helper.startGame(names[0], readGame(gameID), {}, {})
        idle()
        return gameID
    }

    private fun readGame(gameID: String): Game {
        var game: Game? = null
        // The callback runs during idle(); game!! fails if the read gave nothing.
        helper.getGameDocument(gameID, { game = it }, {}, {})
        idle()
        return game!!
    }

    /** The main game was opened for [name] in [gameID], and the game holds that player. */
    private fun assertOpensMainGame(gameID: String, name: String) {
        var intent: Intent? = null
        rule.waitUntil(10_000) {
            idle()
            // The newest start comes first; the scanner's, started earlier, may still lie under it.
            intent = shadowOf(activity).nextStartedActivity ?: intent
            // The loop ends only on an intent for MainGameActivity.
            intent?.component?.className == MainGameActivity::class.java.name
        }
        assertEquals(gameID, intent!!.getStringExtra("gameID"))
        assertEquals(name, intent!!.getStringExtra("name"))
        assertTrue(name in readGame(gameID).players.map { it.name })
        // Joining also finishes the Join screen.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun joinByGameIdAfterEachError() {
        val gameID = game("Olga", "Pete")
        // A started five-player game, in the day phase as the next line checks, for the
        // in-progress error.
        val started = game("Ann", "Bob", "Cid", "Dan", "Eve", started = true)
        assertEquals(GamePhase.DAY, readGame(started).gamePhase)
        launch()

        type(SharedRes.strings.your_name, "Ben")
        // Picks entry by ID; pressing Continue with the ID field still empty must report it.
        click(SharedRes.strings.write_game_id)
        click(SharedRes.strings.continue_)
        waitFor(SharedRes.strings.empty_game_id)

        // Too short to be an ID, so it is rejected before any lookup.
        type(SharedRes.strings.game_id, "ABC")
        click(SharedRes.strings.continue_)
        waitFor(SharedRes.strings.wrong_game_id)

        for ((id, message) in listOf(
            "NOSUCHGAME" to SharedRes.strings.game_with_id_not_found,
            started to SharedRes.strings.game_with_id_in_progress_or_completed
        )) {
            type(SharedRes.strings.game_id, id)
            click(SharedRes.strings.continue_)
            waitFor(message)
            clickInAlert(SharedRes.strings.ok)
        }

        type(SharedRes.strings.game_id, gameID)
        // A name already in the game must be refused.
        type(SharedRes.strings.your_name, "Pete")
        click(SharedRes.strings.continue_)
        waitFor(SharedRes.strings.player_exists_in_game)

        type(SharedRes.strings.your_name, "Ben")
        click(SharedRes.strings.continue_)
        assertOpensMainGame(gameID, "Ben")
        // The game ends with its two players plus the new one.
        assertEquals(setOf("Olga", "Pete", "Ben"), readGame(gameID).players.map { it.name }.toSet())
    }

    @Test
    fun returningPlayerIsOfferedToJoinAsTheirName() {
        val gameID = game("Olga", "Pete")
        // Matches the address game() gave Pete, so the screen offers to join as Pete whatever name
        // is typed.
        SettingsHelper().userEmail = "Pete@mail"
        launch()

        type(SharedRes.strings.your_name, "Peter")
        click(SharedRes.strings.write_game_id)
        type(SharedRes.strings.game_id, gameID)
        click(SharedRes.strings.continue_)
        waitFor(SharedRes.strings.join_as_name, "Pete")
        clickInAlert(SharedRes.strings.join)

        assertOpensMainGame(gameID, "Pete")
        // Joining under the stored name adds no new player.
        assertEquals(setOf("Olga", "Pete"), readGame(gameID).players.map { it.name }.toSet())
    }

    /**
     * Native graphics give real bitmap pixels, so the QR code survives PNG encoding.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun joinByScanningTheOrganisersQrCode() {
        val gameID = game("Olga")
        val qrCode = PalermoHelper().generateQRCode(gameID).asAndroidBitmap()
        val picture = File.createTempFile("qrcode", ".png")
        picture.outputStream().use { qrCode.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The PNG's path is handed to the scanner through CodeScanner.FRAME_FILE_PROPERTY.
        System.setProperty(CodeScanner.FRAME_FILE_PROPERTY, picture.path)
        launch()

        type(SharedRes.strings.your_name, "Cleo")
        click(SharedRes.strings.scan_qr_code)
        click(SharedRes.strings.continue_)
        // The scanner is started for a result, so it is read from the for-result queue.
        rule.waitUntil(10_000) { idle(); shadowOf(activity).peekNextStartedActivityForResult() != null }
        val scan = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(QRCodeScannerActivity::class.java.name, scan.component?.className)

        val scanner = Robolectric.buildActivity(QRCodeScannerActivity::class.java, scan).setup().get()
        idle()
        // Returns the scanner's code and data to the Join screen, or an empty Intent when it set
        // none.
        shadowOf(activity).receiveResult(scan, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent ?: Intent())

        assertOpensMainGame(gameID, "Cleo")
    }

    @Test
    fun continueThePreviousGame() {
        val gameID = game("Olga", "Dana")
        // Stored as this device's last game, which the screen offers to continue.
        SettingsHelper().addGameDataToSettings(gameID, "Dana")
        launch()

        waitFor(SharedRes.strings.continue_game)
        click(SharedRes.strings.continue_)
        assertOpensMainGame(gameID, "Dana")
    }
}
