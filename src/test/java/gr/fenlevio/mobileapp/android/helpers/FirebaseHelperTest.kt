/*
 * Runs FirebaseHelper's game and user calls end to end under Robolectric and reads the results
 * back through the same helper. Helper calls report through callbacks queued on the main looper,
 * so each test makes its calls, runs idle() and only then checks the captured values. gameWith
 * builds a waiting game, and startedGame builds on it. Each test gives its players an e-mail tag
 * of its own, so queries by e-mail can't pick up another test's games.
 */
package gr.fenlevio.mobileapp.android.helpers

import android.content.Context
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.test.core.app.ApplicationProvider
import com.firebase.ui.auth.SignInActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import gr.fenlevio.mobileapp.android.R
import gr.fenlevio.mobileapp.models.CharactersEnum
import gr.fenlevio.mobileapp.models.DeathReasons
import gr.fenlevio.mobileapp.models.Game
import gr.fenlevio.mobileapp.models.GameActionsEnum
import gr.fenlevio.mobileapp.models.GameMode
import gr.fenlevio.mobileapp.models.GamePhase
import gr.fenlevio.mobileapp.models.GameType
import gr.fenlevio.mobileapp.models.PalermoUser
import gr.fenlevio.mobileapp.models.Singleton
import gr.fenlevio.mobileapp.models.TeamsEnum
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** FirebaseHelper as the screens call it, against the in-memory Firestore stand-in. */
@RunWith(RobolectricTestRunner::class)
class FirebaseHelperTest {
    /**
     * JUnit creates a new instance for each test method, so no helper or context field carries
     * over between tests.
     */
    private val helper = FirebaseHelper()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun startFirebaseAndLoadRemoteConfig() {
        // Firebase must be initialised before the helper reaches any Firebase service. The remote
        // config is fetched next, so Singleton holds a configuration before any game call.
        FirebaseApp.initializeApp(context)
        // it!! fails setup at once if the fetch delivers no configuration.
        helper.fetchRemoteConfig { Singleton.shared().updateSingletonWithConfiguration(it!!) }
        idle()
    }

    /**
     * Runs every task queued on the main looper, including tasks those tasks post, so a chain of
     * callbacks finishes within one call.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun readGame(gameID: String): Game {
        var game: Game? = null
        // Only the success callback is captured. A game that can't be read leaves game null, and
        // the !! below fails the test.
        helper.getGameDocument(gameID, { game = it }, {}, {})
        idle()
        return game!!
    }

    /** A game created by player1 and joined by the others, each with an e-mail of [tag]. */
    private fun gameWith(players: Int, tag: String, mode: GameMode = GameMode.CLASSIC): String {
        var gameID: String? = null
        helper.createNewGame("player1", "player1@$tag", "token1", GameType.SAME_ROOM_MULTIPLE_DEVICES.type, mode.mode, { gameID = it }, {})
        // The game ID is only known after this idle(), which is why the joins wait for it. For
        // players = 1 the range 2..1 is empty, so the game holds only its creator.
        idle()
        (2..players).forEach { helper.addPlayerToGame(gameID!!, "player$it", "player$it@$tag", "token$it", {}, {}) }
        idle()
        return gameID!!
    }

    private fun startedGame(players: Int, tag: String): Game {
        val gameID = gameWith(players, tag)
        helper.startGame("player1", readGame(gameID), {}, {})
        idle()
        return readGame(gameID)
    }

    /**
     * Waits until the app's clock has moved on: an action that the same player records again in
     * the same millisecond is an equal entry, which arrayUnion does not add a second time.
     */
    private fun waitForNextMillisecond() {
        val now = getCurrentTimestamp()
        while (getCurrentTimestamp() == now) Thread.sleep(1)
    }

    /**
     * first throws when no player has that character, so callers pick characters the deal is sure
     * to include.
     */
    private fun Game.player(characterId: String) = players.first { it.characterId == characterId }
    private fun Game.actionNames() = actions.map { it.action }

