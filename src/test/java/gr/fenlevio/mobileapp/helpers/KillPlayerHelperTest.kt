/*
 * Checks the update map that getMapForKilledPlayers builds when players die, for each death reason
 * and the roles that change its outcome. Each test builds a game with gameOf, names the victims
 * through the private kill extension, then reads the map back. killed() recovers the dead names
 * and checks their reason, while the remaining keys show phase, round, votes, nightOrganiser and
 * noMoreNights. Several tests call kill more than once on the same Game and expect earlier victims
 * to count as alive again. So they rely on the map only describing changes, with the Game altered
 * only by the test's own dead() calls and field assignments.
 */
package gr.fenlevio.mobileapp.helpers

import gr.fenlevio.mobileapp.DefaultConfiguration
import gr.fenlevio.mobileapp.models.CharactersEnum.BOMBER
import gr.fenlevio.mobileapp.models.CharactersEnum.CITIZEN
import gr.fenlevio.mobileapp.models.CharactersEnum.COUPLE_IN_LOVE
import gr.fenlevio.mobileapp.models.CharactersEnum.HIDDEN_KILLER
import gr.fenlevio.mobileapp.models.CharactersEnum.KNOWN_KILLER
import gr.fenlevio.mobileapp.models.CharactersEnum.MOTHER_TERESA
import gr.fenlevio.mobileapp.models.CharactersEnum.PAID_KILLER
import gr.fenlevio.mobileapp.models.CharactersEnum.SICK
import gr.fenlevio.mobileapp.models.CharactersEnum.SOLDIER
import gr.fenlevio.mobileapp.models.CharactersEnum.ZOMBIE
import gr.fenlevio.mobileapp.models.DeathReasons
import gr.fenlevio.mobileapp.models.DeathReasons.KILLED_BY_BOMBER
import gr.fenlevio.mobileapp.models.DeathReasons.KILLED_BY_SICK
import gr.fenlevio.mobileapp.models.DeathReasons.KILLED_BY_SOLDIER
import gr.fenlevio.mobileapp.models.DeathReasons.NIGHT_KILL
import gr.fenlevio.mobileapp.models.DeathReasons.VOTING_KILL
import gr.fenlevio.mobileapp.models.Game
import gr.fenlevio.mobileapp.models.GamePhase.DAY
import gr.fenlevio.mobileapp.models.GamePhase.NIGHT
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The update maps that FirebaseHelper writes for a vote, a night and a special action. */
@RunWith(RobolectricTestRunner::class)
class KillPlayerHelperTest {

    @Before
    fun loadConfiguration() {
        // Runs before every test so the configuration that gameOf and the helper under test read
        // is in place.
        DefaultConfiguration.load()
    }

    /**
     * Resolves each name with player(), which throws NoSuchElementException on an unknown name,
     * and passes the players as a mutable list. With no names the list is empty, which stands for
     * a night where the only victim was saved.
     */
    private fun Game.kill(reason: DeathReasons, vararg names: String) =
        getMapForKilledPlayers(this, names.map { player(it) }.toMutableList(), reason)

    /** The players the map kills, found by its "players.<name>.alive" keys as FirebaseHelper does. */
    private fun HashMap<String, Any?>.killed(reason: DeathReasons): Set<String> {
        // Only keys ending in ".alive" whose value is exactly false count; a true or missing value
        // does not. For example, "players.citizen1.alive" to false yields "citizen1".
        val names = keys.filter { it.endsWith(".alive") && this[it] == false }
            .map { it.removePrefix("players.").removeSuffix(".alive") }
        // Every recovered name must also carry the reason's deathReason string, so a map that
        // kills with the wrong reason fails here rather than in the caller's set comparison.
        names.forEach { assertEquals(reason.deathReason, this["players.$it.deathReason"]) }
        // Returned as a set so the callers' comparisons ignore the order of the map's keys.
        return names.toSet()
    }

