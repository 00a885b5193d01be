/*
 * Drives JoinGameViewModel through joining by typed code and by QR scan. joinByCode picks the Game
 * ID tab, types name and code and taps continue. The name, then the code, are checked locally, and
 * each failure is reported as an errorEvent. Otherwise the model asks for the game document with
 * GetGameDocument, and the test answers through gameDocumentFound or gameDocumentRetrieveFailed.
 * From the found game the model refuses a started game or a taken name, adds a new player, or
 * sends a returning player, matched by email or token, straight to the game screen.
 */
package gr.fenlevio.mobileapp.viewModels

import gr.fenlevio.mobileapp.DefaultConfiguration
import gr.fenlevio.mobileapp.SharedRes
import gr.fenlevio.mobileapp.helpers.SettingsHelper
import gr.fenlevio.mobileapp.models.Game
import gr.fenlevio.mobileapp.models.GamePhase
import gr.fenlevio.mobileapp.models.Player
import gr.fenlevio.mobileapp.models.Singleton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JoinGameViewModelTest {

    /**
     * A ten-character code, the length the model accepts.
     */
    private val code = "ABCDEFGHIJ"

    @Before
    fun loadConfiguration() {
        DefaultConfiguration.load()
    }

    /**
     * Only phase and players are set, the fields the join checks read.
     */
    private fun game(phase: GamePhase, vararg players: Player) = Game(code).apply {
        gamePhase = phase
        this.players.addAll(players)
    }

    /** The screen's Game ID tab: name and code typed, continue tapped. */
    private fun joinByCode(name: String, gameID: String): Pair<JoinGameViewModel, List<JoinGameActions>> {
        val model = JoinGameViewModel()
        // Without this the tab stays on QR code and continue opens the scanner, as the scan case
        // below shows.
        model.updateJoinType(JoinType.GameID)
        model.updateUserName(name)
        model.updateGameID(gameID)
        model.continueButtonTapped()
        return model to model.actions.drain()
    }

    /**
     * The analytics event every join failure emits, keyed by error name and the tab's type string.
     */
    private fun errorEvent(error: String, joinType: JoinType) =
        JoinGameActions.SendEvent("join_game_error", hashMapOf<String, Any>("error" to error, "join_type" to joinType.type))

    @Test
    fun emptyOrWrongLengthCodeIsRejectedUnderTheFieldOrInAnAlertAfterAScan() {
        // An empty code and a five-character one fail with different errors, both shown under the
        // field and neither fetching the game.
        for ((gameID, error, message) in listOf(
            Triple("", "no_game_id_given", SharedRes.strings.empty_game_id),
            Triple("ABCDE", "wrong_game_id", SharedRes.strings.wrong_game_id),
        )) {
            val (model, actions) = joinByCode("Ann", gameID)
            assertTrue(errorEvent(error, JoinType.GameID) in actions)
            assertTrue(actions.none { it is JoinGameActions.GetGameDocument })
            assertEquals(message, model.errorGameIDString.value.stringResource)
        }

        // In the QR flow a wrongly sized scanned code is reported in an alert rather than under
        // the field.
        val model = JoinGameViewModel()
        model.updateUserName("Ann")
        model.continueButtonTapped()
        assertTrue(JoinGameActions.GoToCameraToScanQRCode in model.actions.drain())
        model.qrCodeFlowCompleted("ABC")
        assertTrue(errorEvent("wrong_game_id", JoinType.QrCode) in model.actions.drain())
        assertEquals(SharedRes.strings.wrong_game_id, model.shownAlert?.message?.stringResource)
    }

    @Test
    fun nameIsCheckedBeforeTheCode() {
        // A blank name fails first even though the code is valid, so the game is never fetched.
        val (model, actions) = joinByCode(" ", code)
        assertTrue(errorEvent("no_name_given", JoinType.GameID) in actions)
        assertEquals(SharedRes.strings.write_your_name, model.errorNameString.value.stringResource)
        assertTrue(actions.none { it is JoinGameActions.GetGameDocument })
    }

    @Test
    fun gameNotFoundOrAlreadyStartedShowsItsAlert() {
        val (notFound, actions) = joinByCode("Ann", code)
        assertTrue(JoinGameActions.GetGameDocument(code) in actions)
        notFound.gameDocumentRetrieveFailed(JoinErrorType.GameNotFound)
        assertTrue(errorEvent("game_not_found", JoinType.GameID) in notFound.actions.drain())
        assertEquals(SharedRes.strings.game_with_id_not_found, notFound.shownAlert?.message?.stringResource)
        // The alert's main button only dismisses it.
        notFound.shownAlert!!.onMainButtonClick!!()
        assertNull(notFound.shownAlert)

        val (started, _) = joinByCode("Ann", code)
        // A game in DAY has already started, so nobody new may join it.
        started.gameDocumentFound(game(GamePhase.DAY, Player("Bob", null, null)))
        assertTrue(errorEvent("game_in_progress", JoinType.GameID) in started.actions.drain())
        assertEquals(SharedRes.strings.game_with_id_in_progress_or_completed, started.shownAlert?.message?.stringResource)
    }

    @Test
    fun takenNameIsRefusedAndAFreeOneJoinsTheGame() {
        val (taken, _) = joinByCode("Bob", code)
        // Still in INITIAL, but "Bob" is taken, so the error goes under the name field.
        taken.gameDocumentFound(game(GamePhase.INITIAL, Player("Bob", null, null)))
        assertTrue(errorEvent("player_with_same_name", JoinType.GameID) in taken.actions.drain())
        assertEquals(SharedRes.strings.player_exists_in_game, taken.errorNameString.value.stringResource)

        // The stored token is sent with the new player, the trimmed name and the default avatar.
        SettingsHelper().fcmToken = "token-1"
        val (model, _) = joinByCode(" Ann ", code)
        model.gameDocumentFound(game(GamePhase.INITIAL, Player("Bob", null, null)))
        assertTrue(
            JoinGameActions.AddNewPlayerToGame(code, "Ann", Singleton.shared().defaultAvatar, null, "token-1") in model.actions.drain()
        )
        // After the player is added, the last action opens the game screen under that name.
        model.addPlayerToGameSuccess(code, "Ann")
        assertEquals(JoinGameActions.GoToMainGameScreen(code, "Ann"), model.actions.drain().last())
    }

    @Test
    fun returningPlayerFoundByEmailOrTokenGoesBackInEvenAfterTheStart() {
        SettingsHelper().userEmail = "ann@example.com"
        val (byEmail, _) = joinByCode("Ann", code)
        // The stored email matches Ann, so she goes straight back even at NIGHT and no other
        // action is emitted.
        byEmail.gameDocumentFound(game(GamePhase.NIGHT, Player("Ann", "ann@example.com", null), Player("Bob", null, null)))
        val emailActions = byEmail.actions.drain()
        assertEquals(listOf(JoinGameActions.GoToMainGameScreen(code, "Ann")), emailActions)

        // Without an email, the match comes from the stored token instead.
        SettingsHelper().userEmail = null
        SettingsHelper().fcmToken = "token-1"
        val (byToken, _) = joinByCode("Ann", code)
        byToken.gameDocumentFound(game(GamePhase.DAY, Player("Ann", null, "token-1")))
        assertEquals(listOf(JoinGameActions.GoToMainGameScreen(code, "Ann")), byToken.actions.drain())
    }

    @Test
    fun returningPlayerUnderAnotherNameIsAskedToJoinAsTheOldName() {
        SettingsHelper().userEmail = "ann@example.com"
        // The email matches the player "Ann" while "Annie" was typed.
        val (model, _) = joinByCode("Annie", code)
        model.gameDocumentFound(game(GamePhase.DAY, Player("Ann", "ann@example.com", null)))
        assertTrue(errorEvent("found_different_user_name", JoinType.GameID) in model.actions.drain())

        val alert = model.shownAlert!!
        assertEquals(SharedRes.strings.join_as_name, alert.title?.stringResource)
        // The alert asks to join as the name found in the game.
        assertEquals(listOf("Ann"), alert.title?.arguments)
        // The secondary button only dismisses the alert.
        alert.onSecondaryButtonClick!!()
        assertNull(model.shownAlert)

        // Finding the game again brings the alert back; its main button joins under the old name
        // and closes it.
        model.gameDocumentFound(game(GamePhase.DAY, Player("Ann", "ann@example.com", null)))
        model.actions.drain()
        model.shownAlert!!.onMainButtonClick!!()
        assertEquals(listOf(JoinGameActions.GoToMainGameScreen(code, "Ann")), model.actions.drain())
        assertNull(model.shownAlert)
    }
}
