/*
 * Drives HomeActivity under Robolectric with paused frames and checks what it does when it starts
 * and on each tap. startHome builds the activity and waits for the New game label; tests then find
 * and tap Compose semantics nodes through nodes(), which walks the activity window and any dialog
 * still showing, so no compose rule is needed. waitUntil polls a condition while advancing the
 * main looper in 50 ms steps, and nextStarted pops the next intent the activity started. Teardown
 * closes Home, signs out and resets the default locale and StringDesc locale, so tests that change
 * language or sign in do not leak into the next.
 */
package gr.fenlevio.mobileapp.android.screens.home

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.Process
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.firebase.ui.auth.SignInActivity
import com.google.firebase.FirebaseApp
import dev.icerock.moko.resources.StringResource
import dev.icerock.moko.resources.desc.StringDesc
import gr.fenlevio.mobileapp.DefaultConfiguration
import gr.fenlevio.mobileapp.SharedRes
import gr.fenlevio.mobileapp.android.R
import gr.fenlevio.mobileapp.android.helpers.FirebaseHelper
import gr.fenlevio.mobileapp.android.screens.basicActivities.WebViewActivity
import gr.fenlevio.mobileapp.android.screens.information.InformationActivity
import gr.fenlevio.mobileapp.android.screens.joinGame.JoinGameActivity
import gr.fenlevio.mobileapp.android.screens.mainGame.MainGameActivity
import gr.fenlevio.mobileapp.android.screens.newGame.NewGameActivity
import gr.fenlevio.mobileapp.android.screens.profile.ProfileActivity
import gr.fenlevio.mobileapp.helpers.SettingsHelper
import gr.fenlevio.mobileapp.helpers.localized
import gr.fenlevio.mobileapp.models.ButtonModel
import gr.fenlevio.mobileapp.models.Configuration
import gr.fenlevio.mobileapp.models.GameMode
import gr.fenlevio.mobileapp.models.GameType
import gr.fenlevio.mobileapp.models.PalermoUser
import gr.fenlevio.mobileapp.models.Singleton
import gr.fenlevio.mobileapp.refuseFirebaseSessionsService
import gr.fenlevio.mobileapp.viewModels.HomeViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The program's start and Home (jobs 1-3), each started from HomeActivity as the launcher starts
 * it. Frames run only as the clock moves on, as in the start command, so the screen's endless
 * animations can't keep the looper busy; the short pauses let the app's background work finish.
 */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Assigned by startHome; teardown checks isInitialized so a test that fails before startHome
     * still tears down.
     */
    private lateinit var controller: ActivityController<HomeActivity>
    private lateinit var home: HomeActivity

    @Before
    fun pauseFramesAndRefuseSessionsService() {
        // With the choreographer paused, frames run only when the looper clock moves, as with
        // idleMainLooper and a duration, and not on a plain idle().
        ShadowChoreographer.setPaused(true)
        refuseFirebaseSessionsService()
    }

    /**
     * Closes Home and lets its last frame run: Compose's main-thread dispatcher outlives the test
     * and would otherwise wait for ever on a frame that Robolectric's reset drops.
     */
    @After
    fun closeHomeSignOutAndUseTheSystemLanguage() {
        if (::controller.isInitialized) controller.pause().stop().destroy()
        // Three 100 ms steps move the clock 300 ms, which runs the frames and posted work left
        // after destroy.
        repeat(3) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        // Signs out so the avatar test's sign-in does not carry into later tests.
        FirebaseHelper().signOut(context) {}
        // The stored-language test switches the default locale to Greek; both locale settings are
        // put back here.
        Locale.setDefault(Locale.US)
        StringDesc.localeType = StringDesc.LocaleType.System
    }

    /**
     * Runs main-looper tasks that are already due, without moving the clock, so frames stay
     * paused.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun text(res: StringResource, vararg args: Any) = context.getString(res.resourceId, *args)
    /**
     * Polls up to 200 times, each round moving the looper clock 50 ms and sleeping 50 ms of real
     * time, so it gives up after about 10 s of each.
     */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(200) {
            // The condition is checked before any wait, so one that already holds costs no time.
            if (condition()) return
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            // The real sleep lets work on other threads finish and post its results back to the
            // main looper.
            Thread.sleep(50)
        }
        fail("Timed out")
    }

    /** What the screen and its alert (a dialog window) show, as Compose semantics nodes. */
    private fun nodes(): List<SemanticsNode> {
        // Depth-first search for Compose host views, which own the semantics trees; other views
        // contribute nothing.
        fun composeRoots(view: View): List<SemanticsNode> = when (view) {
            is ViewRootForTest -> listOf(view.semanticsOwner.rootSemanticsNode)
            is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
            else -> emptyList()
        }
        // Flattens a semantics tree with each node before its children, in child order.
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        // A dismissed alert no longer counts, so its text stops matching once it closes.
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        // Screen nodes come before dialog nodes, so firstOrNull prefers the screen when both show
        // the same text.
        return listOfNotNull(home.window.decorView, dialog?.window?.decorView).flatMap(::composeRoots).flatMap(::all)
    }
    /**
     * Matches case-insensitively against every Text value of a node, so click("OK") also finds a
     * button labelled "Ok".
     */
    private fun node(text: String) = nodes().firstOrNull { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.equals(text, ignoreCase = true) }
    }
    private fun shows(text: String) = node(text) != null
    /**
     * Calls the node's click lambda directly; it throws if the node has no OnClick action or that
     * action is null.
     */
    private fun SemanticsNode.click() = config[SemanticsActions.OnClick].action!!.invoke()
    private fun click(text: String) {
        // The node is looked up again after the wait because the semantics tree is rebuilt between
        // frames.
        waitUntil { shows(text) }
        node(text)!!.click()
    }
    /**
     * Relies on the avatar being the first clickable node with no text; first() throws if there is
     * none.
     */
    private fun tapAvatar() = nodes().first { SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config }.click()

    /** Home as the launcher opens it; the buttons show once the remote config has been handled. */
    private fun startHome() {
        // Granted before the activity is built, so Home starts with the permission already held.
        shadowOf(context as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // setup() runs create, start, post-create, resume and makes the window visible.
        controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        home = controller.get()
        // The New game label is what startHome treats as the sign that the buttons are showing.
        waitUntil { shows(text(SharedRes.strings.new_game)) }
    }

    private fun nextStarted(): Intent {
        // Waits with peek, which leaves the intent in place, then takes it, so successive calls
        // return starts in order.
        waitUntil { shadowOf(home).peekNextStartedActivity() != null }
        return shadowOf(home).nextStartedActivity
    }

    @Test
    fun startAppliesTheStoredLanguageStartsFirebaseStoresTheTokenAndLoadsTheConfiguration() {
        // Language and an old token are stored, and the singleton gets an empty Configuration, all
        // before Home starts.
        SettingsHelper().language = "el"
        SettingsHelper().fcmToken = "old-token"
        Singleton.shared().updateSingletonWithConfiguration(Configuration())

        startHome()

        assertEquals("el", Locale.getDefault().language)
        assertEquals("el", StringDesc.localeType.systemLocale?.language)
        assertTrue(FirebaseApp.getApps(context).isNotEmpty())
        // Ads consent and Mobile Ads start through their stand-ins, which show nothing.
        // No Play services here: the messaging service answers with no token, and that is stored.
        waitUntil { SettingsHelper().fcmToken == null }
        // The alert title read in Greek shows that the stored language reached the shared strings.
        assertEquals("Νέα", Singleton.shared().homeAlert?.title.localized())
        assertTrue(shows(text(SharedRes.strings.welcome_to_palermo)))
    }

    @Test
    fun homeAlertTheConfigurationAsksForOpensTheStoreAUrlOrKillsTheApp() {
        startHome()
        // Keyed on the activity, so this is the same HomeViewModel the screen uses.
        val model = ViewModelProvider(home)[HomeViewModel::class.java]
        val configuration = DefaultConfiguration.load()
        // Set to "always" so each of the four handovers below shows the alert again.
        val alert = configuration.homeAlert!!.apply { visibility = "always" }
        val message = alert.message.localized()!!
        // Each replacement button keeps this text, which is the "OK" that tapMainButton taps.
        val ok = alert.mainButton!!.text

        fun tapMainButton(button: ButtonModel) {
            alert.mainButton = button.apply { text = ok }
            // As the screen hands over a fetched configuration.
            model.remoteConfigRetrieved(configuration)
            // Waiting for the message to go away before the next round means the next wait sees a
            // fresh alert.
            waitUntil { shows(message) }
            click("OK")
            waitUntil { !shows(message) }
        }

        tapMainButton(ButtonModel().apply { customAction = "store" })
        assertEquals(text(SharedRes.strings.play_store_link), nextStarted().dataString)
        tapMainButton(ButtonModel().apply { internalUrl = "https://example.com/inside" })
        nextStarted().let {
            assertEquals(WebViewActivity::class.java.name, it.component?.className)
            assertEquals("https://example.com/inside", it.getStringExtra("URL"))
        }
        tapMainButton(ButtonModel().apply { externalUrl = "https://example.com/outside" })
        nextStarted().let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("https://example.com/outside", it.dataString)
        }
        tapMainButton(ButtonModel().apply { customAction = "kill" })
        // ShadowProcess records the kill instead of ending the test process.
        waitUntil { ShadowProcess.wasKilled(Process.myPid()) }
    }

    @Test
    fun gameOpenedInTheLastTwoHoursIsOfferedAndContinueOpensIt() {
        // Firebase is started here because the game is created before Home exists.
        FirebaseApp.initializeApp(context)
        var gameID: String? = null
        FirebaseHelper().createNewGame(
            "Ann", "ann@example.com", null, GameType.SAME_ROOM_MULTIPLE_DEVICES.type, GameMode.CLASSIC.mode, { gameID = it }, {}
        )
        // Runs the create callback; gameID!! fails if no ID came back.
        idle()
        // Stores the game as the one this device last played, which Home offers to continue.
        SettingsHelper().addGameDataToSettings(gameID!!, "Ann")

        startHome()
        waitUntil { shows(text(SharedRes.strings.found_previous_game_want_continue)) }
        click(text(SharedRes.strings.continue_))

        val intent = nextStarted()
        assertEquals(MainGameActivity::class.java.name, intent.component?.className)
        assertEquals(gameID, intent.getStringExtra("gameID"))
        assertEquals("Ann", intent.getStringExtra("name"))
    }

    @Test
    fun previousGameThatCannotBeReadGivesAnErrorToast() {
        // An ID with no game behind it, so Home cannot read the stored game.
        SettingsHelper().addGameDataToSettings("NOSUCHGAME", "Ann")
        startHome()
        waitUntil { ShadowToast.getTextOfLatestToast() == text(SharedRes.strings.error_retrieve_previous_game) }
    }

    @Test
    fun avatarStartsSignInWhenSignedOutAndOpensProfileWhenSignedIn() {
        // nanoTime makes the address unique, so each run signs in as a user with no earlier
        // document.
        val email = "maria${System.nanoTime()}@example.com"
        val name = email.substringBefore('@')
        startHome()

        tapAvatar()
        val signInIntent = nextStarted()
        assertEquals(SignInActivity::class.java.name, signInIntent.component?.className)
        // The sign-in screen is run from Home's own intent; the email goes into the first child of
        // the login button's parent.
        val signIn = Robolectric.buildActivity(SignInActivity::class.java, signInIntent).setup().get()
        val button = signIn.findViewById<Button>(R.id.google_login_button)!!
        ((button.parent as LinearLayout).getChildAt(0) as EditText).setText(email)
        button.performClick()
        // Hands RESULT_OK back to Home as if the sign-in screen had returned.
        shadowOf(home).receiveResult(signInIntent, Activity.RESULT_OK, null)

        assertEquals(ProfileActivity::class.java.name, nextStarted().component?.className)
        waitUntil { shows(text(SharedRes.strings.welcome_to_palermo_with_name, name)) }
        var user: PalermoUser? = null
        FirebaseHelper().getUserDocument(email) { user = it }
        waitUntil { user != null }
        assertEquals(name, user!!.name)

        // The second tap, now signed in, must go straight to Profile.
        tapAvatar()
        assertEquals(ProfileActivity::class.java.name, nextStarted().component?.className)
    }

    @Test
    fun newGameJoinGameAndSettingsOpenTheirScreens() {
        startHome()
        // Each label and the activity its tap must start, checked in turn on the same Home.
        for ((label, screen) in listOf(
            SharedRes.strings.new_game to NewGameActivity::class.java,
            SharedRes.strings.join_game to JoinGameActivity::class.java,
            SharedRes.strings.settings to InformationActivity::class.java,
        )) {
            click(text(label))
            assertEquals(screen.name, nextStarted().component?.className)
        }
    }
}