    @Test
    fun nightKillKillsTheVictimsAndStartsTheNextDay() {
        // citizen3 is already dead from a vote and is the night organiser, so this night must not
        // name a new organiser.
        val game = gameOf(NIGHT, KNOWN_KILLER, HIDDEN_KILLER, PAID_KILLER, CITIZEN, CITIZEN, CITIZEN)
            .dead("citizen3", reason = VOTING_KILL)
        game.nightOrganiser = "citizen3"
        val night = game.kill(NIGHT_KILL, "citizen1", "citizen2")
        assertEquals(setOf("citizen1", "citizen2"), night.killed(NIGHT_KILL))
        assertEquals("day", night["gamePhase"])
        // gameOf starts at round 2; ending the night moves the game into day round 3.
        assertEquals(3, night["gameRound"])
        // An organiser is already set and there is no Mother Teresa, so neither key may be
        // written.
        assertFalse(night.containsKey("nightOrganiser") || night.containsKey("noMoreNights"))
        // Every player's votes are reset to an empty list for the new day, including dead
        // citizen3's.
        game.players.forEach { assertEquals(emptyList<String>(), night["players.${it.name}.votes"]) }

        // The doctor saved the only victim: nobody dies, the day comes all the same
        val saved = game.kill(NIGHT_KILL)
        assertEquals(emptySet<String>(), saved.killed(NIGHT_KILL))
        assertEquals("day", saved["gamePhase"])
        assertEquals(3, saved["gameRound"])
    }

    @Test
    fun zombieSurvivesTheNightOnly() {
        // The zombie is the only night victim, yet nobody dies and the day still comes; a vote or
        // the sick player's revenge kills him as usual.
        val game = gameOf(NIGHT, KNOWN_KILLER, HIDDEN_KILLER, ZOMBIE, CITIZEN, CITIZEN)
        val night = game.kill(NIGHT_KILL, "zombie1")
        assertEquals(emptySet<String>(), night.killed(NIGHT_KILL))
        assertEquals("day", night["gamePhase"])
        // gameOf sets no organiser, yet none is chosen because nobody died.
        assertFalse(night.containsKey("nightOrganiser"))

        // This reuse of the same game works only because the night map above did not mark the
        // zombie dead on the Game.
        assertEquals(setOf("zombie1"), game.kill(VOTING_KILL, "zombie1").killed(VOTING_KILL))
        assertEquals(setOf("zombie1"), game.kill(KILLED_BY_SICK, "zombie1").killed(KILLED_BY_SICK))
    }

    @Test
    fun bomberTakesHimselfWithHisTarget() {
        val game = gameOf(DAY, KNOWN_KILLER, HIDDEN_KILLER, BOMBER, CITIZEN, CITIZEN, CITIZEN)
        // Only the target is passed; the map adds the bomber himself as a second victim with the
        // same reason and marks his special action used.
        val blast = game.kill(KILLED_BY_BOMBER, "citizen1")
        assertEquals(setOf("citizen1", "bomber1"), blast.killed(KILLED_BY_BOMBER))
        assertEquals(true, blast["players.bomber1.usedSpecialAction"])
        // A special action taken by day changes neither phase nor round.
        assertFalse(blast.containsKey("gamePhase") || blast.containsKey("gameRound"))
    }

    @Test
    fun soldierAndSickKillByDayWithoutChangingPhase() {
        // The sick player is dead from a vote and is the organiser, the state his revenge is taken
        // from; being organiser he also keeps either map from naming a new one.
        val game = gameOf(DAY, KNOWN_KILLER, HIDDEN_KILLER, SOLDIER, SICK, CITIZEN, CITIZEN)
            .dead("sick1", reason = VOTING_KILL)
        game.nightOrganiser = "sick1"
        val shot = game.kill(KILLED_BY_SOLDIER, "knownKiller1")
        assertEquals(setOf("knownKiller1"), shot.killed(KILLED_BY_SOLDIER))
        assertEquals(true, shot["players.soldier1.usedSpecialAction"])
        // The sick player's special action is marked used although he is already dead.
        val revenge = game.kill(KILLED_BY_SICK, "hiddenKiller1")
        assertEquals(setOf("hiddenKiller1"), revenge.killed(KILLED_BY_SICK))
        assertEquals(true, revenge["players.sick1.usedSpecialAction"])
        listOf(shot, revenge).forEach {
            assertFalse(it.containsKey("gamePhase") || it.containsKey("gameRound") || it.containsKey("nightOrganiser"))
        }
    }

