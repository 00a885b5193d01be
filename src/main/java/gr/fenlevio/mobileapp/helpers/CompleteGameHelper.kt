package gr.fenlevio.mobileapp.helpers

import gr.fenlevio.mobileapp.models.CharactersEnum
import gr.fenlevio.mobileapp.models.DeathReasons
import gr.fenlevio.mobileapp.models.Game
import gr.fenlevio.mobileapp.models.GamePhase
import gr.fenlevio.mobileapp.models.Player
import gr.fenlevio.mobileapp.models.TeamsEnum

/**
 * Returns null when there is no game, it has not started (INITIAL) or it is already COMPLETED;
 * otherwise it returns the winning team id, or null while the game must go on.
 */
fun Game?.getWinnerTeamIfGameHasBeenCompleted(): String? {
    val gamePhase = this?.gamePhase
    if (this == null || gamePhase == null || gamePhase == GamePhase.INITIAL || gamePhase == GamePhase.COMPLETED)
        return null
    //Get alive players
    val alivePlayers = players.filter { it.alive == true }

    //Get the alive Killers
    val aliveKillers = arrayListOf<Player>()
    alivePlayers.forEach {
        if (it.character?.id == CharactersEnum.KNOWN_KILLER.id ||
            it.character?.id == CharactersEnum.HIDDEN_KILLER.id
        ) {
            aliveKillers.add(it)
        }
    }

    //Get the alive BAD TEAM (including killers)
    val aliveBadTeam = arrayListOf<Player>()
    alivePlayers.forEach {
        if (it.character?.teamId == TeamsEnum.BAD_TEAM.id) {
            aliveBadTeam.add(it)
        }
    }

    //Get the alive Policeman
    val alivePoliceman = alivePlayers.any {
        it.character?.id == CharactersEnum.POLICEMAN.id
    }

    //Get the alive Soldier
    val aliveSoldier = alivePlayers.any {
        it.character?.id == CharactersEnum.SOLDIER.id
    }

    //Get the alive Soldier that hasn't used his special action
    val aliveSoldierWithSpecialAvailable = alivePlayers.any {
        // A usedSpecialAction of null counts as the special still being available.
        it.character?.id == CharactersEnum.SOLDIER.id && it.usedSpecialAction != true
    }

    //Get the alive Crazy
    val aliveCrazy = alivePlayers.any {
        it.character?.id == CharactersEnum.CRAZY.id
    }

    //Check if Crazy has been killed by murder
    this.players.forEach { p ->
        if (p.character?.id == CharactersEnum.CRAZY.id) {
            // This runs over all players, dead ones too, before any other rule, so a Crazy who
            // died from any recorded reason other than NIGHT_KILL makes the Crazy team win over
            // every other outcome.
            if (p.alive != true && p.deathReason.isNotNullOrEmpty() && p.deathReason != DeathReasons.NIGHT_KILL.deathReason) {
                return TeamsEnum.CRAZY_TEAM.id
            }
        }
    }

    // Branches are tried in order and the first match wins, so the size checks below only run
    // while at least one killer is alive.
    return when {
        //If no killers remain alive, the good team has won
        aliveKillers.isEmpty() -> {
            TeamsEnum.GOOD_TEAM.id
        }

        // game cannot continue with only 1 player, so check if it's a killer
        alivePlayers.size == 1 -> {
            if (aliveKillers.isNotEmpty()) {
                TeamsEnum.BAD_TEAM.id
            } else {
                TeamsEnum.GOOD_TEAM.id
            }
        }

        // if 2 players are left, bad team wins, unless at day there is an alive Policeman or Soldier
        // that will reveal it (no matter which team they belong to)
        alivePlayers.size == 2 -> {
            // At night, two players left with a killer among them always give the bad team the
            // win.
            when {
                (alivePoliceman || aliveSoldier) && gamePhase == GamePhase.DAY -> TeamsEnum.GOOD_TEAM.id
                else -> TeamsEnum.BAD_TEAM.id
            }
        }

        // if 3 players are alive
        alivePlayers.size == 3 -> {
            when {
                // if they're at Day, the bad team wins with 2 alive killers, unless there is
                // an alive Soldier with his special (vote kill) available or an alive Crazy
                (gamePhase == GamePhase.DAY && aliveKillers.size == 2 && !aliveSoldierWithSpecialAvailable && !aliveCrazy) -> {
                    TeamsEnum.BAD_TEAM.id
                }

                // if they're at Night, the bad team wins with 2 alive killers, or with 1 alive killer
                // when there is neither an alive Soldier nor an alive Policeman
                (gamePhase == GamePhase.NIGHT && (aliveKillers.size == 2 || (aliveKillers.size == 1 && !aliveSoldier && !alivePoliceman))) -> {
                    TeamsEnum.BAD_TEAM.id
                }

                else -> return null
            }
        }

        // if 4 players are left, the bad team wins when 3 of them are bad and the Crazy is not alive
        alivePlayers.size == 4 && aliveBadTeam.size == 3 && !aliveCrazy -> {
            // Example: 4 alive with 3 bad and no Crazy gives the bad team the win, while 4 alive
            // with 2 bad falls through.
            TeamsEnum.BAD_TEAM.id
        }

        // if 5 players are left, the bad team wins when 4 of them are bad and the Crazy is not alive
        alivePlayers.size == 5 && aliveBadTeam.size == 4 && !aliveCrazy -> {
            TeamsEnum.BAD_TEAM.id
        }

        //If all the players alive belong to the bad team, the bad team has won
        alivePlayers.size == aliveBadTeam.size -> {
            TeamsEnum.BAD_TEAM.id
        }

        else -> null
    }
}

/**
 * Players with a null or blank email are never included.
 */
fun getWinningPlayersEmails(players: List<Player>, winnerTeam: String?): List<String> {
    val winningEmails = arrayListOf<String>()
    players.forEach {
        val email = it.email
        if (email.isNotNullOrBlank()) {
            // A null winnerTeam matches players whose character or teamId is null.
            if (it.character?.teamId == winnerTeam) {
                winningEmails.add(email)
            }
        }
    }
    return winningEmails
}
