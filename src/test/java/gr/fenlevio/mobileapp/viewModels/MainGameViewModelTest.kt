/*
 * Drives MainGameViewModel under Robolectric by building games from the loaded configuration and
 * handing them to updateGame the way the game listener would. It then checks the actions, alerts,
 * bottom sheets and tooltips the model produces. The helpers build on each other: player turns a
 * role into a Player, game puts players into a round-one Game with one organiser, table seats a
 * fixed six-player cast, and open creates the model, reports the first ad as loaded and delivers
 * the first update. Each drain empties what has arrived so far, so a check sees only what the
 * steps since the previous drain produced.
 */
package gr.fenlevio.mobileapp.viewModels

import gr.fenlevio.mobileapp.DefaultConfiguration
import gr.fenlevio.mobileapp.SharedRes
import gr.fenlevio.mobileapp.helpers.SettingsHelper
import gr.fenlevio.mobileapp.models.CharactersEnum
import gr.fenlevio.mobileapp.models.CharactersEnum.CITIZEN
import gr.fenlevio.mobileapp.models.CharactersEnum.DOCTOR
import gr.fenlevio.mobileapp.models.CharactersEnum.HIDDEN_KILLER
import gr.fenlevio.mobileapp.models.CharactersEnum.KNOWN_KILLER
import gr.fenlevio.mobileapp.models.CharactersEnum.PAID_KILLER
import gr.fenlevio.mobileapp.models.CharactersEnum.POLICEMAN
import gr.fenlevio.mobileapp.models.DeathReasons
import gr.fenlevio.mobileapp.models.Game
import gr.fenlevio.mobileapp.models.GuideTooltip
import gr.fenlevio.mobileapp.models.GamePhase
import gr.fenlevio.mobileapp.models.GamePhase.DAY
import gr.fenlevio.mobileapp.models.GamePhase.NIGHT
import gr.fenlevio.mobileapp.models.NightStoryStep
import gr.fenlevio.mobileapp.models.NightStoryStep.AllCloseEyes
import gr.fenlevio.mobileapp.models.NightStoryStep.AllOpenEyes
import gr.fenlevio.mobileapp.models.NightStoryStep.DoctorCloseEyes
import gr.fenlevio.mobileapp.models.NightStoryStep.DoctorSave
import gr.fenlevio.mobileapp.models.NightStoryStep.KillersCloseEyes
import gr.fenlevio.mobileapp.models.NightStoryStep.KillersKill
import gr.fenlevio.mobileapp.models.NightStoryStep.PaidKillerCloseEyes
import gr.fenlevio.mobileapp.models.NightStoryStep.PaidKillerKill
import gr.fenlevio.mobileapp.models.Player
import gr.fenlevio.mobileapp.models.Singleton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Robolectric provides an Android environment on the JVM for the view models and helpers under
 * test.
 */
@RunWith(RobolectricTestRunner::class)
class MainGameViewModelTest {

    /**
     * The view model and every Game are built with this one code, so each update refers to the
     * game the model was opened for.
     */
    private val code = "ABCDEFGHIJ"

    @Before
    fun loadConfiguration() {
        // Runs before every test, so Singleton.shared() holds the characters and advices that
        // player and the advice test read with !!.
        DefaultConfiguration.load()
    }

    /** A player as the game listener hands it over: character resolved from the configuration. */
    private fun player(name: String, role: CharactersEnum, alive: Boolean = true, votes: List<String> = emptyList()) =
        Player(name, null, null).apply {
            characterId = role.id
            // The character comes from the loaded configuration; first throws
            // NoSuchElementException if no character has the role's id.
            character = Singleton.shared().characters!!.first { it.id == role.id }
            this.alive = alive
            // A dead player is always marked as killed by voting, the only death reason these
            // helpers set.
            if (!alive) deathReason = DeathReasons.VOTING_KILL.deathReason
            // Votes are the names of those who voted for this player: mapOf("Ann" to
            // listOf("Sam")) means Sam voted for Ann.
            this.votes.addAll(votes)
        }

    /**
     * The same player is both main and night organiser, so whoever organises both runs the day and
     * taps through the night story.
     */
    private fun game(phase: GamePhase, vararg players: Player, organiser: String = "Sam") = Game(code).apply {
        gamePhase = phase
        gameRound = 1
        mainOrganiser = organiser
        nightOrganiser = organiser
        this.players.addAll(players)
    }

