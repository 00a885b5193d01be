/*
 * Drives the new-game form from an empty name to a created game. Each invalid name must show its
 * error before anything is created, and creation must hand over to MainGameActivity with the
 * creator as organiser. waitFor idles the paused main looper on every poll, since Firebase and
 * view-model work post back to it. The stored game is then read back through FirebaseHelper to
 * check what creation wrote.
 */
package gr.fenlevio.mobileapp.android.screens.newGame

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider

import com.google.firebase.FirebaseApp
import dev.icerock.moko.resources.StringResource
import gr.fenlevio.mobileapp.DefaultConfiguration
import gr.fenlevio.mobileapp.SharedRes
import gr.fenlevio.mobileapp.android.helpers.FirebaseHelper
import gr.fenlevio.mobileapp.android.screens.mainGame.MainGameActivity
import gr.fenlevio.mobileapp.helpers.SettingsHelper
import gr.fenlevio.mobileapp.models.Game
import gr.fenlevio.mobileapp.models.GameMode
import gr.fenlevio.mobileapp.models.GamePhase
import gr.fenlevio.mobileapp.refuseFirebaseSessionsService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NewGameActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<NewGameActivity>()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun startFirebase() {
        refuseFirebaseSessionsService()
        FirebaseApp.initializeApp(context)
        DefaultConfiguration.load()
    }

    /**
     * Robolectric's main looper is paused, and idle() runs everything posted to it so far.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun text(res: StringResource) = context.getString(res.resourceId)
    /**
     * Labels can be shown in upper case, so matching ignores case. Scrolling first reaches buttons
     * below the fold.
     */
    private fun click(res: StringResource) = rule.onNodeWithText(text(res), ignoreCase = true).performScrollTo().performClick()
    private fun typeName(name: String) = rule.onNodeWithText(text(SharedRes.strings.your_name)).performTextReplacement(name)
    private fun waitFor(res: StringResource) =
        rule.waitUntil(10_000) { idle(); rule.onAllNodesWithText(text(res)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun createGameAfterNameErrorsOpensTheMainGameAsOrganiser() {
        // The stored e-mail becomes the creator's entry in playerEmails.
        SettingsHelper().userEmail = "ann@mail"
        click(SharedRes.strings.start_game)
        waitFor(SharedRes.strings.write_your_name)

        typeName("Ann!")
        click(SharedRes.strings.start_game)
        waitFor(SharedRes.strings.name_with_forbidden_characters_message)

        // The padding spaces are trimmed: both the intent and the game carry "Ann".
        typeName(" Ann ")
        click(SharedRes.strings.random_characters_game)
        click(SharedRes.strings.start_game)

        val activity = rule.activity
        // Waits for the started activity without consuming it; the next line takes it.
        rule.waitUntil(10_000) { idle(); shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(MainGameActivity::class.java.name, intent.component?.className)
        assertEquals("Ann", intent.getStringExtra("name"))
        // The form finishes itself after handing over.
        assertTrue(activity.isFinishing)

        var game: Game? = null
        FirebaseHelper().getGameDocument(intent.getStringExtra("gameID")!!, { game = it }, {}, {})
        idle()
        assertEquals("Ann", game!!.mainOrganiser)
        assertEquals(listOf("Ann"), game!!.players.map { it.name })
        assertEquals(listOf("ann@mail"), game!!.playerEmails)
        assertEquals(GameMode.RANDOM, game!!.gameMode)
        assertEquals(GamePhase.INITIAL, game!!.gamePhase)
    }
}
