/*
 * Assigns a character id to each player of a game before it starts. The game's own player list is
 * shuffled in place, every player is marked alive, and roles are then handed out by position.
 * Classic mode gives three fixed roles to the first three players and makes the rest citizens.
 * Random mode does the same, then turns citizens into extra characters from PlayersPerGame. Any
 * other mode leaves character ids unchanged.
 */
package gr.fenlevio.mobileapp.helpers

import gr.fenlevio.mobileapp.models.CharactersEnum
import gr.fenlevio.mobileapp.models.Game
import gr.fenlevio.mobileapp.models.GameMode
import gr.fenlevio.mobileapp.models.Player
import gr.fenlevio.mobileapp.models.PlayersPerGame
import kotlin.random.Random

fun Game.addCharacters(playersPerGame: PlayersPerGame, crazyChance: Double) {
    var players = this.players
    // Shuffling the game's own list randomises who gets each positional role, and it also changes
    // the player order that later readers of the game see.
    players.shuffle()
    
    players.forEach {
        it.alive = true
    }

    when (this.gameMode) {
        GameMode.CLASSIC -> players.addClassicCharactersToPlayers()
        GameMode.RANDOM -> {
            players.addClassicCharactersToPlayers()
            players.addExtraCharactersToPlayers(playersPerGame, crazyChance)
        }
        else -> {}
    }
}

private fun MutableList<Player>.addClassicCharactersToPlayers() {
    this.forEachIndexed { index, player ->
        val character: CharactersEnum = when (index) {
            0 -> CharactersEnum.KNOWN_KILLER
            1 -> CharactersEnum.HIDDEN_KILLER
            2 -> CharactersEnum.POLICEMAN
            else -> CharactersEnum.CITIZEN
        }
    
        player.characterId = character.id
    }
}

private fun MutableList<Player>.addExtraCharactersToPlayers(playersPerGame: PlayersPerGame, crazyChance: Double) {
    val numberOfGoodExtraPlayers = playersPerGame.numberOfExtraGoodPlayers ?: 0
    // The list is copied before shuffling so the one in playersPerGame keeps its order. Indexing
    // below throws if numberOfExtraGoodPlayers exceeds the list's size.
    var goodExtraCharacters = playersPerGame.goodCharacters?.toMutableList() ?: kotlin.collections.mutableListOf<String>()
    goodExtraCharacters.shuffle()

    for (index in 0 until numberOfGoodExtraPlayers) {
        val newCharacter = goodExtraCharacters[index]
        // Each extra character replaces the first remaining citizen in list order. When no citizen
        // is left, the character is dropped without error.
        this.firstOrNull { it.characterId == CharactersEnum.CITIZEN.id }?.characterId = newCharacter
    }

    val numberOfBadExtraPlayers = playersPerGame.numberOfExtraBadPlayers ?: 0
    // Bad characters are taken in their given order, without shuffling.
    val badExtraCharacters = playersPerGame.badCharacters ?: kotlin.collections.mutableListOf<String>()

    for (index in 0 until numberOfBadExtraPlayers) {
        val newCharacter = badExtraCharacters[index]
        this.firstOrNull { it.characterId == CharactersEnum.CITIZEN.id }?.characterId = newCharacter
    }

    // A lone Couple in Love player gets a partner from the citizens
    val hasOnlyOneCoupleInLovePlayer = this.filter { it.characterId == CharactersEnum.COUPLE_IN_LOVE.id }.count() == 1;
    if (hasOnlyOneCoupleInLovePlayer) {
        this.firstOrNull { it.characterId == CharactersEnum.CITIZEN.id }?.characterId = CharactersEnum.COUPLE_IN_LOVE.id;
    }

    // A lone Friends player gets a second one from the citizens
    val hasOnlyOneFriends = this.filter { it.characterId == CharactersEnum.FRIENDS.id }.count() == 1;
    if (hasOnlyOneFriends) {
        this.firstOrNull { it.characterId == CharactersEnum.CITIZEN.id }?.characterId = CharactersEnum.FRIENDS.id;
    }
    
    // A null flag counts as false. nextDouble returns a value in [0, 1), so a crazyChance of 0.3
    // converts a citizen about 30% of the time, and 1.0 or more always does, as long as a citizen
    // remains.
    if (playersPerGame.canCrazyBeAdded == true) {
        val randomNumber = Random.nextDouble(0.0, 1.0)
        if (randomNumber <= crazyChance) {
            this.firstOrNull { it.characterId == CharactersEnum.CITIZEN.id }?.characterId = CharactersEnum.CRAZY.id
        }
    }
}