    /** Sam, a citizen, with two killers, a policeman, a doctor and a citizen. */
    private fun table(phase: GamePhase, sam: CharactersEnum = CITIZEN, votes: Map<String, List<String>> = emptyMap()) =
        game(
            phase,
            *listOf("Sam" to sam, "Ann" to KNOWN_KILLER, "Bob" to HIDDEN_KILLER, "Cat" to POLICEMAN, "Dan" to DOCTOR, "Eve" to CITIZEN)
                .map { (name, role) -> player(name, role, votes = votes[name].orEmpty()) }.toTypedArray()
        )

    /** The main game screen opening for [me]: the initial ad loads, then the game listener's first update. */
    private fun open(me: String, first: Game): MainGameViewModel {
        val model = MainGameViewModel(code, me)
        // Drains what the constructor sends, so later checks never see it.
        model.actions.drain()
        // The full-screen ad is reported as loaded before the first update, as the screen would
        // report it.
        model.fullScreenAdLoaded(true)
        model.updateGame(first)
        // Drains what the first update sent, so each test starts with an empty stream.
        model.actions.drain()
        return model
    }

    @Test
    fun votingRules() {
        val model = open("Sam", table(DAY))
        model.voteButtonTapped()
        assertEquals(MainGameBottomSheetType.VOTING_BOTTOMSHEET, model.bottomSheetType.value)
        // Sam is alive but may not vote for himself.
        assertFalse(model.userCanVotePlayer(model.getAlivePlayers().first { it.name == "Sam" }))

        model.userVoted("Ann")
        // single fails unless exactly one UserVoted was sent.
        val voted = model.actions.drain().filterIsInstance<MainGameActions.UserVoted>().single()
        assertEquals("Sam" to "Ann", voted.userName to voted.votedPlayerName)

        // The vote comes back through the listener; voting for the same player again sends nothing.
        model.updateGame(table(DAY, votes = mapOf("Ann" to listOf("Sam"))))
        model.userVoted("Ann")
        assertTrue(model.actions.drain().isEmpty())

        // Not everyone has voted: finishing does nothing and the sheet names who is missing.
        assertFalse(model.allPlayersHaveVoted())
        // Sam is the only name in any vote list, so the other five are named as not having voted,
        // in seating order and joined with commas.
        assertEquals("Ann, Bob, Cat, Dan, Eve", model.findPlayersWhoDidNotVote())
        model.finishVotingButtonTapped()
        assertTrue(model.actions.drain().isEmpty())
        assertNull(model.shownAlert)

        // A draw at the top shows the draw alert and kills nobody.
        model.updateGame(table(DAY, votes = mapOf("Ann" to listOf("Sam", "Bob", "Cat"), "Bob" to listOf("Ann", "Dan", "Eve"))))
        // Ann's list holds Sam, Bob and Cat and Bob's holds Ann, Dan and Eve, so all six have
        // voted.
        assertTrue(model.allPlayersHaveVoted())
        model.finishVotingButtonTapped()
        // Ann and Bob tie at three votes each, so no FinishVoting is sent.
        assertTrue(model.actions.drain().none { it is MainGameActions.FinishVoting })
        assertEquals(SharedRes.strings.votes_draw_title, model.shownAlert?.title?.stringResource)
        // The draw alert is dismissed so that the next finish attempt starts with no alert shown.
        model.shownAlert!!.onMainButtonClick!!()

        // The most voted player is the one killed.
        val final = table(DAY, votes = mapOf("Ann" to listOf("Sam", "Bob", "Cat", "Dan"), "Bob" to listOf("Ann", "Eve")))
        // Ann has four votes to Bob's two, so she alone is voted out, and Sam, who taps finish, is
        // sent as the one who kills.
        model.updateGame(final)
        model.finishVotingButtonTapped()
        val finish = model.actions.drain().filterIsInstance<MainGameActions.FinishVoting>().single()
        assertEquals(Triple("Sam", final, listOf("Ann")), Triple(finish.playerWhoKills, finish.game, finish.votedPlayers.map { it.name }))
        // Finishing also closes the voting sheet.
        assertNull(model.bottomSheetType.value)
    }