    @Test
    fun createGameAndAddPlayers() {
        val game = readGame(gameWith(3, "create"))

        // The creator and both joiners appear in join order. Each joiner's FCM token is stored on
        // its player, and the history is one CREATED_GAME followed by one JOINED_GAME per joiner.
        assertEquals(10, game.gameID.length)
        assertEquals("player1", game.mainOrganiser)
        assertEquals(GamePhase.INITIAL, game.gamePhase)
        assertEquals(GameMode.CLASSIC, game.gameMode)
        assertEquals(listOf("player1", "player2", "player3"), game.players.map { it.name })
        assertEquals(listOf("player1@create", "player2@create", "player3@create"), game.playerEmails)
        assertEquals("token2", game.players[1].fcmToken)
        // The expiry is set while the game waits; the start test below checks that starting clears
        // it.
        assertNotNull(game.dateWillExpire)
        assertEquals(
            listOf(GameActionsEnum.CREATED_GAME, GameActionsEnum.JOINED_GAME, GameActionsEnum.JOINED_GAME),
            game.actionNames()
        )
    }

    @Test
    fun joiningNeedsAnExistingGameAndAName() {
        var failures = 0
        // Both calls must fail: the first names a game that doesn't exist, the second passes an
        // empty name to a real game. The success callbacks are empty, so only failures are
        // counted.
        helper.addPlayerToGame("NOSUCHGAME", "player", null, null, {}, { failures++ })
        helper.addPlayerToGame(gameWith(1, "join"), "", null, null, {}, { failures++ })
        idle()
        assertEquals(2, failures)
    }

    @Test
    fun startDealsCharactersPerPlayersPerGame() {
        val game = startedGame(7, "start")

        assertEquals(GamePhase.DAY, game.gamePhase)
        assertEquals(1, game.gameRound)
        assertNotNull(game.dateStarted)
        assertNull(game.dateWillExpire)
        assertTrue(game.players.all { it.alive == true && it.character != null })
        assertEquals(
            mapOf(
                CharactersEnum.KNOWN_KILLER.id to 1, CharactersEnum.HIDDEN_KILLER.id to 1,
                CharactersEnum.POLICEMAN.id to 1, CharactersEnum.CITIZEN.id to 4
            ),
            game.players.groupingBy { it.characterId }.eachCount()
        )
        assertEquals(listOf(GameActionsEnum.STARTED_GAME, GameActionsEnum.DAY_PHASE), game.actionNames().takeLast(2))

        // No characters are listed for 3 players, so the game is not started.
        val small = readGame(gameWith(3, "small"))
        var failed = false
        // The failure callback is the only signal, and the phase read back staying INITIAL shows
        // that nothing was written.
        helper.startGame("player1", small, {}, { failed = true })
        idle()
        assertTrue(failed)
        assertEquals(GamePhase.INITIAL, readGame(small.gameID).gamePhase)
    }

    @Test
    fun voteAndFinishVoting() {
        val game = startedGame(5, "vote")
        val target = game.player(CharactersEnum.CITIZEN.id).name
        val other = game.player(CharactersEnum.POLICEMAN.id).name
        // player1 votes for other and then for target. Afterwards other has no votes and target
        // lists player2 then player1, so a second vote moves the voter's earlier one and votes
        // keep their arrival order.
        helper.userVoted(game, "player1", other)
        helper.userVoted(game, "player2", target)
        helper.userVoted(game, "player1", target)
        idle()
        var voted = readGame(game.gameID)
        assertEquals(listOf("player2", "player1"), voted.players.first { it.name == target }.votes)
        assertTrue(voted.players.first { it.name == other }.votes.isEmpty())

        // After the kill, every vote list is empty and the victim becomes nightOrganiser, so the
        // night and the next vote start from a clean state.
        helper.finishVoting("player1", voted, listOf(voted.players.first { it.name == target }))
        idle()
        voted = readGame(game.gameID)
        val killed = voted.players.first { it.name == target }
        assertEquals(false, killed.alive)
        assertEquals(DeathReasons.VOTING_KILL.deathReason, killed.deathReason)
        assertTrue(voted.players.all { it.votes.isEmpty() })
        assertEquals(GamePhase.NIGHT, voted.gamePhase)
        assertEquals(target, voted.nightOrganiser)
        assertEquals(
            listOf(GameActionsEnum.FINISHED_VOTING, GameActionsEnum.KILLED_BY_VOTING, GameActionsEnum.NIGHT_PHASE),
            voted.actionNames().takeLast(3)
        )
    }

