/*
 * Drives HomeViewModel through its start: it first asks for the remote config, startHome hands
 * over the loaded configuration, and the test reads the actions that follow. A game saved in
 * settings less than two hours earlier leads to a request for its document and, once that is
 * retrieved, an alert offering to continue it. An older saved game is forgotten instead. The
 * configuration's homeAlert is shown according to its visibility, the app version bounds and what
 * its main button is set to do.
 */
package gr.fenlevio.mobileapp.viewModels

import gr.fenlevio.mobileapp.DefaultConfiguration
import gr.fenlevio.mobileapp.SharedRes
import gr.fenlevio.mobileapp.helpers.SettingsHelper
import gr.fenlevio.mobileapp.models.ButtonModel
import gr.fenlevio.mobileapp.models.Configuration
import gr.fenlevio.mobileapp.models.GuideTooltip
import gr.fenlevio.mobileapp.models.Singleton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {

    private lateinit var configuration: Configuration

    @Before
    fun loadConfiguration() {
        configuration = DefaultConfiguration.load()
        // Sets the app version to 3.1.4, the value the homeAlert version bounds are compared
        // against.
        Singleton.shared().updateInitialData("3.1.4", "314")
    }

    /** Home as it starts: it asks for the remote config, and the screen hands it over. */
    private fun startHome(): Pair<HomeViewModel, List<HomeActions>> {
        val model = HomeViewModel()
        // The model must ask for the remote config before anything else.
        assertEquals(listOf(HomeActions.GetRemoteConfig), model.actions.drain())
        model.remoteConfigRetrieved(configuration)
        // Returns the actions emitted in reaction to the config, with the GetRemoteConfig request
        // already drained.
        return model to model.actions.drain()
    }

    @Test
    fun gameOpenedInTheLastTwoHoursIsOfferedAndContinued() {
        SettingsHelper().addGameDataToSettings("ABCDEFGHIJ", "Ann")
        val (model, actions) = startHome()
        assertEquals(listOf(HomeActions.GetGameDocument("ABCDEFGHIJ")), actions)

        model.lastGameDocumentRetrieved()
        assertEquals(listOf(HomeActions.SendEvent("home_previous_game_alert_appeared")), model.actions.drain())
        val alert = model.shownAlert!!
        assertEquals(SharedRes.strings.continue_game, alert.title?.stringResource)

        alert.onMainButtonClick!!()
        assertEquals(
            listOf(HomeActions.SendEvent("home_previous_game_joined"), HomeActions.GoToMainScreen("ABCDEFGHIJ", "Ann")),
            model.actions.drain()
        )
        assertNull(model.shownAlert)
    }

    @Test
    fun gameOlderThanTwoHoursIsForgottenAndTheProfileTooltipShows() {
        SettingsHelper().addGameDataToSettings("ABCDEFGHIJ", "Ann")
        // Two hours and one second ago, just past the limit.
        SettingsHelper().lastGameDate = System.currentTimeMillis() - 2 * 60 * 60 * 1000 - 1000
        val (model, actions) = startHome()

        // Past the limit the game ID is removed from settings, no alert or request follows,
        // loading is off and the profile tooltip shows instead.
        assertTrue(actions.isEmpty())
        assertNull(model.shownAlert)
        assertNull(SettingsHelper().lastGameID)
        assertFalse(model.showLoading.value)
        assertEquals(GuideTooltip.HOME_PROFILE, model.guideTooltip.value)
    }

    @Test
    fun homeAlertShowsByItsVisibility() {
        val homeAlert = configuration.homeAlert!!
        // As loaded, the alert's visibility does not show it.
        assertNull(startHome().first.shownAlert)

        homeAlert.visibility = "always"
        // "always" shows the alert on every start.
        repeat(2) { assertNotNull(startHome().first.shownAlert) }

        // "once" shows it the first time, records homeAlertAppeared in settings and then never
        // again.
        homeAlert.visibility = "once"
        val (first, actions) = startHome()
        assertTrue(HomeActions.SendEvent("home_alert_appeared", hashMapOf("text" to homeAlert.title)) in actions)
        assertEquals("News", first.shownAlert?.title?.string)
        assertEquals(true, SettingsHelper().homeAlertAppeared)
        assertNull(startHome().first.shownAlert)
    }

    @Test
    fun homeAlertShowsOnlyWithinItsAppVersionBounds() {
        val homeAlert = configuration.homeAlert!!
        homeAlert.visibility = "always"
        // Parts are compared as numbers: 3.1.10 ranks above 3.1.4, so a minimum of 3.1.10 hides
        // the alert and a maximum of 3.1.10 keeps it; as text, "3.1.10" would sort below "3.1.4".
        for ((bounds, shown) in listOf(
            ("3.1.4" to "3.1.4") to true,
            ("3.1.0" to "3.1.10") to true,
            ("3.1.5" to "99.99.99") to false,
            ("3.1.10" to "99.99.99") to false,
            ("1.0.0" to "3.1.3") to false,
        )) {
            homeAlert.androidMinVersion = bounds.first
            homeAlert.androidMaxVersion = bounds.second
            assertEquals(bounds.toString(), shown, startHome().first.shownAlert != null)
        }
    }

    @Test
    fun homeAlertButtonsOpenTheStoreKillTheAppOrOpenAUrl() {
        val homeAlert = configuration.homeAlert!!
        homeAlert.visibility = "always"
        // customAction values are given exactly as "Store" and "kill"; internalUrl opens the
        // in-app browser and externalUrl opens outside the app.
        for ((button, action) in listOf(
            ButtonModel().apply { customAction = "Store" } to HomeActions.GoToPlayStore,
            ButtonModel().apply { customAction = "kill" } to HomeActions.KillApp,
            ButtonModel().apply { internalUrl = "https://example.com/a" } to HomeActions.OpenInAppBrowser("https://example.com/a"),
            ButtonModel().apply { externalUrl = "https://example.com/b" } to HomeActions.OpenExternalUrl("https://example.com/b"),
        )) {
            homeAlert.mainButton = button
            val (model, _) = startHome()
            model.shownAlert!!.onMainButtonClick!!()
            // The button may emit other actions too, so only membership is checked.
            assertTrue(action.toString(), action in model.actions.drain())
        }
    }
}
