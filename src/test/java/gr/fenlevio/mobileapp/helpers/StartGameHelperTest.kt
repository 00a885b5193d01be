package gr.fenlevio.mobileapp.helpers

import gr.fenlevio.mobileapp.DefaultConfiguration
import gr.fenlevio.mobileapp.models.CharactersEnum
import gr.fenlevio.mobileapp.models.Game
import gr.fenlevio.mobileapp.models.GameMode
import gr.fenlevio.mobileapp.models.Player
import gr.fenlevio.mobileapp.models.Singleton
import org.junit.Assert.assertEquals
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

    private fun gameWith(players: Int, mode: GameMode) = Game("ABCDEFGHIJ").apply {
        gameMode = mode
        (1..players).forEach { this.players.add(Player("player$it", null, null)) }
    }

    @Test
    fun classicGameDealsTwoKillersOnePolicemanAndCitizens() {
        val game = gameWith(7, GameMode.CLASSIC)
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
}
