/*
 * Opens InformationActivity the way Home leaves the app, and checks where each list item leads. An
 * order-0 rule starts Firebase and stores the version data before the order-1 compose rule
 * launches the screen. Tests tap an item by its localised title and read the intent it started:
 * pages go to WebViewActivity, links and mail go out as ACTION_VIEW or ACTION_SEND, and the
 * consent and language items act in place.
 */
package gr.fenlevio.mobileapp.android.screens.information

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.FirebaseApp
import dev.icerock.moko.resources.StringResource
import gr.fenlevio.mobileapp.R
import gr.fenlevio.mobileapp.SharedRes
import gr.fenlevio.mobileapp.android.screens.basicActivities.WebViewActivity
import gr.fenlevio.mobileapp.android.screens.home.HomeActivity
import gr.fenlevio.mobileapp.helpers.SettingsHelper
import gr.fenlevio.mobileapp.helpers.toString
import gr.fenlevio.mobileapp.models.Singleton
import gr.fenlevio.mobileapp.models.StringModel
import gr.fenlevio.mobileapp.refuseFirebaseSessionsService
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The information screen (job 16), opened as Home opens it. */
@RunWith(RobolectricTestRunner::class)
class InformationScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** What Home has done before this screen opens: Firebase started, the app's version stored. */
    @get:Rule(order = 0)
    val started = object : ExternalResource() {
        override fun before() {
            refuseFirebaseSessionsService()
            FirebaseApp.initializeApp(context)
            val app = context.packageManager.getPackageInfo(context.packageName, 0)
            // Version name and long version code come from the installed package info, both as
            // strings.
            Singleton.shared().updateInitialData(app.versionName!!, app.longVersionCode.toString())
        }
    }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<InformationActivity>()

    /**
     * Resolves titles through StringModel, the same path the screen uses for its text.
     */
    private fun text(resource: StringResource) = StringModel(resource).toString(context)

    private fun tapItem(title: StringResource) =
        compose.onNodeWithText(text(title)).performScrollTo().performClick()

    /** Taps the item with [title] and returns the intent it starts. */
    private fun intentOf(title: StringResource): Intent {
        tapItem(title)
        // Up to 5 s for the tap to start an activity; peek leaves the intent for the next line to
        // take.
        compose.waitUntil(5_000) { shadowOf(compose.activity).peekNextStartedActivity() != null }
        return shadowOf(compose.activity).nextStartedActivity
    }

    @Test
    fun pagesOpenInTheInAppBrowserWithTitleAndAddress() {
        mapOf(
            SharedRes.strings.game_instructions to SharedRes.strings.palermo_website_game_instructions,
            SharedRes.strings.characters to SharedRes.strings.palermo_website_characters,
            SharedRes.strings.privacy_policy to SharedRes.strings.privacy_policy_link,
            SharedRes.strings.terms_and_conditions to SharedRes.strings.terms_conditions_link,
        ).forEach { (title, link) ->
            val intent = intentOf(title)
            assertEquals(WebViewActivity::class.java.name, intent.component?.className)
            // The page is built from the captured intent to check the title and the address it
            // loaded.
            val page = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
            assertEquals(text(title), page.supportActionBar?.title)
            assertEquals(text(link), shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        }
    }

    @Test
    fun rateAndSocialLinksOpenTheirAddresses() {
        mapOf(
            SharedRes.strings.rate_us_google_play to SharedRes.strings.play_store_link,
            SharedRes.strings.follow_instagram to SharedRes.strings.instagram_link,
            SharedRes.strings.follow_tiktok to SharedRes.strings.tiktok_link,
            SharedRes.strings.like_facebook to SharedRes.strings.facebook_link,
            SharedRes.strings.join_facebook_group to SharedRes.strings.facebook_group_link,
            SharedRes.strings.follow_threads to SharedRes.strings.threads_link,
            SharedRes.strings.join_discord to SharedRes.strings.discord_link,
            SharedRes.strings.send_us_in_messenger to SharedRes.strings.messenger_link,
        ).forEach { (title, link) ->
            val intent = intentOf(title)
            // Action and address are compared as one pair, so a mismatch shows both.
            assertEquals(Intent.ACTION_VIEW to text(link), intent.action to intent.dataString)
        }
    }

    @Test
    fun emailOpensAMailToTheTeam() {
        val intent = intentOf(SharedRes.strings.send_us_email)
        assertEquals(Intent.ACTION_SEND, intent.action)
        // The recipient list must hold exactly the team address, as one element.
        assertArrayEquals(arrayOf(text(SharedRes.strings.palermo_nights_email)), intent.getStringArrayExtra(Intent.EXTRA_EMAIL))

        // On a device with no mail app the tap starts nothing, and the screen stays.
        shadowOf(context as Application).checkActivities(true)
        tapItem(SharedRes.strings.send_us_email)
        compose.waitForIdle()
        // The screen must survive the failed start and have started nothing.
        assertFalse(compose.activity.isFinishing)
        assertNull(shadowOf(compose.activity).nextStartedActivity)
    }

    @Test
    fun manageConsentShowsTheConsentForm() {
        // Counter read before the tap so the wait checks for exactly one more form.
        val shown = UserMessagingPlatform.consentFormsShown
        tapItem(SharedRes.strings.manage_consent)
        // The form loads through the main looper, which waitUntil alone does not run.
        compose.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); UserMessagingPlatform.consentFormsShown == shown + 1 }
    }

    @Test
    fun changeLanguageStoresTheChoiceAndRestartsTheApp() {
        val greek = compose.onNodeWithText(text(SharedRes.strings.greek))
        // The language choice is not shown until its dialog is opened.
        assertFalse(greek.isDisplayed())
        tapItem(SharedRes.strings.change_language)
        compose.waitUntil(5_000) { greek.isDisplayed() }
        compose.onNodeWithText(text(SharedRes.strings.select_language)).assertIsDisplayed()
        greek.performClick()

        // The looper is idled on each poll so the restart work gets to run.
        compose.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); compose.activity.isFinishing }
        assertEquals("el", SettingsHelper().language)
        // The restart goes back to HomeActivity.
        assertEquals(HomeActivity::class.java.name, shadowOf(compose.activity).nextStartedActivity.component?.className)
    }

    @Test
    fun versionTextShowsTheAppVersion() {
        // The expected text is built from the version name and code that the started rule stored.
        compose.onNodeWithText("Version 3.1.4 (2409150)").performScrollTo().assertIsDisplayed()
    }
}
