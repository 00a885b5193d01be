/*
 * Turns a kill into one flat map of field updates keyed by dotted paths such as
 * players.<name>.alive. getMapForKilledPlayers first widens the killed list with
 * getExtraKilledPlayersFromKill, which changes the caller's list in place. It then judges
 * organiser, nights, phase and round on that widened list.
 */
package gr.fenlevio.mobileapp.helpers

import gr.fenlevio.mobileapp.models.CharactersEnum
import gr.fenlevio.mobileapp.models.DeathReasons
import gr.fenlevio.mobileapp.models.Game
import gr.fenlevio.mobileapp.models.GamePhase
import gr.fenlevio.mobileapp.models.Player

/**
 * Keys are added only when they apply, so an absent key leaves that field untouched; with a
 * non-null game holding players, the votes reset is the only key written on every call.
 */
fun getMapForKilledPlayers(game: Game?, killedPlayers: MutableList<Player>, deathReason: DeathReasons): HashMap<String, Any?> {
    val finalKilledPlayers = getExtraKilledPlayersFromKill(game, killedPlayers, deathReason)

    val finalMap = hashMapOf<String, Any?>()

    if (deathReason == DeathReasons.KILLED_BY_BOMBER) {
        // The bomber was appended from game.players, so it still reads as alive here and gets its
        // action marked used before being marked dead below.
        finalKilledPlayers.firstOrNull { it.alive == true && it.character?.id == CharactersEnum.BOMBER.id }?.let {
            finalMap["players.${it.name}.usedSpecialAction"] = true
        }
    }
    if (deathReason == DeathReasons.KILLED_BY_SOLDIER) {
        game?.players?.firstOrNull { it.character?.id == CharactersEnum.SOLDIER.id }?.let {
            finalMap["players.${it.name}.usedSpecialAction"] = true
        }
    }
    if (deathReason == DeathReasons.KILLED_BY_SICK) {
        game?.players?.firstOrNull { it.character?.id == CharactersEnum.SICK.id }?.let {
            finalMap["players.${it.name}.usedSpecialAction"] = true
        }
    }
    val nightOrganiser = getNightOrganiserIfShouldAddAfterKill(game, finalKilledPlayers)
    if (nightOrganiser != null) {
        finalMap["nightOrganiser"] = nightOrganiser.name
    }

    // Written only when true, so an earlier true flag in the game is never reset to false here.
    if (checkIfGameHasNoMoreNightsAfterKill(finalKilledPlayers, deathReason)) {
        finalMap["noMoreNights"] = checkIfGameHasNoMoreNightsAfterKill(finalKilledPlayers, deathReason)
    }
    getNewPhaseAfterKill(game, finalKilledPlayers, deathReason)?.let {
        finalMap["gamePhase"] = it.phase
    }
    if (shouldAddNewRoundAfterKill(game, finalKilledPlayers, deathReason)) {
        finalMap["gameRound"] = game?.gameRound?.plus(1)
    }
    // Mark every alive player that is among the killed ones as dead
    game?.players?.filter { it.alive == true }?.forEach { alivePlayer ->
        finalKilledPlayers.forEach { killedPlayer ->
            if (killedPlayer.name == alivePlayer.name) {
                // A killed name that is not an alive player in the game gets no entry.
                finalMap["players.${alivePlayer.name}.alive"] = false
                finalMap["players.${alivePlayer.name}.deathReason"] = deathReason.deathReason
            }
        }
    }
    // Votes are reset for everyone after a kill
    game?.players?.forEach {
        finalMap["players.${it.name}.votes"] = arrayListOf<Player>()
    }
    return finalMap
}

/**
 * Example: Mother Teresa dying by VOTING_KILL gives true, by NIGHT_KILL false.
 */
fun checkIfGameHasNoMoreNightsAfterKill(killedPlayers: List<Player>, deathReason: DeathReasons): Boolean {
    val mtKilled = killedPlayers.any { it.character?.id == CharactersEnum.MOTHER_TERESA.id }
    if (deathReason != DeathReasons.NIGHT_KILL && mtKilled) {
        return true
    }
    return false
}

// Modifies and returns the given list itself
fun getExtraKilledPlayersFromKill(game: Game?, killedPlayers: MutableList<Player>, deathReason: DeathReasons): List<Player> {
    // With no game the list comes back unchanged, so even a zombie is not removed.
    game ?: return killedPlayers

    // A zombie survives a night kill
    val zombie = killedPlayers.firstOrNull { it.character?.id == CharactersEnum.ZOMBIE.id }
    if (zombie != null) {
        if (deathReason == DeathReasons.NIGHT_KILL) {
            killedPlayers.removeAll { it.name == zombie.name }
        }
    }
    if (deathReason == DeathReasons.KILLED_BY_BOMBER) {
        game.players?.firstOrNull { it.character?.id == CharactersEnum.BOMBER.id }?.let {
            // The bomber dies along with its target.
            killedPlayers.add(it)
        }
    }
    // When one of the couple dies, the other alive partner dies too
    killedPlayers.firstOrNull { it.character?.id == CharactersEnum.COUPLE_IN_LOVE.id }?.let {
        game.players?.forEach { player ->
            if (player.name != it.name) {
                if (player.character?.id == CharactersEnum.COUPLE_IN_LOVE.id && player.alive == true) {
                    killedPlayers.add(player)
                }
            }
        }
    }
    return killedPlayers
}

fun getNewPhaseAfterKill(
    game: Game?,
    killedPlayers: List<Player>,
    deathReason: DeathReasons,
): GamePhase? {
    // Null means the phase stays as it is, as for any reason other than VOTING_KILL or NIGHT_KILL.
    game ?: return null

    val mtKilled = killedPlayers.any { it.character?.id == CharactersEnum.MOTHER_TERESA.id }
    return when (deathReason) {
        DeathReasons.VOTING_KILL -> {
            // Example: a vote that kills Mother Teresa, or one in a game already flagged
            // noMoreNights, goes straight to DAY.
            if (mtKilled || game.noMoreNights == true) {
                GamePhase.DAY
            } else {
                GamePhase.NIGHT
            }
        }
        DeathReasons.NIGHT_KILL -> GamePhase.DAY
        else -> null
    }
}

fun getNightOrganiserIfShouldAddAfterKill(
    game: Game?,
    killedPlayers: List<Player>,
): Player? {
    // An empty killed list gives null.
    if (game != null && game.nightOrganiser.isNullOrEmpty()) {
        return killedPlayers.firstOrNull()
    }
    return null
}

fun shouldAddNewRoundAfterKill(
    game: Game?,
    killedPlayers: List<Player>,
    deathReason: DeathReasons,
): Boolean {
    game ?: return false

    val mtKilled = killedPlayers.any { it.character?.id == CharactersEnum.MOTHER_TERESA.id }
    // A new round starts exactly when getNewPhaseAfterKill returns DAY, never on NIGHT or null.
    if (deathReason == DeathReasons.NIGHT_KILL) {
        return true
    }
    if (deathReason == DeathReasons.VOTING_KILL) {
        if (mtKilled || game.noMoreNights == true) {
            return true
        }
    }
    return false
}
