/*
 * Tests ProfileViewModel's flows for loading the profile and statistics, logging out, deleting the
 * profile and sending a password reset email. Each of the last three first shows an alert and acts
 * only when its main button is tapped; the confirm helper checks that alert, taps it and returns
 * the actions that follow. Values the model writes to SettingsHelper are read back directly,
 * because they persist beyond the model.
 */
package gr.fenlevio.mobileapp.viewModels

import dev.icerock.moko.resources.StringResource
import gr.fenlevio.mobileapp.SharedRes
import gr.fenlevio.mobileapp.helpers.SettingsHelper
import gr.fenlevio.mobileapp.models.PalermoUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileViewModelTest {

    @Test
    fun profileLoadsTheUserAndTheirStatistics() {
        val model = ProfileViewModel()
        // The requests sent on creation wait for the screen instead of being lost.
        assertEquals(setOf(ProfileActions.GetUserDetails, ProfileActions.GetUserStatistics), model.actions.drain().toSet())
        // Loading stays on until the statistics arrive.
        assertTrue(model.showLoading.value)

        model.userDetailsRetrieved(PalermoUser("ann@example.com").apply { name = "Ann Lee"; bio = "Hi" })
        assertEquals("Ann Lee" to "Hi", model.userName.value to model.userBio.value)
        // The details fill the screen and are also saved in the settings.
        assertEquals("Ann Lee" to "Hi", SettingsHelper().userName to SettingsHelper().userBio)
        // Once the details arrive, the statistics are requested again.
        assertEquals(listOf(ProfileActions.GetUserStatistics), model.actions.drain())

        // A count of 1 uses the game title string, and both counts are shown as text.
        model.userStatisticsRetrieved(1, 0)
        assertFalse(model.showLoading.value)
        assertEquals(listOf(SharedRes.strings.game, SharedRes.strings.wins), listOf(model.gamesTitle.stringResource, model.winsTitle.stringResource))
        assertEquals(listOf("1", "0"), listOf(model.gamesValue.string, model.winsValue.string))
        assertTrue(model.actions.drain().isEmpty())

        // A missing count shows "-" and a toast reports that the details were not updated.
        model.userStatisticsRetrieved(null, 2)
        assertEquals("-", model.gamesValue.string)
        val toast = model.actions.drain().single() as ProfileActions.ShowToast
        assertEquals(SharedRes.strings.details_not_updated, toast.toastMessage.stringResource)
    }

    /** Checks the alert on screen and taps its main button; returns the actions that follow. */
    private fun confirm(model: ProfileViewModel, title: StringResource): List<ProfileActions> {
        // Drops whatever was sent while the alert opened, so only the actions after the button are
        // returned.
        model.actions.drain()
        val alert = model.shownAlert!!
        assertEquals(title, alert.title?.stringResource)
        alert.onMainButtonClick!!()
        assertNull(model.shownAlert)
        return model.actions.drain()
    }

    @Test
    fun logoutAndDeleteAskFirstThenSignOutAndClose() {
        SettingsHelper().userEmail = "ann@example.com"
        SettingsHelper().userName = "Ann"
        val model = ProfileViewModel()
        model.actions.drain()

        model.logoutButtonTapped()
        model.actions.drain()
        // The secondary button closes the alert without logging out.
        model.shownAlert!!.onSecondaryButtonClick!!()
        assertNull(model.shownAlert)

        model.logoutButtonTapped()
        assertEquals(listOf(ProfileActions.Logout), confirm(model, SharedRes.strings.log_out))
        model.logoutCompleted()
        assertEquals(ProfileActions.ExitScreen, model.actions.drain().last())
        // After logout, the stored e-mail and name are cleared and the screen exits.
        assertNull(SettingsHelper().userEmail)
        assertNull(SettingsHelper().userName)

        model.deleteProfileButtonTapped()
        assertEquals(listOf(ProfileActions.DeleteProfile), confirm(model, SharedRes.strings.delete_profile))
        // A failed deletion shows the try-again error, and a later success still logs out.
        model.profileDeletedFailed()
        assertEquals(SharedRes.strings.error_try_again, model.shownAlert?.message?.stringResource)
        model.profileDeletedSuccess()
        assertEquals(ProfileActions.Logout, model.actions.drain().last())
    }

    @Test
    fun changePasswordSendsTheResetEmailAfterConfirming() {
        val model = ProfileViewModel()
        model.actions.drain()

        model.changePasswordButtonTapped()
        assertEquals(listOf(ProfileActions.SendResetPasswordEmail), confirm(model, SharedRes.strings.change_password))
        // Loading stays on while the e-mail is being sent.
        assertTrue(model.showLoading.value)

        model.resetPasswordEmailSent()
        // The e-mail-sent alert's button sends nothing.
        assertTrue(confirm(model, SharedRes.strings.email_sent).isEmpty())
        assertFalse(model.showLoading.value)

        model.resetPasswordEmailFailed()
        assertEquals(SharedRes.strings.error_try_again, model.shownAlert?.message?.stringResource)
    }
}
