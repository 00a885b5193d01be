/*
 * Drives EditProfileViewModel as its screen would. The model starts from the stored name and bio,
 * edits go through updateUserName and updateBio, and saving emits actions that the test collects
 * with actions.drain(). The screen's result comes back through userUpdateFailure or
 * userUpdateSuccess. Success stores the saved details and shows an alert whose button closes the
 * screen.
 */
package gr.fenlevio.mobileapp.viewModels

import gr.fenlevio.mobileapp.SharedRes
import gr.fenlevio.mobileapp.helpers.SettingsHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EditProfileViewModelTest {

    @Before
    fun signedIn() {
        // A fresh SettingsHelper() is used each time, and values written through one are read back
        // through another, as the assertions below rely on.
        SettingsHelper().userEmail = "ann@example.com"
        SettingsHelper().updateUserDetails("Ann", "Hi")
    }

    @Test
    fun unchangedOrBlankNameIsNotSaved() {
        val model = EditProfileViewModel()
        assertEquals("Ann" to "Hi", model.userName.value to model.userBio.value)
        assertNull(model.nameErrorString)

        // Nothing was edited, so saving emits no action.
        model.saveButtonTapped()
        assertTrue(model.actions.drain().isEmpty())

        // A whitespace-only name outweighs the changed bio: dataHaveChanged is false, the name
        // error is set and saving does nothing.
        model.updateUserName("  ")
        model.updateBio("New bio")
        assertFalse(model.dataHaveChanged())
        assertEquals(SharedRes.strings.write_your_name, model.nameErrorString?.stringResource)
        model.saveButtonTapped()
        assertTrue(model.actions.drain().isEmpty())
    }

    @Test
    fun changedDetailsAreSavedTrimmedAndStored() {
        val model = EditProfileViewModel()
        model.updateUserName(" Bea ")
        model.updateBio("New bio ")
        // " Bea " and "New bio " go out trimmed, after the analytics event, and loading shows
        // while the update runs.
        model.saveButtonTapped()
        assertTrue(model.showLoading.value)
        assertEquals(
            listOf(EditProfileActions.SendEvent("edit_profile_save_button_tapped"), EditProfileActions.UpdateUser("Bea", "New bio")),
            model.actions.drain()
        )

        model.userUpdateFailure()
        assertEquals(SharedRes.strings.error_try_again, model.shownAlert?.message?.stringResource)

        // The screen writes the user document and reports back what it saved.
        model.userUpdateSuccess("Bea", "New bio")
        assertFalse(model.showLoading.value)
        assertEquals("Bea" to "New bio", SettingsHelper().userName to SettingsHelper().userBio)
        assertEquals(SharedRes.strings.profile_updated_title, model.shownAlert?.title?.stringResource)
        // Drops the actions from the success step, so the next drain holds only what the alert
        // button emits.
        model.actions.drain()
        model.shownAlert!!.onMainButtonClick!!()
        assertEquals(listOf(EditProfileActions.CloseEditProfileScreen), model.actions.drain())
    }
}