    /** Runs the night story as the night organiser taps through it, choosing [picks] at each choice step. */
    private fun runNight(night: Game, picks: Map<NightStoryStep, String>): Pair<List<NightStoryStep>, MainGameActions.KillPlayersAtNight> {
        val model = open("Sam", night)
        model.showNightStoryButtonTapped()
        assertEquals(MainGameBottomSheetType.NIGHT_STORY_BOTTOMSHEET, model.bottomSheetType.value)
        // Every step is recorded, starting with the one shown on opening, which the tests expect
        // to be AllCloseEyes.
        val steps = mutableListOf(model.nightStoryStep.value)
        // AllOpenEyes ends the loop and is recorded but not tapped inside it.
        while (model.nightStoryStep.value != AllOpenEyes) {
            val step = model.nightStoryStep.value
            picks[step]?.let { name ->
                // A choice step holds until someone is chosen, from the players the step offers.
                assertFalse(model.nightNextButtonIsEnabled())
                model.nextStepButtonTapped()
                // Tapping next with no one chosen leaves the step unchanged.
                assertEquals(step, model.nightStoryStep.value)
                val offered = model.getPlayersForNightStep()!!
                // The killers are never offered as their own victims.
                if (step == KillersKill) assertTrue(offered.none { it.name == "Ann" || it.name == "Bob" })
                // first throws if the wanted player is not offered, which fails the test.
                model.playerSelectedDuringNightStory(offered.first { it.name == name })
            }
            // One tap advances both choice steps and plain steps, and the new step is recorded.
            model.nextStepButtonTapped()
            steps += model.nightStoryStep.value
        }
        // The tap on AllOpenEyes ends the night: it sends KillPlayersAtNight, closes the sheet and
        // resets the story to AllCloseEyes.
        model.nextStepButtonTapped()
        val kill = model.actions.drain().filterIsInstance<MainGameActions.KillPlayersAtNight>().single()
        assertNull(model.bottomSheetType.value)
        assertEquals(AllCloseEyes, model.nightStoryStep.value)
        return steps to kill
    }

    @Test
    fun nightStoryWithKillersAndDoctor() {
        val night = table(NIGHT)
        // The killers choose Eve and the doctor saves Cat, so the save misses and Eve dies.
        val (steps, kill) = runNight(night, mapOf(KillersKill to "Eve", DoctorSave to "Cat"))
        // With no paid killer seated, the story goes straight from the killers' steps to the
        // doctor's.
        assertEquals(listOf(AllCloseEyes, KillersKill, KillersCloseEyes, DoctorSave, DoctorCloseEyes, AllOpenEyes), steps)
        assertEquals(Triple("Sam", night, listOf("Eve")), Triple(kill.playerWhoKills, kill.game, kill.killedPlayers.map { it.name }))
    }

    @Test
    fun nightStoryWithPaidKillerAndADoctorsSave() {
        // Fay, a paid killer, adds her kill and close-eyes steps between the killers' steps and
        // the doctor's.
        val night = table(NIGHT).apply { players.add(player("Fay", PAID_KILLER)) }
        val (steps, kill) = runNight(night, mapOf(KillersKill to "Eve", PaidKillerKill to "Cat", DoctorSave to "Eve"))
        assertEquals(
            listOf(AllCloseEyes, KillersKill, KillersCloseEyes, PaidKillerKill, PaidKillerCloseEyes, DoctorSave, DoctorCloseEyes, AllOpenEyes),
            steps
        )
        // The doctor's save of Eve cancels the killers' choice, so only Cat, the paid killer's
        // choice, dies.
        assertEquals(listOf("Cat"), kill.killedPlayers.map { it.name })

        // With the doctor dead there is no save step; the same victim twice dies once.
        val noDoctor = table(NIGHT).apply {
            // A dead doctor's steps are left out of the story.
            players.first { it.name == "Dan" }.alive = false
            players.add(player("Fay", PAID_KILLER))
        }
        // The killers and the paid killer both choose Eve.
        val (stepsNoDoctor, killNoDoctor) = runNight(noDoctor, mapOf(KillersKill to "Eve", PaidKillerKill to "Eve"))
        assertEquals(listOf(AllCloseEyes, KillersKill, KillersCloseEyes, PaidKillerKill, PaidKillerCloseEyes, AllOpenEyes), stepsNoDoctor)
        // Eve is listed once, although she was chosen twice.
        assertEquals(listOf("Eve"), killNoDoctor.killedPlayers.map { it.name })
    }

