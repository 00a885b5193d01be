/*
 * Checks Profile and Edit profile against a user created the way sign-in creates one. A rule
 * ordered before the compose rule signs in, creates the user document and stores three games, so
 * ProfileActivity launches only once that data exists. Each test waits for the statistics to load,
 * taps a Profile button, confirms in the dialog, then checks both the screen and Firebase. Profile
 * starts Edit profile for a result, so the test builds it from the captured intent and feeds the
 * result back by hand.
 */
package gr.fenlevio.mobileapp.android.screens.profile

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.firebase.ui.auth.SignInActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import dev.icerock.moko.resources.StringResource
import gr.fenlevio.mobileapp.DefaultConfiguration
import gr.fenlevio.mobileapp.SharedRes
import gr.fenlevio.mobileapp.android.R
import gr.fenlevio.mobileapp.android.helpers.FirebaseHelper
import gr.fenlevio.mobileapp.android.screens.editProfile.EditProfileActivity
import gr.fenlevio.mobileapp.helpers.SettingsHelper
import gr.fenlevio.mobileapp.helpers.toString
import gr.fenlevio.mobileapp.models.PalermoUser
import gr.fenlevio.mobileapp.models.StringModel
import gr.fenlevio.mobileapp.refuseFirebaseSessionsService
import gr.fenlevio.mobileapp.viewModels.HomeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Sign-in, Profile and Edit profile (jobs 3 and 4), as Home opens Profile after its avatar. */
@RunWith(RobolectricTestRunner::class)
class ProfileScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A time-based address gives each test its own user and game documents.
     */
    private val email = "maria${System.nanoTime()}@example.com"
    private val name = email.substringBefore('@')

    /** What happens on Home before Profile opens: sign-in, the user document, two finished games. */
    @get:Rule(order = 0)
    val signedIn = object : ExternalResource() {
        // Runs before ProfileActivity launches, because order 0 precedes the compose rule's order
        // 1.
        override fun before() {
            refuseFirebaseSessionsService()
            FirebaseApp.initializeApp(context)
            DefaultConfiguration.load()
            // The sign-in screen is built from the app's own login intent. The e-mail goes into
            // the field that is the first child of the login button's parent, then the button
            // signs in.
            val signIn = Robolectric.buildActivity(SignInActivity::class.java, FirebaseHelper().getLoginIntent(context)).setup().get()
            val button = signIn.findViewById<Button>(R.id.google_login_button)!!
            ((button.parent as LinearLayout).getChildAt(0) as EditText).setText(email)
            button.performClick()
            // The signed-in user feeds the same user-document creation that Home runs, ending in
            // HomeViewModel.loginCompleted.
            val user = FirebaseAuth.getInstance().currentUser!!
            val home = HomeViewModel()
            FirebaseHelper().createUserDocumentIfNewUser(user.email, user.displayName, { home.loginCompleted(it) }, {})
            val games = Firebase.firestore.collection("newGames")
            // Two completed games give the counts Profile shows: 2 games and 1 win, since only the
            // won- game lists the user among its winners. The day-phase game is not counted.
            games.document("won-$name").set(mapOf("gamePhase" to "completed", "playerEmails" to listOf(email), "winnerEmails" to listOf(email)))
            games.document("lost-$name").set(mapOf("gamePhase" to "completed", "playerEmails" to listOf(email), "winnerEmails" to listOf<String>()))
            games.document("open-$name").set(mapOf("gamePhase" to "day", "playerEmails" to listOf(email)))
            // Runs the queued Firestore and sign-in work before the rule ends.
            idle()
        }
    }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<ProfileActivity>()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Resolves a shared string resource in the test context through StringModel.
     */
    private fun text(resource: StringResource) = StringModel(resource).toString(context)
    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(5_000, condition)
    private fun waitForText(text: String) = waitFor { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** Waits until Profile shows its statistics (loading over), then taps one of its buttons. */
    private fun tapProfileButton(title: StringResource) {
        // The games count 2 appears only once the statistics have loaded.
        waitForText("2")
        compose.onNodeWithText(text(title)).performScrollTo().performClick()
    }

    /**
     * Returns null when no document exists for the e-mail; idle() lets the callback run first.
     */
    private fun userDocument(): PalermoUser? {
        var user: PalermoUser? = null
        FirebaseHelper().getUserDocument(email) { user = it }
        idle()
        return user
    }

    @Test
    fun signInCreatesTheUserAndProfileShowsNameAndGames() {
        // Sign-in stored the e-mail in settings, and the document took its name from the address.
        assertEquals(name, userDocument()?.name)
        assertEquals(email, SettingsHelper().userEmail)

        waitForText("2")
        compose.onNodeWithText(name).assertExists()
        compose.onNodeWithText(text(SharedRes.strings.games)).assertExists()
        // 1 is the win count shown beside win.
        compose.onNodeWithText("1").assertExists()
        compose.onNodeWithText(text(SharedRes.strings.win)).assertExists()
    }

    @Test
    fun editProfileValidatesSavesAndProfileShowsTheNewValues() {
        tapProfileButton(SharedRes.strings.edit_profile)
        // Robolectric does not launch the activity Profile starts for a result, so Edit profile is
        // built from the captured intent.
        waitFor { shadowOf(compose.activity).peekNextStartedActivityForResult() != null }
        val request = shadowOf(compose.activity).nextStartedActivityForResult.intent
        assertEquals(EditProfileActivity::class.java.name, request.component?.className)
        val editScreen = Robolectric.buildActivity(EditProfileActivity::class.java, request).setup()
        val edit = editScreen.get()

        val nameField = compose.onNode(hasSetTextAction() and hasText(text(SharedRes.strings.name)))
        // A blank name shows write_your_name and disables save.
        nameField.performTextReplacement(" ")
        compose.onNodeWithText(text(SharedRes.strings.write_your_name)).assertExists()
        val save = compose.onNodeWithText(text(SharedRes.strings.save), ignoreCase = true)
        save.assertIsNotEnabled()
        nameField.performTextReplacement("Maria P.")
        compose.onNode(hasSetTextAction() and hasText(text(SharedRes.strings.bio))).performTextReplacement("Plays at night")
        save.performScrollTo().performClick()
        waitForText(text(SharedRes.strings.profile_updated_title))
        compose.onNodeWithText("OK").performClick()
        // Confirming the success alert finishes Edit profile with RESULT_OK.
        waitFor { idle(); edit.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        editScreen.destroy()
        assertEquals("Maria P." to "Plays at night", userDocument().let { it?.name to it?.bio })
        // Delivering the result back makes Profile show the saved values.
        shadowOf(compose.activity).receiveResult(request, Activity.RESULT_OK, null)
        waitForText("Maria P.")
        compose.onNodeWithText("Plays at night").assertExists()
    }

    @Test
    fun changePasswordSendsTheResetMailAfterConfirming() {
        // Reset e-mails are recorded in the order they are sent, and none goes out before the
        // dialog is confirmed.
        val sent = FirebaseAuth.getInstance().passwordResetEmails
        tapProfileButton(SharedRes.strings.change_password)
        assertFalse(email in sent)
        compose.onNodeWithText(text(SharedRes.strings.send_email)).performClick()
        waitForText(text(SharedRes.strings.email_sent))
        assertEquals(email, sent.last())
    }

    @Test
    fun logOutAfterConfirmingSignsOutAndCloses() {
        tapProfileButton(SharedRes.strings.log_out)
        assertNotNull(FirebaseAuth.getInstance().currentUser)
        // The confirmation repeats the log_out label, so the last clickable match is the dialog's
        // button.
        compose.onAllNodes(hasText(text(SharedRes.strings.log_out)) and hasClickAction()).onLast().performClick()
        // Signing out clears both the Firebase user and the stored e-mail, then Profile closes.
        waitFor { compose.activity.isFinishing }
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertNull(SettingsHelper().userEmail)
    }

    @Test
    fun deleteAccountAfterConfirmingRemovesUserAndDocument() {
        tapProfileButton(SharedRes.strings.delete_profile)
        // The document still exists until delete is confirmed.
        assertNotNull(userDocument())
        compose.onNodeWithText(text(SharedRes.strings.delete)).performClick()
        waitFor { compose.activity.isFinishing }
        assertNull(FirebaseAuth.getInstance().currentUser)
        // Deleting removes the user, the document and the stored e-mail.
        assertNull(userDocument())
        assertNull(SettingsHelper().userEmail)
    }
}