    @Test
    fun nightKillsAndSpecialKills() {
        val started = startedGame(7, "night")
        val citizens = started.players.filter { it.characterId == CharactersEnum.CITIZEN.id }
        // The seven-player deal has no soldier, so one citizen is rewritten to SOLDIER directly in
        // the newGames document. The field path shows players are stored as a map keyed by player
        // name.
        Firebase.firestore.collection("newGames").document(started.gameID)
            .update(mapOf("players.${citizens[0].name}.characterId" to CharactersEnum.SOLDIER.id))
        idle()
        val game = readGame(started.gameID)

        // startGame recorded a DAY_PHASE by player1, and so does this night.
        waitForNextMillisecond()
        // citizens[1] dies at night. The night then moves the game to DAY and round 2, since the
        // game started at round 1.
        helper.killPlayersAtNight("player1", game, listOf(game.players.first { it.name == citizens[1].name }))
        idle()
        var after = readGame(game.gameID)
        assertEquals(DeathReasons.NIGHT_KILL.deathReason, after.players.first { it.name == citizens[1].name }.deathReason)
        assertEquals(GamePhase.DAY, after.gamePhase)
        assertEquals(2, after.gameRound)
        assertEquals(
            listOf(GameActionsEnum.COMPLETED_NIGHT_STORY, GameActionsEnum.KILLED_BY_KILLERS, GameActionsEnum.DAY_PHASE),
            after.actionNames().takeLast(3)
        )

        val killer = after.player(CharactersEnum.KNOWN_KILLER.id)
        // The soldier, citizens[0], kills the known killer as a special action. The game stays in
        // DAY and the soldier's usedSpecialAction is set.
        helper.killPlayersFromSpecialAction(citizens[0].name, after, listOf(killer), DeathReasons.KILLED_BY_SOLDIER)
        idle()
        after = readGame(game.gameID)
        assertEquals(false, after.player(CharactersEnum.KNOWN_KILLER.id).alive)
        assertEquals(true, after.player(CharactersEnum.SOLDIER.id).usedSpecialAction)
        assertEquals(GamePhase.DAY, after.gamePhase)
        assertEquals(
            listOf(GameActionsEnum.USED_SPECIAL_ACTION, GameActionsEnum.KILLED_BY_SOLDIER),
            after.actionNames().takeLast(2)
        )
    }

    @Test
    fun completeGameAndCountGamesAndWins() {
        val game = startedGame(5, "complete")
        // player1 ends the game for the bad team straight after it starts, so the run lasts
        // seconds and the duration's hours and minutes are both 00.
        helper.completeGame("player1", game, TeamsEnum.BAD_TEAM.id)
        idle()
        val completed = readGame(game.gameID)
        val killers = completed.players.filter { it.character?.teamId == TeamsEnum.BAD_TEAM.id }

        assertEquals(GamePhase.COMPLETED, completed.gamePhase)
        assertEquals(TeamsEnum.BAD_TEAM.id, completed.winnerTeam)
        assertTrue(completed.duration!!.matches(Regex("00:00:\\d\\d")))
        assertNotNull(completed.dateCompleted)
        assertEquals(killers.mapNotNull { it.email }.sorted(), completed.winnerEmails.sorted())
        assertEquals(GameActionsEnum.COMPLETED_GAME, completed.actionNames().last())

        // The four counts are filled by callbacks and checked only after the single idle() below,
        // together with the extra game.
        val counts = mutableMapOf<String, Long>()
        val winner = killers.first().email!!
        val loser = completed.player(CharactersEnum.POLICEMAN.id).email!!
        helper.getUserGames(winner, { counts["winnerGames"] = it }, {})
        helper.getUserWins(winner, { counts["winnerWins"] = it }, {})
        helper.getUserGames(loser, { counts["loserGames"] = it }, {})
        helper.getUserWins(loser, { counts["loserWins"] = it }, {})
        // A game that is not completed is not counted.
        gameWith(1, "complete")
        idle()
        // loserWins of 0 and winnerWins of 1 show that wins follow winnerEmails, which holds only
        // bad-team e-mails.
        assertEquals(mapOf("winnerGames" to 1L, "winnerWins" to 1L, "loserGames" to 1L, "loserWins" to 0L), counts)
    }