    @Test
    fun soldierAndBomberKillAnotherPlayerOnce() {
        // The same checks run for the soldier and the bomber, each paired with the death reason
        // its kill must carry.
        for ((role, reason) in listOf(
            CharactersEnum.SOLDIER to DeathReasons.KILLED_BY_SOLDIER,
            CharactersEnum.BOMBER to DeathReasons.KILLED_BY_BOMBER,
        )) {
            val day = table(DAY, sam = role)
            val model = open("Sam", day)
            // Sam holds the role and has not used it yet, so the special action is offered.
            assertTrue(model.shouldShowSpecialAction())

            model.specialActionButtonTapped()
            assertEquals(MainGameBottomSheetType.SELECT_PLAYER_TO_KILL, model.bottomSheetType.value)
            // Everyone except Sam is offered as a victim, killers included, in seating order.
            assertEquals(listOf("Ann", "Bob", "Cat", "Dan", "Eve"), model.selectedPlayersForKill.value.map { it.name })

            model.playerSelectedForKill(model.selectedPlayersForKill.value.first { it.name == "Bob" })
            val actions = model.actions.drain()
            val kill = actions.filterIsInstance<MainGameActions.KillPlayersFromSpecialAction>().single()
            // The kill names Sam as the one who kills, the game as received, the victim and the
            // role's death reason.
            assertEquals(listOf("Sam", day, listOf("Bob"), reason), listOf(kill.playerWhoKills, kill.game, kill.killedPlayers.map { it.name }, kill.deathReason))
            val event = actions.filterIsInstance<MainGameActions.SendEvent>().single { it.eventName == "game_special_kill_used" }
            // The analytics event names the character by the death reason's string.
            assertEquals(reason.deathReason, event.parameters?.get("character"))
            assertNull(model.bottomSheetType.value)

            // Once the listener reports usedSpecialAction, the action is no longer offered.
            model.updateGame(table(DAY, sam = role).apply { players.first { it.name == "Sam" }.usedSpecialAction = true })
            assertFalse(model.shouldShowSpecialAction())
        }
    }

    @Test
    fun killedSickPlayerTakesRevengeWhileOthersSeeWhoDied() {
        // Each call builds a fresh night game in which Sam, the sick player, has been voted out.
        val afterVoting = {
            table(NIGHT, sam = CharactersEnum.SICK).apply {
                players.first { it.name == "Sam" }.apply { alive = false; deathReason = DeathReasons.VOTING_KILL.deathReason }
            }
        }
        // Cat opens on the day, then receives the night update that reports the dead.
        val cat = open("Cat", table(DAY, sam = CharactersEnum.SICK))
        cat.updateGame(afterVoting())
        // Other players see Sam among the killed and get no alert.
        assertEquals(listOf("Sam"), cat.killedPlayers.value.map { it.name })
        assertNull(cat.shownAlert)

        // Sam opens on the day and learns of his own death from the night update.
        val sam = open("Sam", table(DAY, sam = CharactersEnum.SICK))
        val night = afterVoting()
        sam.updateGame(night)
        // The killed player gets the alert instead of the killed list.
        assertTrue(sam.killedPlayers.value.isEmpty())
        val alert = sam.shownAlert!!
        assertEquals(SharedRes.strings.you_are_killed, alert.title?.stringResource)
        // The alert is not cancelable, so it can only be answered with its button.
        assertFalse(alert.cancelable)
        val event = sam.actions.drain().filterIsInstance<MainGameActions.SendEvent>().single { it.eventName == "game_player_killed" }
        assertEquals("sick", event.parameters?.get("character"))

        // The main button closes the alert and opens the kill picker, which offers everyone except
        // Sam.
        alert.onMainButtonClick!!()
        assertNull(sam.shownAlert)
        assertEquals(MainGameBottomSheetType.SELECT_PLAYER_TO_KILL, sam.bottomSheetType.value)
        assertEquals(listOf("Ann", "Bob", "Cat", "Dan", "Eve"), sam.selectedPlayersForKill.value.map { it.name })
        sam.playerSelectedForKill(sam.selectedPlayersForKill.value.first { it.name == "Ann" })
        val kill = sam.actions.drain().filterIsInstance<MainGameActions.KillPlayersFromSpecialAction>().single()
        // The revenge kill carries the night game and the sick player's death reason.
        assertEquals(listOf("Sam", night, listOf("Ann"), DeathReasons.KILLED_BY_SICK), listOf(kill.playerWhoKills, kill.game, kill.killedPlayers.map { it.name }, kill.deathReason))
    }

