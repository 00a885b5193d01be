/*
 * Pins down getWinnerTeamIfGameHasBeenCompleted and getWinningPlayersEmails on games built from a
 * phase and the roles still alive. Tests name players by role plus a number, such as crazy1, and
 * mark them dead with dead(), which returns the game so checks can chain. The cases are grouped by
 * how many players are alive and whether it is day or night, because the expected winner changes
 * with both. A null result means the game goes on.
 */
package gr.fenlevio.mobileapp.helpers

import gr.fenlevio.mobileapp.DefaultConfiguration
import gr.fenlevio.mobileapp.models.CharactersEnum
import gr.fenlevio.mobileapp.models.CharactersEnum.BOMBER
import gr.fenlevio.mobileapp.models.CharactersEnum.CITIZEN
import gr.fenlevio.mobileapp.models.CharactersEnum.CRAZY
import gr.fenlevio.mobileapp.models.CharactersEnum.HIDDEN_KILLER
import gr.fenlevio.mobileapp.models.CharactersEnum.KNOWN_KILLER
import gr.fenlevio.mobileapp.models.CharactersEnum.PAID_KILLER
import gr.fenlevio.mobileapp.models.CharactersEnum.POLICEMAN
import gr.fenlevio.mobileapp.models.CharactersEnum.SNITCH
import gr.fenlevio.mobileapp.models.CharactersEnum.SOLDIER
import gr.fenlevio.mobileapp.models.DeathReasons.VOTING_KILL
import gr.fenlevio.mobileapp.models.Game
import gr.fenlevio.mobileapp.models.GamePhase
import gr.fenlevio.mobileapp.models.GamePhase.DAY
import gr.fenlevio.mobileapp.models.GamePhase.NIGHT
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The winner check the organisers' devices run on every game update, and the winners' e-mails. */
@RunWith(RobolectricTestRunner::class)
class CompleteGameHelperTest {

    @Before
    fun loadConfiguration() {
        DefaultConfiguration.load()
    }

    /** The winner with only these players alive. */
    private fun winner(phase: GamePhase, vararg alive: CharactersEnum) =
        gameOf(phase, *alive).getWinnerTeamIfGameHasBeenCompleted()

    @Test
    fun onlyARunningGameHasAWinner() {
        assertNull((null as Game?).getWinnerTeamIfGameHasBeenCompleted())
        assertNull(winner(GamePhase.INITIAL, CITIZEN, CITIZEN, CITIZEN))
        assertNull(winner(GamePhase.COMPLETED, CITIZEN, CITIZEN, CITIZEN))
        // Two killers against four good players meet no winning rule, so the game continues.
        assertNull(winner(DAY, KNOWN_KILLER, HIDDEN_KILLER, POLICEMAN, CITIZEN, CITIZEN, CITIZEN))
    }

    @Test
    fun crazyWinsWhenKilledOtherwiseThanAtNight() {
        // A crazy voted out wins at once.
        val game = gameOf(DAY, KNOWN_KILLER, HIDDEN_KILLER, CRAZY, CITIZEN, CITIZEN, CITIZEN)
        assertEquals("crazy", game.dead("crazy1", reason = VOTING_KILL).getWinnerTeamIfGameHasBeenCompleted())
        // Ahead of every other rule
        game.dead("knownKiller1", "hiddenKiller1", reason = VOTING_KILL)
        assertEquals("crazy", game.getWinnerTeamIfGameHasBeenCompleted())
        // Killed at night, the crazy is just dead
        assertEquals("good", game.dead("crazy1").getWinnerTeamIfGameHasBeenCompleted())
    }

    @Test
    fun goodTeamWinsWhenNoKillerIsAlive() {
        // The good team wins once both killers are dead. The snitch and bomber are still alive,
        // though the four-or-five cases count them as bad.
        val game = gameOf(NIGHT, KNOWN_KILLER, HIDDEN_KILLER, SNITCH, BOMBER, CITIZEN)
        assertEquals("good", game.dead("knownKiller1", "hiddenKiller1").getWinnerTeamIfGameHasBeenCompleted())
    }