    @Test
    fun startNewGameAndEveryDeviceFollows() {
        val game = startedGame(5, "next")
        val seen = mutableListOf<Game>()
        // Records every snapshot the listener delivers. The returned registration is cast to
        // ListenerRegistration so it can be removed at the end.
        val registration = helper.startListenerForGameWithID(game.gameID, { seen.add(it) }, {}, {})
        idle()
        var newGameID: String? = null
        helper.startNewGame("player2", game, GameType.SAME_ROOM_MULTIPLE_DEVICES.type, GameMode.RANDOM.mode, { newGameID = it }, {})
        idle()

        assertNotNull(newGameID)
        // The old game, as seen through the listener, points to the new one through nextGameID and
        // its last action's gameID, and the new game's single action points back to the old ID. A
        // device watching the old game finds the new one this way.
        assertEquals(newGameID, seen.last().nextGameID)
        assertEquals(GameActionsEnum.STARTED_NEW_GAME, seen.last().actionNames().last())
        assertEquals(newGameID, seen.last().actions.last().gameID)
        val next = readGame(newGameID!!)
        assertEquals(GamePhase.INITIAL, next.gamePhase)
        assertEquals(GameMode.RANDOM, next.gameMode)
        assertEquals("player1", next.mainOrganiser)
        assertEquals(game.players.map { it.name }, next.players.map { it.name })
        assertTrue(next.players.all { it.alive == true && it.characterId == "" })
        assertEquals(game.gameID, next.actions.single().gameID)
        (registration as com.google.firebase.firestore.ListenerRegistration).remove()
    }

    @Test
    fun userDocumentCreateUpdateAndDelete() {
        // Sign in through the sign-in screen that the login intent opens.
        val signIn = Robolectric.buildActivity(SignInActivity::class.java, helper.getLoginIntent(context)).setup().get()
        // The e-mail box is taken as the first child of the login button's parent layout, so this
        // depends on that layout's child order.
        val root = signIn.findViewById<Button>(R.id.google_login_button)!!.parent as LinearLayout
        (root.getChildAt(0) as EditText).setText("anna@example.com")
        // currentUser is read right after the click with no idle(), so the sign-in must finish
        // within performClick.
        signIn.findViewById<Button>(R.id.google_login_button)!!.performClick()
        val user = FirebaseAuth.getInstance().currentUser!!

        var created: PalermoUser? = null
        helper.createUserDocumentIfNewUser(user.email, user.displayName, { created = it }, {})
        idle()
        assertEquals("anna", created?.name)
        // An existing document is returned as stored, not overwritten.
        helper.createUserDocumentIfNewUser(user.email, "other", { created = it }, {})
        idle()
        assertEquals("anna", created?.name)

        var updated = false
        var failed = false
        helper.updateUserDocument(user.email, "Anna", "Plays often", { updated = true }, {})
        // Updating an e-mail that has no user document fails and creates nothing. Both outcomes
        // are checked after one idle().
        helper.updateUserDocument("nobody@example.com", "Name", "Bio", {}, { failed = true })
        idle()
        assertTrue(updated && failed)
        var read: PalermoUser? = null
        helper.getUserDocument(user.email) { read = it }
        idle()
        assertEquals("Anna" to "Plays often", read?.name to read?.bio)

        var deleted = false
        // Deleting signs the user out and removes the user document: currentUser becomes null, and
        // a later read returns null.
        helper.deleteAccount({ deleted = true }, {})
        idle()
        assertTrue(deleted)
        assertNull(FirebaseAuth.getInstance().currentUser)
        helper.getUserDocument(user.email) { read = it }
        idle()
        assertNull(read)
    }
}