    @Test
    fun adviceAfterTheRewardedAdNamesOtherAlivePlayers() {
        // Bob is dead, so Ann and Cat are the only other living players.
        val day = game(DAY, player("Sam", CITIZEN), player("Ann", KNOWN_KILLER), player("Bob", HIDDEN_KILLER, alive = false), player("Cat", POLICEMAN))
        val model = open("Sam", day)

        model.adviceButtonTapped()
        // Asking for advice marks the rewarded ad as loading and sends LoadRewardedAd as the last
        // action.
        assertTrue(model.rewardAdIsLoading.value)
        assertEquals(MainGameActions.LoadRewardedAd, model.actions.drain().last())
        // A loaded ad stops the loading state and sends only the advice-appeared event.
        model.rewardAdLoaded(true)
        assertFalse(model.rewardAdIsLoading.value)
        assertEquals(listOf("game_advice_appeared"), model.actions.drain().map { (it as MainGameActions.SendEvent).eventName })

        // With two other players alive, an advice needing three names is never picked.
        val expected = Singleton.shared().advices!!.map { it.eng!! }.filter { "{3}" !in it }.flatMap { advice ->
            listOf("Ann" to "Cat", "Cat" to "Ann").map { (first, second) -> advice.replace("{1}", first).replace("{2}", second) }
        }
        // The expected set holds every English advice without a {3}, filled both ways: an advice
        // "{1} and {2}" gives "Ann and Cat" or "Cat and Ann". Thirty draws must each land in that
        // set.
        repeat(30) {
            model.rewardWasEarned()
            val message = model.shownAlert?.message?.string
            // The message is also the assertion's label, so a failure shows the text that was
            // drawn.
            assertTrue(message, message in expected)
            model.shownAlert!!.onMainButtonClick!!()
        }

        // A failed ad load sends the error event and shows the try-again alert.
        model.rewardAdLoaded(false)
        assertEquals(listOf("game_advice_error"), model.actions.drain().map { (it as MainGameActions.SendEvent).eventName })
        assertEquals(SharedRes.strings.error_try_again, model.shownAlert?.message?.stringResource)
    }

    @Test
    fun exitAlertClosesTheScreen() {
        val model = open("Sam", table(DAY))
        // The close icon only asks; the screen closes once the alert's main button is tapped.
        model.closeIconTapped()
        model.actions.drain()
        assertNotNull(model.shownAlert)
        model.shownAlert!!.onMainButtonClick!!()
        val actions = model.actions.drain()
        assertEquals(listOf("game_exited"), actions.filterIsInstance<MainGameActions.SendEvent>().map { it.eventName })
        // CloseScreen comes after the exit event, as the last action.
        assertEquals(MainGameActions.CloseScreen, actions.last())
    }

    @Test
    fun guideTooltipsComeOneAtATimeAndOnlyOnce() {
        // Sam organises: the day's tooltips in order, each shown until it is dismissed.
        val organiser = open("Sam", table(DAY))
        assertEquals(GuideTooltip.MAIN_GAME_SHOW_CHARACTERS, organiser.guideTooltip.value)
        // Each dismissal moves on to the next tooltip in the day's fixed order.
        organiser.showCharacterTooltipDismissed()
        assertEquals(GuideTooltip.MAIN_GAME_START_NEW_GAME, organiser.guideTooltip.value)
        organiser.startNewGameTooltipDismissed()
        assertEquals(GuideTooltip.MAIN_GAME_ADVICE, organiser.guideTooltip.value)
        organiser.adviceTooltipDismissed()
        assertEquals(GuideTooltip.MAIN_GAME_VOTING, organiser.guideTooltip.value)
        organiser.votingTooltipDismissed()
        assertNull(organiser.guideTooltip.value)

        // Seen once, none comes back on the next update; another player never gets the organiser's.
        organiser.updateGame(table(DAY))
        assertNull(organiser.guideTooltip.value)
        // The first two tooltips' seen flags are reset in the settings, so Eve's tooltips are not
        // held back by the flags set during Sam's run.
        SettingsHelper().showCharacterTooltipAppeared = false
        SettingsHelper().startNewGameTooltipAppeared = false
        val player = open("Eve", table(DAY))
        player.showCharacterTooltipDismissed()
        assertNull(player.guideTooltip.value)
    }

    @Test
    fun inAppReviewOnlyForALivingWinner() {
        // The winning team is the citizens' team id, read from the configuration.
        val citizens = Singleton.shared().characters!!.first { it.id == CITIZEN.id }.teamId
        fun completed(eveAlive: Boolean) = table(GamePhase.COMPLETED).apply {
            winnerTeam = citizens
            players.first { it.name == "Eve" }.alive = eveAlive
        }
        // A new model gets the completed game as its first update, with no ad reported and no
        // earlier drain.
        fun asksForReview(me: String, game: Game) =
            MainGameViewModel(code, me).also { it.updateGame(game) }.actions.drain().any { it is MainGameActions.ShowInAppReview }

        // Eve is a citizen and alive, so she is asked for a review.
        assertTrue(asksForReview("Eve", completed(eveAlive = true)))
        assertFalse(asksForReview("Eve", completed(eveAlive = false)))
        // A dead Eve and Ann, a killer on the losing team, are not asked.
        assertFalse(asksForReview("Ann", completed(eveAlive = true)))
    }
}
