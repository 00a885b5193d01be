/*
 * Builds the games the helper tests work on. gameOf makes a started game in a given phase with one
 * Player per listed role, player finds one by name, and dead marks players dead. dead returns the
 * same Game, so it chains after gameOf; it sets only alive and deathReason and leaves
 * nightOrganiser and similar flags to the test.
 */
package gr.fenlevio.mobileapp.helpers

import gr.fenlevio.mobileapp.models.CharactersEnum
import gr.fenlevio.mobileapp.models.DeathReasons
import gr.fenlevio.mobileapp.models.Game
import gr.fenlevio.mobileapp.models.GamePhase
import gr.fenlevio.mobileapp.models.Player
import gr.fenlevio.mobileapp.models.Singleton

/**
 * A started game in round 2 with one player per role, named after the role and its count
 * ("citizen1", "citizen2"), each character looked up in the loaded configuration as the app does
 * when it reads the game document.
 */
internal fun gameOf(phase: GamePhase, vararg roles: CharactersEnum) = Game("ABCDEFGHIJ").apply {
    gamePhase = phase
    gameRound = 2
    roles.forEach { role ->
        val name = role.id + (players.count { it.characterId == role.id } + 1)
        players.add(Player(name, "$name@example.com", null).apply {
            characterId = role.id
            // first throws NoSuchElementException if the loaded configuration has no character
            // with this id.
            character = Singleton.shared().characters!!.first { it.id == role.id }
        })
    }
}

/**
 * Throws NoSuchElementException on an unknown name, which stops a test that names the wrong
 * player.
 */
internal fun Game.player(name: String) = players.first { it.name == name }

internal fun Game.dead(vararg names: String, reason: DeathReasons = DeathReasons.NIGHT_KILL) = apply {
    names.forEach { player(it).apply { alive = false; deathReason = reason.deathReason } }
}