    @Test
    fun lastOneOrTwoWithAKillerLoseOnlyToAPolicemanOrSoldierByDay() {
        // A killer left alone wins. With one other player left, only a policeman or soldier by day
        // turns the result to the good team.
        assertEquals("bad", gameOf(DAY, HIDDEN_KILLER, CITIZEN).dead("citizen1").getWinnerTeamIfGameHasBeenCompleted())
        assertEquals("good", winner(DAY, HIDDEN_KILLER, POLICEMAN))
        assertEquals("good", winner(DAY, KNOWN_KILLER, SOLDIER))
        assertEquals("bad", winner(NIGHT, HIDDEN_KILLER, POLICEMAN))
        assertEquals("bad", winner(DAY, KNOWN_KILLER, CITIZEN))
    }

    @Test
    fun threeLeftGoToTheKillersByDayOrByNight() {
        assertEquals("bad", winner(DAY, KNOWN_KILLER, HIDDEN_KILLER, CITIZEN))
        // A crazy among the three blocks the killers' win, as do two citizens beside a single
        // killer by day.
        assertNull(winner(DAY, KNOWN_KILLER, HIDDEN_KILLER, CRAZY))
        assertNull(winner(DAY, KNOWN_KILLER, CITIZEN, CITIZEN))
        // The soldier stops it by day while his shot is unused
        val soldier = gameOf(DAY, KNOWN_KILLER, HIDDEN_KILLER, SOLDIER)
        soldier.player("soldier1").usedSpecialAction = false
        assertNull(soldier.getWinnerTeamIfGameHasBeenCompleted())
        soldier.player("soldier1").usedSpecialAction = true
        assertEquals("bad", soldier.getWinnerTeamIfGameHasBeenCompleted())

        // By night, two killers beat a policeman and one killer beats two citizens. A policeman or
        // soldier among the three still blocks the win.
        assertEquals("bad", winner(NIGHT, KNOWN_KILLER, HIDDEN_KILLER, POLICEMAN))
        assertEquals("bad", winner(NIGHT, HIDDEN_KILLER, CITIZEN, CITIZEN))
        assertNull(winner(NIGHT, HIDDEN_KILLER, POLICEMAN, CITIZEN))
        assertNull(winner(NIGHT, HIDDEN_KILLER, SOLDIER, CITIZEN))
    }

    @Test
    fun fourOrFiveLeftGoToTheBadTeamWithAllButOneBadAndNoCrazy() {
        // Worked count: the killers plus the snitch make three bad out of four, all but one, so
        // bad wins. Two bad out of four is not enough.
        assertEquals("bad", winner(DAY, KNOWN_KILLER, HIDDEN_KILLER, SNITCH, CITIZEN))
        assertNull(winner(DAY, KNOWN_KILLER, HIDDEN_KILLER, SNITCH, CRAZY))
        assertNull(winner(DAY, KNOWN_KILLER, HIDDEN_KILLER, CITIZEN, CITIZEN))
        // Five left need four bad: four bad with a citizen wins, while three bad with two citizens
        // does not.
        assertEquals("bad", winner(NIGHT, KNOWN_KILLER, HIDDEN_KILLER, SNITCH, BOMBER, CITIZEN))
        assertNull(winner(NIGHT, KNOWN_KILLER, HIDDEN_KILLER, SNITCH, CITIZEN, CITIZEN))
        // Only bad players left
        assertEquals("bad", winner(DAY, KNOWN_KILLER, HIDDEN_KILLER, SNITCH, BOMBER, PAID_KILLER))
    }

    @Test
    fun winnersAreTheWinningTeamsPlayersWithAnEmail() {
        // The hidden killer is dead yet still listed, so dead players on the winning team count.
        // The snitch has no e-mail and is left out of the bad list. The e-mails follow the
        // players' order.
        val game = gameOf(DAY, KNOWN_KILLER, HIDDEN_KILLER, SNITCH, POLICEMAN, CITIZEN).dead("hiddenKiller1")
        game.player("snitch1").email = null
        assertEquals(
            listOf("knownKiller1@example.com", "hiddenKiller1@example.com"),
            getWinningPlayersEmails(game.players, "bad")
        )
        assertEquals(
            listOf("policeman1@example.com", "citizen1@example.com"),
            getWinningPlayersEmails(game.players, "good")
        )
    }
}
