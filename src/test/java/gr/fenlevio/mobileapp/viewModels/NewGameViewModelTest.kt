/*
 * Checks NewGameViewModel's path from a typed name to a created game. An invalid name stops with
 * an error event and an error message. A valid name sends CreateNewGameAction with loading shown,
 * and once the game is created the model sends the created event and the move to the main screen.
 */
package gr.fenlevio.mobileapp.viewModels

import gr.fenlevio.mobileapp.SharedRes
import gr.fenlevio.mobileapp.helpers.SettingsHelper
import gr.fenlevio.mobileapp.models.GameMode
import gr.fenlevio.mobileapp.models.GameType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NewGameViewModelTest {

    @Test
    fun blankOrForbiddenNameShowsItsErrorAndCreatesNoGame() {
        // A name of only spaces and a name containing "!" each give their own error key and
        // message.
        for ((name, error, message) in listOf(
            Triple("   ", "no_name_given", SharedRes.strings.write_your_name),
            Triple("Ann!", "name_with_forbidden_characters", SharedRes.strings.name_with_forbidden_characters_message),
        )) {
            val model = NewGameViewModel()
            model.updateUserName(name)
            model.startNewGameButtonTapped()

            val actions = model.actions.drain()
            assertTrue(actions.none { it is NewGameActions.CreateNewGameAction })
            assertTrue(NewGameActions.SendEvent("new_game_error", hashMapOf<String, Any>("error" to error)) in actions)
            assertEquals(message, model.errorNameString.value.stringResource)
            // Typing again clears the error.
            model.updateUserName("Ann")
            assertEquals("", model.errorNameString.value.string)
        }
    }

    @Test
    fun validNameCreatesTheGameAndOpensItAsOrganiser() {
        // The stored last game name, not the stored user name, becomes the initial text.
        SettingsHelper().userName = "Stored"
        SettingsHelper().lastGameName = "Ann"
        val model = NewGameViewModel()
        assertEquals("Ann", model.userName.value)

        // Surrounding spaces are trimmed before the name is sent, while inner spaces are kept.
        model.updateUserName("  Ann Lee ")
        model.selectGameMode(GameMode.RANDOM)
        model.startNewGameButtonTapped()

        // The game type is not chosen on this screen; it comes out as SAME_ROOM_MULTIPLE_DEVICES.
        assertTrue(NewGameActions.CreateNewGameAction("Ann Lee", GameMode.RANDOM, GameType.SAME_ROOM_MULTIPLE_DEVICES) in model.actions.drain())
        assertTrue(model.showLoading.value)

        // The created event comes before the navigation, and loading then stops.
        model.newGameCreated("ABCDEFGHIJ")
        assertEquals(
            listOf(
                NewGameActions.SendEvent("game_created", hashMapOf<String, Any>("game_mode" to "random_characters", "game_type" to "same_room_multiple_devices")),
                NewGameActions.GoToMainScreenAction("ABCDEFGHIJ", "Ann Lee"),
            ),
            model.actions.drain()
        )
        assertFalse(model.showLoading.value)

        // A failed creation shows an alert.
        model.newGameCreationFailed()
        assertNotNull(model.shownAlert)
    }
}