    @Test
    fun couplePartnerDiesWithTheOther() {
        val game = gameOf(DAY, KNOWN_KILLER, HIDDEN_KILLER, COUPLE_IN_LOVE, COUPLE_IN_LOVE, CITIZEN, CITIZEN)
        // Voting out either partner also kills the other with the same reason.
        assertEquals(
            setOf("coupleInLove1", "coupleInLove2"),
            game.kill(VOTING_KILL, "coupleInLove2").killed(VOTING_KILL)
        )
        // A night with a citizen and one partner kills three, the second partner included.
        assertEquals(
            setOf("citizen1", "coupleInLove1", "coupleInLove2"),
            game.kill(NIGHT_KILL, "citizen1", "coupleInLove1").killed(NIGHT_KILL)
        )
        // A partner already dead is left as he is
        game.dead("coupleInLove1")
        // dead() gave coupleInLove1 the default NIGHT_KILL reason, and the map must not overwrite
        // it.
        val vote = game.kill(VOTING_KILL, "coupleInLove2")
        assertEquals(setOf("coupleInLove2"), vote.killed(VOTING_KILL))
        assertFalse(vote.containsKey("players.coupleInLove1.deathReason"))
    }

    @Test
    fun motherTeresaEndsTheNightsUnlessKilledAtNight() {
        val game = gameOf(DAY, KNOWN_KILLER, HIDDEN_KILLER, MOTHER_TERESA, SOLDIER, CITIZEN, CITIZEN)
        val vote = game.kill(VOTING_KILL, "motherTeresa1")
        // A vote on Mother Teresa ends the nights, so the map skips the night and goes straight to
        // day round 3.
        assertEquals(true, vote["noMoreNights"])
        assertEquals("day", vote["gamePhase"])
        assertEquals(3, vote["gameRound"])
        val shot = game.kill(KILLED_BY_SOLDIER, "motherTeresa1")
        assertEquals(true, shot["noMoreNights"])
        // Shot by day she still ends the nights, but as a special action the phase stays as it is.
        assertFalse(shot.containsKey("gamePhase"))
        // Killed at night she leaves the nights running.
        assertFalse(game.kill(NIGHT_KILL, "motherTeresa1").containsKey("noMoreNights"))
    }

    @Test
    fun voteLeadsToTheNightOrToTheNextDayOnceNightsHaveEnded() {
        val game = gameOf(DAY, KNOWN_KILLER, HIDDEN_KILLER, CITIZEN, CITIZEN, CITIZEN)
        val vote = game.kill(VOTING_KILL, "citizen1")
        assertEquals(setOf("citizen1"), vote.killed(VOTING_KILL))
        assertEquals("night", vote["gamePhase"])
        // The round only advances when a night ends, so a vote writes just the switch to night.
        assertFalse(vote.containsKey("gameRound"))

        // With nights over, the vote leads straight to the next day, round 2 becoming 3.
        game.noMoreNights = true
        val noNight = game.kill(VOTING_KILL, "citizen1")
        assertEquals("day", noNight["gamePhase"])
        assertEquals(3, noNight["gameRound"])
    }

    @Test
    fun firstDeadPlayerBecomesNightOrganiser() {
        val game = gameOf(DAY, KNOWN_KILLER, HIDDEN_KILLER, BOMBER, CITIZEN, CITIZEN, CITIZEN)
        // With no organiser yet, the first player to die takes the role.
        assertEquals("citizen1", game.kill(VOTING_KILL, "citizen1")["nightOrganiser"])
        // The bomber's target, not the bomber who goes with him
        assertEquals("citizen2", game.kill(KILLED_BY_BOMBER, "citizen2")["nightOrganiser"])

        // Once an organiser is set, later deaths never replace them.
        game.nightOrganiser = "citizen3"
        assertFalse(game.kill(VOTING_KILL, "citizen1").containsKey("nightOrganiser"))
    }
}
