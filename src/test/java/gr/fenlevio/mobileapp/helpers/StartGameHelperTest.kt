/*
 * Checks how Game.addCharacters deals roles, first for a classic seven-player game, then in random
 * mode for every player count the configuration allows. The rules come from
 * Singleton.shared().getCharactersArrayForPlayers: its bad list, good list and extra counts decide
 * what each deal must contain. The second argument to addCharacters is the chance of adding the
 * crazy character. The tests pass only 0.0 or 1.0, so whether he appears is fixed for each deal.
 */
package gr.fenlevio.mobileapp.helpers

import gr.fenlevio.mobileapp.DefaultConfiguration
import gr.fenlevio.mobileapp.models.CharactersEnum
import gr.fenlevio.mobileapp.models.Game
import gr.fenlevio.mobileapp.models.GameMode
import gr.fenlevio.mobileapp.models.Player
import gr.fenlevio.mobileapp.models.Singleton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartGameHelperTest {

    @Before
    fun loadConfiguration() {
        DefaultConfiguration.load()
    }

    /**
     * Players start with no character, named player1 to playerN, with neither email nor token.
     */
    private fun gameWith(players: Int, mode: GameMode) = Game("ABCDEFGHIJ").apply {
        gameMode = mode
        (1..players).forEach { this.players.add(Player("player$it", null, null)) }
    }

    @Test
    fun classicGameDealsTwoKillersOnePolicemanAndCitizens() {
        val game = gameWith(7, GameMode.CLASSIC)
        // Crazy chance 0.0 keeps the crazy character out, so 7 players split into 1 + 1 + 1 + 4
        // citizens.
        game.addCharacters(Singleton.shared().getCharactersArrayForPlayers(7)!!, 0.0)

        val dealt = game.players.groupingBy { it.characterId }.eachCount()
        assertEquals(
            mapOf(
                CharactersEnum.KNOWN_KILLER.id to 1,
                CharactersEnum.HIDDEN_KILLER.id to 1,
                CharactersEnum.POLICEMAN.id to 1,
                CharactersEnum.CITIZEN.id to 4,
            ),
            dealt
        )
    }

    @Test
    fun randomGameDealsTheConfiguredExtrasForEveryPlayerCount() {
        val singleton = Singleton.shared()
        val everDealt = mutableSetOf<String>()
        val classic = listOf(
            CharactersEnum.KNOWN_KILLER, CharactersEnum.HIDDEN_KILLER, CharactersEnum.POLICEMAN,
            CharactersEnum.CITIZEN, CharactersEnum.CRAZY
        ).map { it.id }
        // The largest count in any playersPerGame entry's numberOfPlayers list bounds the loop,
        // which starts at minPlayersNumber.
        val maxPlayers = singleton.playersPerGame!!.maxOf { it.numberOfPlayers!!.max() }
        for (players in singleton.minPlayersNumber..maxPlayers) {
            val rules = singleton.getCharactersArrayForPlayers(players)!!
            // Bad extras are expected to be the first numberOfExtraBadPlayers entries of the list,
            // not a random pick.
            val badExtras = rules.badCharacters!!.take(rules.numberOfExtraBadPlayers!!)
            // Twenty deals per count give the random choice of good extras room to vary; even
            // rounds force the crazy character's chance to 1.0, odd rounds to 0.0.
            repeat(20) { round ->
                val crazyChance = if (round % 2 == 0) 1.0 else 0.0
                val game = gameWith(players, GameMode.RANDOM)
                // A player left dead beforehand must come out of the deal alive.
                game.players.first().alive = false
                game.addCharacters(rules, crazyChance)

                val dealt = game.players.groupingBy { it.characterId!! }.eachCount()
                val deal = "$players players, crazy chance $crazyChance: $dealt"
                everDealt += dealt.keys
                assertTrue(deal, game.players.all { it.alive == true })
                // The first three classic roles, the two killers and the policeman, appear exactly
                // once in every deal.
                classic.take(3).forEach { assertEquals(deal, 1, dealt[it]) }
                // Bad extras are the first ones of the list, good extras any of theirs, couple and
                // friends always in pairs
                badExtras.forEach { assertEquals(deal, 1, dealt[it]) }
                // Good extras are counted by distinct character, so a couple dealt to two players
                // counts as one extra.
                val goodExtras = dealt.keys.filter { it in rules.goodCharacters!! }
                assertEquals(deal, rules.numberOfExtraGoodPlayers, goodExtras.size)
                goodExtras.forEach {
                    val pair = it == CharactersEnum.COUPLE_IN_LOVE.id || it == CharactersEnum.FRIENDS.id
                    assertEquals(deal, if (pair) 2 else 1, dealt[it])
                }
                // The crazy character appears only when the rules allow him and the chance is 1.0.
                val crazy = if (rules.canCrazyBeAdded == true && crazyChance == 1.0) 1 else 0
                assertEquals(deal, crazy, dealt[CharactersEnum.CRAZY.id] ?: 0)
                // No character outside the classic roles and this deal's chosen extras may appear.
                assertTrue(deal, dealt.keys.all { it in classic || it in goodExtras || it in badExtras })
            }
        }
        // Every configured character turns up in some deal
        assertEquals(singleton.characters!!.map { it.id }.toSet(), everDealt)
    }
}
