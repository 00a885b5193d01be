/*
 * Runs the in-game screen of a party game with killer, doctor and voting roles. It turns each new
 * Game snapshot and each user intent into observable state and one-shot actions. The platform
 * layer feeds snapshots through updateGame and ad results through the ad callbacks. The view model
 * keeps the previous snapshot in _game, so it can find deaths, phase changes and completion by
 * comparing the two. Kills, votes, new games, analytics events and ad loads are not carried out
 * here; they are sent as MainGameActions over a channel that the screen collects. The night story
 * is a small state machine walked by nextStepButtonTapped, whose picks become one night-kill
 * request at the end, and flags in SettingsHelper decide which guide tooltips and entry ad appear.
 */
package gr.fenlevio.mobileapp.viewModels

import dev.icerock.moko.mvvm.flow.CFlow
import dev.icerock.moko.mvvm.flow.CMutableStateFlow
import dev.icerock.moko.mvvm.flow.CStateFlow
import dev.icerock.moko.resources.FileResource
import dev.icerock.moko.resources.ImageResource

import gr.fenlevio.mobileapp.SharedRes
import gr.fenlevio.mobileapp.helpers.getWinnerTeamIfGameHasBeenCompleted
import gr.fenlevio.mobileapp.helpers.movePlayerFirst
import gr.fenlevio.mobileapp.helpers.localized
import gr.fenlevio.mobileapp.helpers.getPlatform
import gr.fenlevio.mobileapp.helpers.Platform
import gr.fenlevio.mobileapp.helpers.SettingsHelper
import gr.fenlevio.mobileapp.models.BaseAlert
import gr.fenlevio.mobileapp.models.Character
import gr.fenlevio.mobileapp.models.CharactersEnum
import gr.fenlevio.mobileapp.models.DeathReasons
import gr.fenlevio.mobileapp.models.Game
import gr.fenlevio.mobileapp.models.GameMode
import gr.fenlevio.mobileapp.models.GamePhase
import gr.fenlevio.mobileapp.models.GuideTooltip
import gr.fenlevio.mobileapp.models.LocalizedString
import gr.fenlevio.mobileapp.models.NightStoryStep
import gr.fenlevio.mobileapp.models.Player
import gr.fenlevio.mobileapp.models.Singleton
import gr.fenlevio.mobileapp.models.StringModel
import gr.fenlevio.mobileapp.models.TeamsEnum

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class MainGameViewModel() : BaseViewModel(), MainGameIntents {
    /**
     * A rendezvous channel: each send suspends until the screen's collector takes the action. That
     * is why every send is wrapped in a launched coroutine instead of being called directly. It is
     * exposed through actions as a flow in which each action reaches a single collector.
     */
    private val _actions = Channel<MainGameActions>()

    /**
     * ID of the game this screen follows. The constructor sets it, checkForNextGameID replaces it
     * when a follow-up game appears, and shareGameIDButtonTapped reads it.
     */
    private val _gameID = CMutableStateFlow(MutableStateFlow(""))
    val gameID = CStateFlow(_gameID)

    /**
     * Name of the local user. Role checks (organisers, self-exclusion, votes, own death) compare
     * player names against this value.
     */
    private val _userName = CMutableStateFlow(MutableStateFlow(""))
    val userName = CStateFlow(_userName)

    /**
     * Latest game snapshot, null until the first updateGame. updateGame compares the incoming
     * snapshot with this value before replacing it, so until that assignment it also serves as the
     * previous state.
     */
    private val _game = CMutableStateFlow(MutableStateFlow<Game?>(null))
    val game = CStateFlow(_game)

    /**
     * Which bottom sheet is open, or null for none. The toggle handlers close a sheet when its own
     * button is tapped again, and any phase change closes it through clearBottomSheetType.
     */
    private val _bottomSheetType =
        CMutableStateFlow(MutableStateFlow<MainGameBottomSheetType?>(null))
    val bottomSheetType = CStateFlow(_bottomSheetType)

    /**
     * True while a rewarded ad is being requested. adviceButtonTapped and boredButtonTapped set
     * it, and rewardAdLoaded clears it.
     */
    private val _rewardAdIsLoading = CMutableStateFlow(MutableStateFlow(false))
    val rewardAdIsLoading = CStateFlow(_rewardAdIsLoading)

    /**
     * Becomes true once the entry ad has finished loading, or at once when the user rejoins the
     * game stored as the last one.
     */
    private val _firstAdWasLoaded = CMutableStateFlow(MutableStateFlow(false))
    val firstAdWasLoaded = CStateFlow(_firstAdWasLoaded)

    /**
     * Players whose deaths were found in the last update. A non-empty list is what shows the
     * killed-players notice, and closeKilledPlayersAlert empties it again.
     */
    private val _killedPlayers = CMutableStateFlow(MutableStateFlow<List<Player>>(arrayListOf()))
    val killedPlayers = CStateFlow(_killedPlayers)

    /**
     * Candidates listed in the SELECT_PLAYER_TO_KILL sheet. The soldier, bomber and sick selection
     * helpers fill it together with selectedPlayerReason.
     */
    private val _selectedPlayersForKill = CMutableStateFlow(MutableStateFlow<List<Player>>(arrayListOf()))
    val selectedPlayersForKill = CStateFlow(_selectedPlayersForKill)
    /**
     * Death reason attached to the pending special kill. Null means no kill selection is open, and
     * in that case playerSelectedForKill sends no kill request.
     */
    private val selectedPlayerReason = CMutableStateFlow(MutableStateFlow<DeathReasons?>(null))

    /**
     * Current step of the night story guide run by the night organiser. clearNightStoryDetails
     * resets it to AllCloseEyes whenever a bottom sheet closes.
     */
    private val _nightStoryStep = CMutableStateFlow(MutableStateFlow(NightStoryStep.AllCloseEyes))
    val nightStoryStep = CStateFlow(_nightStoryStep)
    /**
     * The three night picks made at the KillersKill, PaidKillerKill and DoctorSave steps. Each
     * stays null until a player is selected, and while it is null the Next button stays disabled
     * at that step.
     */
    private val _nightStoryKilledByKillers = CMutableStateFlow(MutableStateFlow<Player?>(null))
    val nightStoryKilledByKillers = CStateFlow(_nightStoryKilledByKillers)
    private val _nightStoryKilledByPaidKiller = CMutableStateFlow(MutableStateFlow<Player?>(null))
    val nightStoryKilledByPaidKiller = CStateFlow(_nightStoryKilledByPaidKiller)
    private val _nightStorySavedByDoctor = CMutableStateFlow(MutableStateFlow<Player?>(null))
    val nightStorySavedByDoctor = CStateFlow(_nightStorySavedByDoctor)

    /**
     * Secondary constructor that takes the entry data. If either value is missing or empty, it
     * stores nothing and raises the fatal error alert.
     */
    constructor(gameId: String?, userName: String?) : this() {
        if (gameId.isNullOrEmpty() || userName.isNullOrEmpty()) {
            handleErrorType(MainGameErrorType.WRONG_INITIAL_DATA)
        } else {
            _gameID.value = gameId
            _userName.value = userName
            // The entry ad is shown only when joining a game other than the last stored one. For
            // example, stored ID "abc" and gameId "abc" skip the ad and mark the first ad as done
            // straight away.
            if (SettingsHelper().lastGameID != gameId) {
                showInitialFullScreenAd()
            } else {
                _firstAdWasLoaded.value = true
            }
            // Stores this game and user as the latest, which the check above reads on the next
            // entry.
            SettingsHelper().addGameDataToSettings(gameId, userName)
        }
    }

    /**
     * Connects the death comparison to this screen's reactions. These are analytics for the local
     * user's own death, the sick player's revenge prompt, the killed-players notice, or the
     * nobody-died alert.
     */
    private fun checkForKilledPlayers(game: Game) {
        checkForKilledPlayers(
            game = game,
            onCurrentUserKilled = { killedPlayer ->
                GlobalScope.launch {
                    // The parameters are built inside the coroutine, so they read _game at the
                    // moment the coroutine runs, which may already be the new snapshot.
                    val parameters: HashMap<String, Any?> = eventParametersForGame()
                    parameters["character"] = killedPlayer.character?.id
                    _actions.send(MainGameActions.SendEvent("game_player_killed", parameters))
                }
            },
            onSickUserKilled = { newGame ->
                showAlertToInformAboutSickKill(newGame)
            },
            onPlayersKilled = { killedPlayers ->
                showAlertForKilledPlayers(killedPlayers)
            },
            onNobodyKilled = {
                showAlertForNotKilledPlayers()
            }
        )
    }

    // Compares the incoming game with the current one to find players who died since the last update
    private fun checkForKilledPlayers(
        game: Game,
        onCurrentUserKilled: (Player) -> Unit,
        onSickUserKilled: (Game) -> Unit,
        onPlayersKilled: (List<Player>) -> Unit,
        onNobodyKilled: () -> Unit
    ) {
        // All deaths are gathered before any callback is chosen, so the sick check below sees the
        // full list.
        val killedPlayers = arrayListOf<Player>()
        // A player counts as newly killed only if the previous snapshot had a living player with
        // the same name. With no previous snapshot nothing matches, so the first update after
        // opening the screen reports no deaths.
        game.players.filter { it.alive != true }.forEach { player ->
            _game.value?.players?.let { oldPlayers ->
                if (oldPlayers.any { it.name == player.name && it.alive == true }) {
                    killedPlayers.add(player)
                    // The local user's death fires its callback at once, even when the sick branch
                    // below then takes over.
                    if (player.name == _userName.value) {
                        onCurrentUserKilled(player)
                    }
                }
            }
        }
        // If the local user is the sick character and has just died, they get the revenge-kill
        // prompt instead of the normal notice. The early return also skips the notice for every
        // other victim of the same update.
        if (killedPlayers.any {
                it.character?.id == CharactersEnum.SICK.id && it.name == _userName.value
            }
        ) {
            onSickUserKilled(game)
            return
        }
        // Example: a NIGHT snapshot followed by a DAY snapshot with no new deaths gives the
        // nobody-killed alert. Any other update without deaths stays silent.
        if (killedPlayers.isNotEmpty()) {
            onPlayersKilled(killedPlayers)
        } else if (_game.value?.gamePhase == GamePhase.NIGHT && game.gamePhase == GamePhase.DAY) {
            onNobodyKilled()
        }
    }

    /**
     * Reads the snapshot that has already been replaced, so updateGame must call it after
     * assigning _game. A non-empty nextGameID moves this screen to the follow-up game: settings
     * and gameID are updated, and NextGameCreated is emitted for the screen.
     */
    private fun checkForNextGameID() {
        val newGameID = _game.value?.nextGameID
        if (!newGameID.isNullOrEmpty()) {
            SettingsHelper().addGameDataToSettings(newGameID, _userName.value)
            _gameID.value = newGameID
            GlobalScope.launch {
                _actions.send(MainGameActions.NextGameCreated(newGameID, _userName.value))
            }
        }
    }

    /**
     * Asks for an in-app review only from a player who is alive when the game completes and whose
     * character's team ID equals winnerTeam.
     */
    private fun checkForShowInAppReview() {
        val currentPlayer = getCurrentPlayer()
        val currentCharacter = getCurrentCharacter()
        if (_game.value?.gamePhase == GamePhase.COMPLETED &&
            currentPlayer != null && currentPlayer.alive == true &&
            currentCharacter?.teamId == _game.value?.winnerTeam
        ) {
            GlobalScope.launch {
                _actions.send(MainGameActions.SendEvent("in_app_review_appeared"))
                _actions.send(MainGameActions.ShowInAppReview)
            }
        }
    }

    /**
     * Shows at most one guide tooltip per update: the first unseen one for the current phase. The
     * DAY order is show-character, start-new-game (main organiser only), advice, then voting. The
     * *TooltipDismissed handlers store the seen flag and chain on to the next unseen DAY tooltip.
     */
    private fun checkForShowTooltips() {
        when (_game.value?.gamePhase) {
            GamePhase.INITIAL -> {
                if (SettingsHelper().instructionsTooltipAppeared) {
                    return
                } else {
                    showTooltip(GuideTooltip.MAIN_GAME_INSTRUCTIONS)
                }
            }
            GamePhase.DAY -> {
                when {
                    !SettingsHelper().showCharacterTooltipAppeared -> {
                        showTooltip(GuideTooltip.MAIN_GAME_SHOW_CHARACTERS)
                    }
                    !SettingsHelper().startNewGameTooltipAppeared && userIsMainOrganiser() -> {
                        showTooltip(GuideTooltip.MAIN_GAME_START_NEW_GAME)
                    }
                    !SettingsHelper().adviceTooltipAppeared -> {
                        showTooltip(GuideTooltip.MAIN_GAME_ADVICE)
                    }
                    !SettingsHelper().votingTooltipAppeared -> {
                        showTooltip(GuideTooltip.MAIN_GAME_VOTING)
                    }
                    else -> return
                }
            }
            GamePhase.NIGHT -> {
                if (!SettingsHelper().nightTooltipAppeared && userIsNightOrganiser()) {
                    showTooltip(GuideTooltip.MAIN_GAME_NIGHT_STORY)
                } else {
                    return
                }
            }
            else -> {
                return
            }
        }
    }

    /**
     * The return inside forEach is non-local because let and forEach are inline. Finding a living
     * paid killer therefore leaves the whole method and skips the fallback call below.
     */
    private fun decideNextStepAfterKillersKill() {
        _game.value?.players?.let { players ->
            players.forEach { player ->
                if (player.alive == true && player.character?.id == CharactersEnum.PAID_KILLER.id) {
                    _nightStoryStep.value = NightStoryStep.PaidKillerKill
                    return
                }
            }
        }
        // No living paid killer, so that step is skipped and the doctor is checked next.
        decideNextStepAfterPaidKillerKill()
    }

    /**
     * Same pattern for the doctor. With neither a paid killer nor a doctor alive, the night goes
     * straight from KillersCloseEyes to AllOpenEyes.
     */
    private fun decideNextStepAfterPaidKillerKill() {
        _game.value?.players?.let { players ->
            players.forEach { player ->
                if (player.alive == true && player.character?.id == CharactersEnum.DOCTOR.id) {
                    _nightStoryStep.value = NightStoryStep.DoctorSave
                    return
                }
            }
        }
        _nightStoryStep.value = NightStoryStep.AllOpenEyes
    }

    /**
     * Common analytics parameters from the current snapshot. Nullable values pass through
     * toString, so a missing round or player list is sent as the text "null".
     */
    private fun eventParametersForGame(): HashMap<String, Any?> {
        val parameters: HashMap<String, Any?> = hashMapOf()

        parameters["game_id"] = _game.value?.gameID
        parameters["game_mode"] = _game.value?.gameMode?.mode
        parameters["game_type"] = _game.value?.gameType?.type
        parameters["game_phase"] = _game.value?.gamePhase?.phase
        parameters["game_round"] = _game.value?.gameRound.toString()
        parameters["number_of_players"] = _game.value?.players?.size.toString()

        return parameters
    }

    // Picks an advice whose placeholders can be filled with other alive players' names
    private fun getAdviceRandomly(advices: List<LocalizedString>?): String {
        // Only other living players may be named, so the local user never appears in their own
        // advice.
        val alivePlayers = _game.value?.players?.filter {
            it.alive == true && it.name != _userName.value
        }
        var text = ""
        val names = arrayListOf<String?>()
        // Advice is filtered by how many names it needs. With 0 other players only advice without
        // {1}, {2} and {3} is kept; with 1, advice without {2} or {3}; with 2, advice without {3};
        // otherwise any advice. A null size (no snapshot yet) falls to the last branch.
        when (alivePlayers?.size) {
            0 -> text = advices?.filter {
                !(it.localized()?.contains("{1}") ?: false) &&
                        !(it.localized()?.contains("{2}") ?: false) &&
                        !(it.localized()?.contains("{3}") ?: false)
            }?.randomOrNull()?.localized() ?: ""
            1 -> text = advices?.filter {
                !(it.localized()?.contains("{2}") ?: false) &&
                        !(it.localized()?.contains("{3}") ?: false)
            }?.randomOrNull()?.localized() ?: ""
            2 -> text = advices?.filter {
                !(it.localized()?.contains("{3}") ?: false)
            }?.randomOrNull()?.localized() ?: ""
            else -> {
                text = advices?.randomOrNull()?.localized() ?: ""
            }
        }
        // Placeholders are filled in order, each with a different name. Example: others Ann and
        // Bob with text "{1} trusts {2}" give "Ann trusts Bob" or "Bob trusts Ann". Filling stops
        // at the first placeholder number the text lacks.
        for (x in 1..3) {
            if (text.contains("{$x}")) {
                // Names already used are excluded. If none remain, the placeholder becomes an
                // empty string.
                val name = alivePlayers?.filter { it.name !in names }?.randomOrNull()?.name ?: ""
                text = text.replace("{$x}", name)
                names.add(name)
            } else {
                break
            }
        }
        return text
    }

    /**
     * Targets offered to the killers and the paid killer: living players other than the known and
     * hidden killers.
     */
    private fun getAliveNotKillerPlayers(): List<Player> {
        return _game.value?.players?.filter {
            it.alive == true &&
                    it.character?.id != CharactersEnum.KNOWN_KILLER.id &&
                    it.character?.id != CharactersEnum.HIDDEN_KILLER.id
        }  ?: emptyList()
    }

    /**
     * Matches the stored account email first and falls back to the user name, so two players with
     * the same name are told apart when emails are present.
     */
    private fun getCurrentPlayer(): Player? {
        val userEmail = SettingsHelper().userEmail
        return _game.value?.players?.firstOrNull { it.email == userEmail } ?:
                _game.value?.players?.firstOrNull { it.name == _userName.value }
    }

    /**
     * Builds the night's victims from the story picks. The paid killer's pick is added only when
     * the killers also picked someone and it is a different player. The doctor's pick then removes
     * any victim with that name. Example: killers pick Ann, paid killer picks Bob, doctor saves
     * Ann gives [Bob].
     */
    private fun getPlayersKilledDuringNight(): List<Player> {
        val killedPlayers = arrayListOf<Player>()
        _nightStoryKilledByKillers.value?.let { killedPlayers.add(it) }
        _nightStoryKilledByPaidKiller.value?.let { paidKiller ->
            if (killedPlayers.isNotEmpty()) {
                if (killedPlayers.firstOrNull { it.name == paidKiller.name } == null) {
                    killedPlayers.add(paidKiller)
                }
            }
        }
        _nightStorySavedByDoctor.value?.let { savedByDoctor ->
            killedPlayers.removeAll { it.name == savedByDoctor.name }
        }
        return killedPlayers
    }

    /**
     * Bomber and soldier may pick any living player except themselves. The reason set here tells
     * the later kill request which death to record.
     */
    private fun showBottomsheetForBomberKillSelection() {
        _selectedPlayersForKill.value = getAlivePlayers().filter { it.name != _userName.value }.toMutableList()
        selectedPlayerReason.value = DeathReasons.KILLED_BY_BOMBER
        _bottomSheetType.value =
            MainGameBottomSheetType.SELECT_PLAYER_TO_KILL
    }

    private fun showBottomsheetForSoldierKillSelection() {
        _selectedPlayersForKill.value = getAlivePlayers().filter { it.name != _userName.value }.toMutableList()
        selectedPlayerReason.value = DeathReasons.KILLED_BY_SOLDIER
        _bottomSheetType.value =
            MainGameBottomSheetType.SELECT_PLAYER_TO_KILL
    }

    /**
     * Does nothing while no snapshot has arrived. Otherwise it sends the analytics event and then
     * the StartGame request with the captured game.
     */
    private fun startGame() {
        _game.value?.let {
            GlobalScope.launch {
                _actions.send(MainGameActions.SendEvent("game_start_game_button_tapped", eventParametersForGame()))
                _actions.send(MainGameActions.StartGame(_userName.value, it))
            }
        }
    }

    /**
     * Organiser roles are matched by name against _userName, not by email.
     */
    private fun userIsNightOrganiser(): Boolean {
        return _game.value?.nightOrganiser == _userName.value
    }

    /**
     * Stores the advice tooltip as seen and, if still in DAY, chains to the voting tooltip when
     * that one is unseen.
     */
    override fun adviceTooltipDismissed() {
        SettingsHelper().adviceTooltipAppeared = true
        hideTooltips()
        if (_game.value?.gamePhase == GamePhase.DAY && !SettingsHelper().votingTooltipAppeared) {
            showTooltip(GuideTooltip.MAIN_GAME_VOTING)
        }
    }

    /**
     * Closing any sheet also resets the night story and the kill selection, so reopening the night
     * story always starts at AllCloseEyes with no picks.
     */
    fun clearBottomSheetType() {
        // Dismissal analytics are sent only for the night story sheet, together with the step it
        // was closed at.
        if (_bottomSheetType.value == MainGameBottomSheetType.NIGHT_STORY_BOTTOMSHEET) {
            GlobalScope.launch {
                val parameters: HashMap<String, Any?> = eventParametersForGame()
                parameters["step"] = _nightStoryStep.value.step
                _actions.send(MainGameActions.SendEvent("night_guide_dismissed", parameters))
            }
        }

        _bottomSheetType.value = null
        clearNightStoryDetails()
        clearPlayerToKillSelection()
    }

    /**
     * Exposes the action channel to the platform screen. Collecting the flow consumes the actions.
     */
    val actions: CFlow<MainGameActions> = CFlow(_actions.receiveAsFlow())

    fun getAlivePlayers(): List<Player> {
        return _game.value?.players?.filter { it.alive == true } ?: emptyList()
    }

    /**
     * DAY offers new game (main organiser only), advice and votes. NIGHT offers only new game, and
     * only to the main organiser. Other phases offer nothing.
     */
    fun getBottomBarActions(): List<MainGameBottomBarActions> {
        val actions: MutableList<MainGameBottomBarActions> = arrayListOf()
        when (_game.value?.gamePhase) {
            GamePhase.DAY -> {
                if (userIsMainOrganiser()) {
                    actions.add(MainGameBottomBarActions.NEW_GAME)
                }
                actions.add(MainGameBottomBarActions.ADVICE)
                actions.add(MainGameBottomBarActions.VOTES)
            }
            GamePhase.NIGHT -> {
                if (userIsMainOrganiser()) {
                    actions.add(MainGameBottomBarActions.NEW_GAME)
                }
            }
            else -> {}
        }
        return actions
    }

    /**
     * Title for whichever sheet is open. Returns null when no sheet is open or the type has no
     * title.
     */
    fun getBottomSheetTitle(): StringModel? {
        return when (_bottomSheetType.value) {
            MainGameBottomSheetType.QR_CODE_BOTTOMSHEET -> StringModel(SharedRes.strings.show_qr_code)
            MainGameBottomSheetType.SELECT_GAME_MODE_BOTTOMSHEET -> StringModel(
                SharedRes.strings.start_new_game
            )
            MainGameBottomSheetType.SHOW_CHARACTER_DETAILS_BOTTOMSHEET -> StringModel(
                SharedRes.strings.your_character
            )
            MainGameBottomSheetType.SELECT_PLAYER_TO_KILL -> StringModel(
                SharedRes.strings.select_player_to_kill
            )
            MainGameBottomSheetType.NIGHT_STORY_BOTTOMSHEET -> StringModel(
                SharedRes.strings.night_instructions
            )
            MainGameBottomSheetType.VOTING_BOTTOMSHEET -> StringModel(
                SharedRes.strings.voting
            )
            else -> null
        }
    }

    /**
     * Fills the character's extra tip with the partner it should know. Policeman and hidden killer
     * get the known killer; the known killer gets the hidden killer; couple and friends get the
     * other holder of their role. Paid killer, snitch and bomber get the known killer as {1} and
     * the hidden killer as {2}. A missing partner becomes an empty name, and other characters get
     * null.
     */
    fun getExtraDescriptionForCharacter(): String? {
        val character = getCurrentCharacter()
        var result: String? = null

        if (character?.id == CharactersEnum.POLICEMAN.id) {
            val knownKiller = _game.value?.players?.firstOrNull {
                it.character?.id == CharactersEnum.KNOWN_KILLER.id
            }
            val killerName = knownKiller?.name ?: ""
            result = character.extraTip?.localized()?.replace("{1}", killerName)
        } else if (character?.id == CharactersEnum.COUPLE_IN_LOVE.id) {
            val friend = _game.value?.players?.firstOrNull {
                it.character?.id == CharactersEnum.COUPLE_IN_LOVE.id && it.name != _userName.value
            }
            val name = friend?.name ?: ""
            result = character.extraTip?.localized()?.replace("{1}", name)
        } else if (character?.id == CharactersEnum.FRIENDS.id) {
            val friend = _game.value?.players?.firstOrNull {
                it.character?.id == CharactersEnum.FRIENDS.id && it.name != _userName.value
            }
            val name = friend?.name ?: ""
            result = character.extraTip?.localized()?.replace("{1}", name)
        } else if (character?.id == CharactersEnum.KNOWN_KILLER.id) {
            val hiddenKiller = _game.value?.players?.firstOrNull {
                it.character?.id == CharactersEnum.HIDDEN_KILLER.id
            }
            val hiddenKillerName = hiddenKiller?.name ?: ""
            result = character.extraTip?.localized()?.replace("{1}", hiddenKillerName)
        } else if (character?.id == CharactersEnum.HIDDEN_KILLER.id) {
            val knownKiller = _game.value?.players?.firstOrNull {
                it.character?.id == CharactersEnum.KNOWN_KILLER.id
            }
            val knownKillerName = knownKiller?.name ?: ""
            result = character.extraTip?.localized()?.replace("{1}", knownKillerName)
        } else if (character?.id == CharactersEnum.PAID_KILLER.id ||
            character?.id == CharactersEnum.SNITCH.id ||
            character?.id == CharactersEnum.BOMBER.id) {
            val knownKiller = _game.value?.players?.firstOrNull {
                it.character?.id == CharactersEnum.KNOWN_KILLER.id
            }
            val knownKillerName = knownKiller?.name ?: ""
            val hiddenKiller = _game.value?.players?.firstOrNull {
                it.character?.id == CharactersEnum.HIDDEN_KILLER.id
            }
            val hiddenKillerName = hiddenKiller?.name ?: ""
            result = character.extraTip?.localized()
                ?.replace("{1}", knownKillerName)
                ?.replace("{2}", hiddenKillerName)
        }

        return result
    }

    /**
     * DAY shows the character toggle to everyone. NIGHT and COMPLETED show their button only to
     * the night organiser and the main organiser respectively.
     */
    fun getFloatingButtonAction(): MainGameFloatingButtonAction? {
        return when (_game.value?.gamePhase) {
            GamePhase.DAY -> MainGameFloatingButtonAction.SHOW_CHARACTER_DETAILS
            GamePhase.NIGHT -> {
                if (userIsNightOrganiser()) {
                    MainGameFloatingButtonAction.SHOW_NIGHT_STORY
                } else {
                    null
                }
            }
            GamePhase.COMPLETED -> {
                if (userIsMainOrganiser()) {
                    MainGameFloatingButtonAction.START_NEW_GAME
                } else {
                    null
                }
            }
            else -> null
        }
    }

    /**
     * Eye-open image while the character sheet is shown, eye-closed otherwise, so the toggle
     * reflects the sheet state.
     */
    fun getFloatingButtonImageForCharacter(): ImageResource {
        return if (_bottomSheetType.value == MainGameBottomSheetType.SHOW_CHARACTER_DETAILS_BOTTOMSHEET) {
            SharedRes.images.round_visibility_on_black_24
        } else {
            SharedRes.images.round_visibility_off_black_24
        }
    }

    /**
     * The night organiser sees the storyteller title and living players see a title naming the
     * organiser. Dead or unmatched players see the dead title.
     */
    fun getNightPhaseTitle(): StringModel {
        return when (userIsNightOrganiser()) {
            true -> StringModel(SharedRes.strings.night_storyteller_title)
            else -> {
                val player = getCurrentPlayer()
                if (player != null && player.alive == true) {
                    val name = _game.value?.nightOrganiser ?: ""
                    StringModel(SharedRes.strings.night_players_title, listOf(name))
                } else {
                    StringModel(SharedRes.strings.dead_title)
                }
            }
        }
    }

    /**
     * Maps each night step to its animation file. All four close-eyes steps share the moon
     * animation.
     */
    fun getNightStoryImage(nightStoryStep: NightStoryStep): FileResource {
        return when (nightStoryStep) {
            NightStoryStep.AllCloseEyes,
            NightStoryStep.KillersCloseEyes,
            NightStoryStep.PaidKillerCloseEyes,
            NightStoryStep.DoctorCloseEyes -> SharedRes.files.moon_json
            NightStoryStep.KillersKill -> SharedRes.files.killers_json
            NightStoryStep.PaidKillerKill -> SharedRes.files.revolver_gun_json
            NightStoryStep.DoctorSave -> SharedRes.files.doctor_man_json
            NightStoryStep.AllOpenEyes -> SharedRes.files.sun_json
        }
    }

    /**
     * Marks only the main organiser in the waiting list; everyone else has no description.
     */
    fun getPlayerDescriptionForInitialPhase(player: Player): StringModel? {
        if (player.name == _game.value?.mainOrganiser) {
            return StringModel(SharedRes.strings.main_organiser)
        } else {
            return null
        }
    }

    /**
     * For the local user the name is passed to the player_name resource; for everyone else the raw
     * name is used.
     */
    fun getPlayerNameWithYou(player: Player?): StringModel {
        val text = player?.name.orEmpty()
        return if (player?.name == _userName.value) {
            StringModel(SharedRes.strings.player_name, listOf(text))
        } else {
            StringModel(text)
        }
    }

    /**
     * Selectable players per step: killers and paid killer choose among living non-killers, and
     * the doctor among all living players. Steps without a choice return null.
     */
    fun getPlayersForNightStep(): List<Player>? {
        when (_nightStoryStep.value) {
            NightStoryStep.AllCloseEyes,
            NightStoryStep.KillersCloseEyes,
            NightStoryStep.PaidKillerCloseEyes,
            NightStoryStep.DoctorCloseEyes,
            NightStoryStep.AllOpenEyes -> {
                return null
            }
            NightStoryStep.KillersKill,
            NightStoryStep.PaidKillerKill -> {
                return getAliveNotKillerPlayers()
            }
            NightStoryStep.DoctorSave -> {
                return getAlivePlayers()
            }
        }
    }

    /**
     * The main organiser is asked to start; everyone else is told to wait for the organiser, named
     * in the text.
     */
    fun getStartGameDescription(): StringModel {
        return if (userIsMainOrganiser()) {
            StringModel(SharedRes.strings.start_game_description)
        } else {
            StringModel(
                SharedRes.strings.wait_organiser_to_start_game,
                listOf(_game.value?.mainOrganiser.orEmpty())
            )
        }
    }

    /**
     * Builds text parts instead of one string, so the local user can be shown with the you_
     * resource. Example: votes [Ann, Bob] with user Bob gives [more_votes_from(2), " ", Ann, ", ",
     * you_]. An empty list gives just [zero_votes].
     */
    fun getTextForVotes(votes: List<String>): List<StringModel> {
        val votesCount = votes.size
        var votesList = arrayListOf<StringModel>()

        votes.forEachIndexed { index, vote ->
            if (index != 0) {
                votesList.add(StringModel(", "))
            }
            val voter = if (vote == _userName.value) {
                StringModel(SharedRes.strings.you_)
            } else {
                StringModel(vote)
            }
            votesList.add(voter)
        }

        when {
            // The count prefix is inserted at index 0 after the names are in place, so it always
            // leads the list.
            votesCount == 0 -> {
                votesList.add(0, StringModel(SharedRes.strings.zero_votes))
            }
            votesCount == 1 -> {
                votesList.add(0, StringModel(SharedRes.strings.one_vote_from))
                votesList.add(1, StringModel(" "))
            }
            else -> {
                votesList.add(0, StringModel(SharedRes.strings.more_votes_from, listOf(votesCount.toString())))
                votesList.add(1, StringModel(" "))
            }
        }

        return votesList
    }

    /**
     * Day and night titles take the round number as argument. A null round becomes "null" through
     * toString.
     */
    fun getTitle(): StringModel {
        return when (_game.value?.gamePhase) {
            GamePhase.INITIAL -> StringModel(SharedRes.strings.waiting_friends)
            GamePhase.DAY -> StringModel(SharedRes.strings.day_screen_title, listOf(_game.value?.gameRound.toString()))
            GamePhase.NIGHT -> StringModel(SharedRes.strings.night_screen_title, listOf(_game.value?.gameRound.toString()))
            GamePhase.COMPLETED -> StringModel(SharedRes.strings.we_have_winners)
            else -> StringModel("")
        }
    }

    /**
     * Winner text is chosen by comparing winnerTeam with the team IDs. An unknown or missing
     * winner gives null.
     */
    fun getWinningDescription(): StringModel? {
        return when (_game.value?.winnerTeam) {
            TeamsEnum.GOOD_TEAM.id -> StringModel(SharedRes.strings.good_team_won_description)
            TeamsEnum.BAD_TEAM.id -> StringModel(SharedRes.strings.bad_team_won_description)
            TeamsEnum.CRAZY_TEAM.id -> StringModel(SharedRes.strings.crazy_won_description)
            else -> null
        }
    }

    /**
     * The good team and any unknown winner share the confetti animation.
     */
    fun getWinningImage(): FileResource {
        return when (_game.value?.winnerTeam) {
            TeamsEnum.CRAZY_TEAM.id -> SharedRes.files.crazy_json
            TeamsEnum.BAD_TEAM.id -> SharedRes.files.killers_json
            else -> SharedRes.files.success_confetti_json
        }
    }

    fun getWinningTitle(): StringModel? {
        return when (_game.value?.winnerTeam) {
            TeamsEnum.GOOD_TEAM.id -> StringModel(SharedRes.strings.good_team_won_title)
            TeamsEnum.BAD_TEAM.id -> StringModel(SharedRes.strings.bad_team_won_title)
            TeamsEnum.CRAZY_TEAM.id -> StringModel(SharedRes.strings.crazy_won_title)
            else -> null
        }
    }

    /**
     * Advances the night story by one step. Kill and save steps stay put until their pick is set,
     * matching nightNextButtonIsEnabled. Close-eyes steps hand over to the decideNextStep helpers,
     * which skip roles with no living holder.
     */
    override fun nextStepButtonTapped() {
        GlobalScope.launch {
            val parameters: HashMap<String, Any?> = eventParametersForGame()
            parameters["step"] = _nightStoryStep.value.step
            _actions.send(MainGameActions.SendEvent("night_guide_step_button_tapped", parameters))
        }

        // Full order with every role alive: AllCloseEyes, KillersKill, KillersCloseEyes,
        // PaidKillerKill, PaidKillerCloseEyes, DoctorSave, DoctorCloseEyes, AllOpenEyes, then the
        // night-kill request.
        when (_nightStoryStep.value) {
            NightStoryStep.AllCloseEyes -> {
                _nightStoryStep.value = NightStoryStep.KillersKill
            }
            NightStoryStep.KillersKill -> {
                if (_nightStoryKilledByKillers.value != null) {
                    _nightStoryStep.value = NightStoryStep.KillersCloseEyes
                }
            }
            NightStoryStep.KillersCloseEyes -> {
                decideNextStepAfterKillersKill()
            }
            NightStoryStep.PaidKillerKill -> {
                if (_nightStoryKilledByPaidKiller.value != null) {
                    _nightStoryStep.value = NightStoryStep.PaidKillerCloseEyes
                }
            }
            NightStoryStep.PaidKillerCloseEyes -> {
                decideNextStepAfterPaidKillerKill()
            }
            NightStoryStep.DoctorSave -> {
                if (_nightStorySavedByDoctor.value != null) {
                    _nightStoryStep.value = NightStoryStep.DoctorCloseEyes
                }
            }
            NightStoryStep.DoctorCloseEyes -> {
                _nightStoryStep.value = NightStoryStep.AllOpenEyes
            }
            NightStoryStep.AllOpenEyes -> {
                // The victim list is built before launching, so the clearNightStoryDetails inside
                // clearBottomSheetType cannot empty it first.
                val playersKilledDuringNight = getPlayersKilledDuringNight()
                GlobalScope.launch {
                    _actions.send(
                        MainGameActions.KillPlayersAtNight(
                            _userName.value,
                            _game.value,
                            playersKilledDuringNight
                        )
                    )
                    clearBottomSheetType()
                }
            }
        }
    }

    /**
     * Mirrors the guards in nextStepButtonTapped: each choice step is enabled only once its pick
     * exists.
     */
    fun nightNextButtonIsEnabled(): Boolean {
        when (_nightStoryStep.value) {
            NightStoryStep.AllCloseEyes,
            NightStoryStep.KillersCloseEyes,
            NightStoryStep.PaidKillerCloseEyes,
            NightStoryStep.DoctorCloseEyes,
            NightStoryStep.AllOpenEyes -> {
                return true
            }
            NightStoryStep.KillersKill -> {
                return _nightStoryKilledByKillers.value != null
            }
            NightStoryStep.PaidKillerKill -> {
                return _nightStoryKilledByPaidKiller.value != null
            }
            NightStoryStep.DoctorSave -> {
                return _nightStorySavedByDoctor.value != null
            }
        }
    }

    /**
     * Stores the pick for the current choice step. A later tap replaces the earlier pick, and taps
     * during other steps are ignored.
     */
    override fun playerSelectedDuringNightStory(selectedPlayer: Player) {
        when (_nightStoryStep.value) {
            NightStoryStep.KillersKill -> {
                _nightStoryKilledByKillers.value = selectedPlayer
            }
            NightStoryStep.PaidKillerKill -> {
                _nightStoryKilledByPaidKiller.value = selectedPlayer
            }
            NightStoryStep.DoctorSave -> {
                _nightStorySavedByDoctor.value = selectedPlayer
            }
            else -> {}
        }
    }

    /**
     * The reason is captured by let before launching, so clearBottomSheetType below can reset
     * selectedPlayerReason without changing the request. Loading is switched on here and switched
     * off by the next updateGame.
     */
    override fun playerSelectedForKill(playerToKill: Player) {
        showLoading(true)
        selectedPlayerReason.value?.let { reason ->
            GlobalScope.launch {
                _actions.send(MainGameActions.SendEvent("game_special_kill_used", eventParametersForGame().apply { put("character", reason.deathReason) }))
                _actions.send(MainGameActions.KillPlayersFromSpecialAction(_userName.value, _game.value, arrayListOf(playerToKill), reason))
            }
        }
        clearBottomSheetType()
    }

    /**
     * Toggles the game-mode sheet; only opening it sends analytics.
     */
    override fun restartGameButtonTapped() {
        if (_bottomSheetType.value == MainGameBottomSheetType.SELECT_GAME_MODE_BOTTOMSHEET) {
            clearBottomSheetType()
        } else {
            _bottomSheetType.value =
                MainGameBottomSheetType.SELECT_GAME_MODE_BOTTOMSHEET
            GlobalScope.launch {
                _actions.send(
                    MainGameActions.SendEvent(
                        "game_new_game_button_tapped",
                        eventParametersForGame()
                    )
                )
            }
        }
    }

    /**
     * Example: with minPlayersNumber 4, three joined players keep the button disabled. No snapshot
     * counts as zero players.
     */
    fun shouldEnableButtonForStartGame(): Boolean {
        return (_game.value?.players?.size
            ?: 0) >= Singleton.shared().minPlayersNumber
    }

    /**
     * Toggles the character sheet; only opening it sends analytics.
     */
    override fun showCharacterDetailsButtonTapped() {
        if (_bottomSheetType.value == MainGameBottomSheetType.SHOW_CHARACTER_DETAILS_BOTTOMSHEET) {
            clearBottomSheetType()
        } else {
            _bottomSheetType.value =
                MainGameBottomSheetType.SHOW_CHARACTER_DETAILS_BOTTOMSHEET
            GlobalScope.launch {
                _actions.send(MainGameActions.SendEvent("game_show_character_button_tapped", eventParametersForGame()))
            }
        }
    }

    /**
     * Stores the flag and chains to the next unseen DAY tooltip, in the same order as
     * checkForShowTooltips.
     */
    override fun showCharacterTooltipDismissed() {
        SettingsHelper().showCharacterTooltipAppeared = true
        hideTooltips()
        if (_game.value?.gamePhase == GamePhase.DAY &&
            !SettingsHelper().startNewGameTooltipAppeared && userIsMainOrganiser()
        ) {
            showTooltip(GuideTooltip.MAIN_GAME_START_NEW_GAME)
        } else if (_game.value?.gamePhase == GamePhase.DAY &&
            !SettingsHelper().adviceTooltipAppeared
        ) {
            showTooltip(GuideTooltip.MAIN_GAME_ADVICE)
        } else if (_game.value?.gamePhase == GamePhase.DAY &&
            !SettingsHelper().votingTooltipAppeared
        ) {
            showTooltip(GuideTooltip.MAIN_GAME_VOTING)
        }
    }

    /**
     * Toggles the night story sheet. Closing it through clearBottomSheetType also resets the
     * story.
     */
    override fun showNightStoryButtonTapped() {
        if (_bottomSheetType.value == MainGameBottomSheetType.NIGHT_STORY_BOTTOMSHEET) {
            clearBottomSheetType()
        } else {
            _bottomSheetType.value =
                MainGameBottomSheetType.NIGHT_STORY_BOTTOMSHEET
            GlobalScope.launch {
                _actions.send(
                    MainGameActions.SendEvent(
                        "game_night_story_button_tapped",
                        eventParametersForGame()
                    )
                )
            }
        }
    }

    /**
     * Stores the flag and continues with advice, then voting, if still in DAY.
     */
    override fun startNewGameTooltipDismissed() {
        SettingsHelper().startNewGameTooltipAppeared = true
        hideTooltips()
        if (_game.value?.gamePhase == GamePhase.DAY &&
            !SettingsHelper().adviceTooltipAppeared
        ) {
            showTooltip(GuideTooltip.MAIN_GAME_ADVICE)
        } else if (_game.value?.gamePhase == GamePhase.DAY &&
            !SettingsHelper().votingTooltipAppeared
        ) {
            showTooltip(GuideTooltip.MAIN_GAME_VOTING)
        }
    }

    /**
     * Entry point for every new snapshot. The steps keep this order because several of them read
     * _game as the previous state.
     */
    fun updateGame(newGame: Game) {
        showLoading(false)
        newGame.movePlayerFirst(_userName.value)
        // Must run before _game.value is replaced below, because deaths are found by comparing
        // newGame against the previous players. Moving it later would make every dead player look
        // already dead, so no death notices would appear.
        checkForKilledPlayers(newGame)
        // Any phase change closes the open sheet and resets the night story.
        if (_game.value?.gamePhase != newGame.gamePhase) {
            clearBottomSheetType()
        }
        // The completed event fires only on the move into COMPLETED, and only for the main
        // organiser as recorded in the previous snapshot, because _game has not been replaced yet.
        if (_game.value?.gamePhase != GamePhase.COMPLETED &&
            newGame.gamePhase == GamePhase.COMPLETED &&
            userIsMainOrganiser()
        ) {
            sendEventForCompletedGame(newGame)
        }
        // From here on _game holds the new snapshot.
        _game.value = newGame
        checkForNextGameID()
        // Only the main or night organiser sends CompleteGame, and only when
        // getWinnerTeamIfGameHasBeenCompleted returns a team.
        if (userIsMainOrganiser() || userIsNightOrganiser()) {
            val winnerTeamID = _game.value.getWinnerTeamIfGameHasBeenCompleted()
            if (winnerTeamID != null) {
                completeGame(winnerTeamID)
            }
        }
        checkForShowTooltips()
        checkForShowInAppReview()
    }

    /**
     * No votes for oneself, and the voter must match a living player.
     */
    fun userCanVotePlayer(player: Player): Boolean {
        if (player.name != _userName.value) {
            val currentPlayer = getCurrentPlayer()
            return currentPlayer != null && currentPlayer.alive == true
        }

        return false
    }

    fun userIsMainOrganiser(): Boolean {
        return _game.value?.mainOrganiser == _userName.value
    }

    /**
     * A repeated vote for the same player is dropped locally. A name that matches no living player
     * is still sent.
     */
    override fun userVoted(votedPlayerName: String?) {
        val players = getAlivePlayers()
        val votedPlayer = players.firstOrNull { it.name == votedPlayerName }

        if (votedPlayer?.votes?.contains(_userName.value) == true) {
            return
        }

        GlobalScope.launch {
            _actions.send(MainGameActions.SendEvent("game_player_voted"))
            _actions.send(MainGameActions.UserVoted(_game.value, _userName.value, votedPlayerName))
        }
    }

    /**
     * Toggles the voting sheet; only opening it sends analytics.
     */
    override fun voteButtonTapped() {
        if (_bottomSheetType.value == MainGameBottomSheetType.VOTING_BOTTOMSHEET) {
            clearBottomSheetType()
        } else {
            _bottomSheetType.value =
                MainGameBottomSheetType.VOTING_BOTTOMSHEET
            GlobalScope.launch {
                _actions.send(MainGameActions.SendEvent("game_voting_button_tapped"))
            }
        }
    }

    /**
     * Returns the night story to its first step with no picks.
     */
    private fun clearNightStoryDetails() {
        _nightStoryStep.value = NightStoryStep.AllCloseEyes
        _nightStoryKilledByKillers.value = null
        _nightStoryKilledByPaidKiller.value = null
        _nightStorySavedByDoctor.value = null
    }

    private fun clearPlayerToKillSelection() {
        _selectedPlayersForKill.value = arrayListOf()
        selectedPlayerReason.value = null
    }

    /**
     * Sends the completion request with the winner found by updateGame and the current snapshot.
     */
    private fun completeGame(winnerTeamID: String) {
        GlobalScope.launch {
            _actions.send(MainGameActions.CompleteGame(_userName.value, _game.value, winnerTeamID))
        }
    }

    /**
     * Completion analytics read the given snapshot directly, because updateGame sends them before
     * replacing _game.
     */
    private fun eventParametersForCompletedGame(game: Game): HashMap<String, Any?> {
        val parameters: HashMap<String, Any?> = hashMapOf()
        parameters["game_id"] = game.gameID
        parameters["game_mode"] = game.gameMode?.mode
        parameters["game_type"] = game.gameType?.type
        parameters["winner_team"] = game.winnerTeam
        parameters["game_round"] = game.gameRound?.toString()
        parameters["number_of_players"] = game.players.size.toString()
        parameters["game_duration"] = game.duration

        return parameters
    }

    private fun getCurrentCharacter(): Character? {
        val player = getCurrentPlayer()
        return player?.character
    }

    /**
     * Picks the living player with the most votes. Ties keep the earlier player in the list, since
     * only a strictly larger count replaces the pick. finishVotingButtonTapped checks for a draw
     * before calling it.
     */
    private fun getVotedPlayer(): Player {
        val alivePlayers = getAlivePlayers()
        var selectedPlayer = alivePlayers.first()

        alivePlayers.forEach {
            if (it.votes.size > selectedPlayer.votes.size) {
                selectedPlayer = it
            }
        }

        return selectedPlayer
    }

    private fun sendEventForCompletedGame(newGame: Game) {
        GlobalScope.launch {
            _actions.send(MainGameActions.SendEvent("game_completed", eventParametersForCompletedGame(newGame)))
        }
    }

    private fun showAlertForDraw() {
        showAlert(BaseAlert(
            imageRes = SharedRes.files.discussion_json,
            title = StringModel(SharedRes.strings.votes_draw_title),
            message = StringModel(SharedRes.strings.votes_draw_description),
            onMainButtonClick = { hideAlert() },
            cancelable = true,
            onAlertDismissed = { hideAlert() }
        ))
    }

    /**
     * The notice itself is drawn by the screen observing killedPlayers.
     */
    private fun showAlertForKilledPlayers(killedPlayers: List<Player>) {
        _killedPlayers.value = killedPlayers
    }

    private fun showAlertForNotKilledPlayers() {
        showAlert(BaseAlert(
            imageRes = SharedRes.files.bulletproof_json,
            title = null,
            message = StringModel(SharedRes.strings.nobody_killed),
            onMainButtonClick = { hideAlert() },
            cancelable = true,
            onAlertDismissed = { hideAlert() }
        ))
    }

    /**
     * Cannot be dismissed by tapping outside: the sick player must choose to kill or decline. The
     * candidates come from the snapshot that reported the death.
     */
    private fun showAlertToInformAboutSickKill(newGame: Game) {
        showAlert(BaseAlert(
            imageRes = SharedRes.files.murder_json,
            title = StringModel(SharedRes.strings.you_are_killed),
            message = StringModel(SharedRes.strings.sick_killed_description),
            mainButtonText = StringModel(SharedRes.strings.kill_someone),
            onMainButtonClick = {
                showBottomsheetForSickKillSelection(newGame)
                hideAlert()
            },
            secondaryButtonText = StringModel(SharedRes.strings.dont_want_to_kill),
            onSecondaryButtonClick = { hideAlert() },
            cancelable = false,
            onAlertDismissed = { hideAlert() }
        ))
    }

    /**
     * Lists every living player of that snapshot. The sick player is already dead there, so they
     * are not listed.
     */
    private fun showBottomsheetForSickKillSelection(newGame: Game) {
        _selectedPlayersForKill.value = newGame.players.filter { it.alive == true }.toMutableList()
        selectedPlayerReason.value = DeathReasons.KILLED_BY_SICK
        _bottomSheetType.value =
            MainGameBottomSheetType.SELECT_PLAYER_TO_KILL
    }

    /**
     * Fatal error path. Both the button and dismissal reset the stored game in settings and then
     * emit CloseScreen.
     */
    private fun showErrorAlertAndExit() {
        showAlert(BaseAlert(
            imageRes = SharedRes.files.error_json,
            title = null,
            message = StringModel(SharedRes.strings.error_in_game_message),
            mainButtonText = StringModel(SharedRes.strings.exit_game),
            onMainButtonClick = {
                SettingsHelper().resetGameInSettings()
                GlobalScope.launch {
                    _actions.send(MainGameActions.CloseScreen)
                }
            },
            cancelable = false,
            onAlertDismissed = {
                SettingsHelper().resetGameInSettings()
                GlobalScope.launch {
                    _actions.send(MainGameActions.CloseScreen)
                }
            }
        ))
    }

    /**
     * Missing character data becomes an empty string here and in the other character getters that
     * use orEmpty.
     */
    fun getCharacterActionImageUrl(): String {
        val character = getCurrentCharacter()
        return character?.actionImageUrl.orEmpty()
    }

    fun getCharacterImageForPlayer(player: Player?): String? {
        return player?.character?.imageUrl
    }

    fun getCharacterImageUrl(): String {
        val character = getCurrentCharacter()
        return character?.imageUrl.orEmpty()
    }

    fun getCharacterName(): String {
        val character = getCurrentCharacter()
        return character?.name?.localized().orEmpty()
    }

    fun getCharacterTip(): String {
        val character = getCurrentCharacter()
        return character?.tip?.localized().orEmpty()
    }

    fun getCharacterTitleForPlayer(player: Player?): String? {
        return player?.character?.name.localized()
    }

    /**
     * Living players show the default avatar. Players who died other than by night kill reveal
     * their character image, and night-kill victims show the grave animation. The branches return
     * values of different types, hence the Any result.
     */
    fun getDayPhaseAvatarForPlayer(player: Player?): Any {
        val playerIsAlive = player?.alive == true
        val playerDeathReason = player?.deathReason

        return when {
            playerIsAlive -> {
                Singleton.shared().defaultAvatar
            }
            !playerIsAlive && playerDeathReason != DeathReasons.NIGHT_KILL.deathReason -> {
                player?.character?.imageUrl ?: ""
            }
            !playerIsAlive && playerDeathReason == DeathReasons.NIGHT_KILL.deathReason -> {
                SharedRes.files.grave_json
            }
            else -> {
                SharedRes.images.image_hidden_character
            }
        }
    }

    /**
     * Night-kill victims keep their character hidden behind the default avatar.
     */
    fun getKilledPlayerAvatar(killedPlayer: Player): String? {
        return if (killedPlayer.deathReason != DeathReasons.NIGHT_KILL.deathReason) {
            killedPlayer.character?.imageUrl
        } else {
            Singleton.shared().defaultAvatar
        }
    }

    /**
     * Gives a cause text for voting, sick, bomber and soldier deaths. Night kills and unknown
     * reasons give null.
     */
    fun getKilledPlayerDescription(killedPlayer: Player): StringModel? {
        if (killedPlayer.deathReason != DeathReasons.NIGHT_KILL.deathReason) {
            if (killedPlayer.deathReason == DeathReasons.NIGHT_KILL.deathReason) {
                return StringModel(SharedRes.strings.killed_at_night)
            } else if (killedPlayer.deathReason == DeathReasons.VOTING_KILL.deathReason) {
                return StringModel(SharedRes.strings.voted_by_players)
            } else if (killedPlayer.deathReason == DeathReasons.KILLED_BY_SICK.deathReason) {
                return StringModel(SharedRes.strings.killed_by_sick_player)
            } else if (killedPlayer.deathReason == DeathReasons.KILLED_BY_BOMBER.deathReason) {
                return StringModel(SharedRes.strings.killed_by_bomb_explosion)
            } else if (killedPlayer.deathReason == DeathReasons.KILLED_BY_SOLDIER.deathReason) {
                return StringModel(SharedRes.strings.killed_by_soldier)
            }
        }
        return null
    }

    /**
     * Example: a voted-out Ann holding the doctor role gives "Ann (Doctor)" in the local language.
     * A night-kill victim shows only the name.
     */
    fun getKilledPlayerNameAndCharacter(killedPlayer: Player): String {
        return if (killedPlayer.deathReason != DeathReasons.NIGHT_KILL.deathReason) {
            "${killedPlayer.name} (${killedPlayer.character?.name?.localized()})"
        } else {
            killedPlayer.name.toString()
        }
    }

    /**
     * Dead or unmatched players get an empty description.
     */
    fun getNightPhaseDescription(): StringModel {
        return when (userIsNightOrganiser()) {
            true -> StringModel(SharedRes.strings.night_organiser_main_description)
            else -> {
                val player = getCurrentPlayer()
                if (player != null && player.alive == true) {
                    StringModel(SharedRes.strings.night_players_description)
                } else {
                    StringModel("")
                }
            }
        }
    }

    fun getNightStoryDescription(nightStoryStep: NightStoryStep): StringModel {
        return when (nightStoryStep) {
            NightStoryStep.AllCloseEyes -> StringModel(SharedRes.strings.allCloseEyes_description)
            NightStoryStep.KillersKill -> StringModel(SharedRes.strings.killersKill_description)
            NightStoryStep.KillersCloseEyes -> StringModel(SharedRes.strings.killersCloseEyes_description)
            NightStoryStep.PaidKillerKill -> StringModel(SharedRes.strings.paidKillerKill_description)
            NightStoryStep.PaidKillerCloseEyes -> StringModel(SharedRes.strings.paidKillerCloseEyes_description)
            NightStoryStep.DoctorSave -> StringModel(SharedRes.strings.doctorSave_description)
            NightStoryStep.DoctorCloseEyes -> StringModel(SharedRes.strings.doctorCloseEyes_description)
            NightStoryStep.AllOpenEyes -> StringModel(SharedRes.strings.allOpenEyes_description)
        }
    }

    /**
     * Only the last step says end night; all others say next.
     */
    fun getNightStoryNextButtonText(nightStoryStep: NightStoryStep): StringModel {
        return when (nightStoryStep) {
            NightStoryStep.AllOpenEyes -> StringModel(SharedRes.strings.end_night)
            else -> StringModel(SharedRes.strings.next)
        }
    }

    fun getSpecialActionText(): String? {
        val character = getCurrentCharacter()
        return character?.specialActionText?.localized()
    }

    /**
     * Missing entry data and a missing game are fatal and leave the screen. Listener, new-game and
     * ad errors show the general error alert instead.
     */
    fun handleErrorType(mainGameErrorType: MainGameErrorType) {
        when (mainGameErrorType) {
            MainGameErrorType.WRONG_INITIAL_DATA, MainGameErrorType.GAME_NOT_FOUND_ERROR -> {
                showErrorAlertAndExit()
            }
            MainGameErrorType.LISTENER_ERROR,
            MainGameErrorType.START_NEW_GAME_ERROR,
            MainGameErrorType.LOAD_AD_ERROR -> {
                showErrorAlert()
            }
        }
    }

    override fun instructionsTooltipDismissed() {
        SettingsHelper().instructionsTooltipAppeared = true
        hideTooltips()
    }

    /**
     * Logs the choice, then asks for confirmation. Only the confirm button sends StartNewGame.
     */
    override fun newGameModeSelected(gameMode: GameMode) {
        GlobalScope.launch {
            _actions.send(MainGameActions.SendEvent("game_new_game_mode_selected", eventParametersForGame()))
        }

        showAlert(
            BaseAlert(
                imageRes = SharedRes.files.game_pad_json,
                title = StringModel(SharedRes.strings.start_new_game),
                message = StringModel(SharedRes.strings.new_game_confirmation_description),
                mainButtonText = StringModel(SharedRes.strings.start_game),
                onMainButtonClick = {
                    GlobalScope.launch {
                        _actions.send(MainGameActions.SendEvent("game_new_game_created", eventParametersForGame()))
                    }
                    startNewGame(gameMode)
                    hideAlert()
                },
                secondaryButtonText = StringModel(SharedRes.strings.cancel),
                cancelable = true,
                onAlertDismissed = { hideAlert() }
            )
        )
    }

    override fun nightTooltipDismissed() {
        SettingsHelper().nightTooltipAppeared = true
        hideTooltips()
    }

    /**
     * Clears the loading flag in both cases. A failed load sends an error event and then shows the
     * error alert from within the coroutine.
     */
    override fun rewardAdLoaded(isLoaded: Boolean) {
        _rewardAdIsLoading.value = false

        GlobalScope.launch {
            if (isLoaded) {
                _actions.send(MainGameActions.SendEvent("game_advice_appeared", eventParametersForGame()))
            } else {
                _actions.send(MainGameActions.SendEvent("game_advice_error", eventParametersForGame()))
                handleErrorType(MainGameErrorType.LOAD_AD_ERROR)
            }
        }
    }

    /**
     * Called once the rewarded ad grants its reward. The advice comes from the shared list, with
     * names filled in by getAdviceRandomly.
     */
    override fun rewardWasEarned() {
        val advice = getAdviceRandomly(Singleton.shared().advices)
        showAlert(BaseAlert(
            imageRes = SharedRes.files.advice_json,
            title = StringModel(SharedRes.strings.advice_title),
            message = StringModel(advice),
            onMainButtonClick = { hideAlert() },
            cancelable = true,
            onAlertDismissed = { hideAlert() }
        ))
    }

    /**
     * Logs the tap, then asks the screen to share the current game ID.
     */
    override fun shareGameIDButtonTapped() {
        GlobalScope.launch {
            _actions.send(MainGameActions.SendEvent("game_share_game_id_tapped", eventParametersForGame()))
            _actions.send(
                MainGameActions.ShareGameID(_gameID.value)
            )
        }
    }

    /**
     * Hides the bar when the phase offers neither bar actions nor a floating button, for example a
     * non-organiser in COMPLETED.
     */
    fun shouldShowBottomBar(): Boolean {
        return getBottomBarActions().isNotEmpty() ||
                getFloatingButtonAction() != null
    }

    /**
     * Requires a living matched player, a special action not yet used and a non-blank action
     * image. A null image URL also hides it.
     */
    fun shouldShowSpecialAction(): Boolean {
        val character = getCurrentCharacter()
        val currentPlayer = getCurrentPlayer()
        return currentPlayer != null && currentPlayer.alive == true &&
                getCurrentPlayer()?.usedSpecialAction != true && character != null &&
                character.actionImageUrl?.isBlank() == false
    }

    /**
     * Picks the ad unit ID resource for the running platform and keeps loading on until
     * fullScreenAdLoaded.
     */
    private fun showInitialFullScreenAd() {
        val adId = when (getPlatform()) {
            Platform.ANDROID -> {
                SharedRes.strings.android_joined_game_full_screen_ad_id
            }
            Platform.IOS -> {
                SharedRes.strings.ios_joined_game_full_screen_ad_id
            }
        }

        showLoading(true)

        GlobalScope.launch {
            _actions.send(MainGameActions.LoadFullScreenAd(adId))
        }
    }

    /**
     * Same flow, but with the ad unit used after a death notice.
     */
    private fun showFullScreenAd() {
        val adId = when (getPlatform()) {
            Platform.ANDROID -> {
                SharedRes.strings.android_killed_player_full_screen_ad_id
            }
            Platform.IOS -> {
                SharedRes.strings.ios_killed_player_full_screen_ad_id
            }
        }

        showLoading(true)

        GlobalScope.launch {
            _actions.send(MainGameActions.LoadFullScreenAd(adId))
        }
    }

    override fun showInstructions() {
        GlobalScope.launch {
            _actions.send(
                MainGameActions.SendEvent("game_instructions_button_tapped", eventParametersForGame())
            )
            _actions.send(MainGameActions.OpenInstructionsScreen)
        }
    }

    /**
     * Logs the tap and opens the QR sheet. Unlike the toggles, tapping again does not close it.
     */
    override fun showQrCodeButtonTapped() {
        GlobalScope.launch {
            _actions.send(MainGameActions.SendEvent("game_share_qr_code_tapped", eventParametersForGame()))
        }

        _bottomSheetType.value =
            MainGameBottomSheetType.QR_CODE_BOTTOMSHEET
    }

    /**
     * Every character logs the tap, but only soldier and bomber open a kill selection.
     */
    override fun specialActionButtonTapped() {
        val currentCharacter = getCurrentCharacter()

        GlobalScope.launch {
            val parameters = eventParametersForGame()
            parameters["character"] = currentCharacter?.id
            _actions.send(MainGameActions.SendEvent("game_special_button_tapped", parameters))
        }

        when (currentCharacter?.id) {
            CharactersEnum.SOLDIER.id -> {
                showBottomsheetForSoldierKillSelection()
            }
            CharactersEnum.BOMBER.id -> {
                showBottomsheetForBomberKillSelection()
            }
        }
    }

    /**
     * Confirmation first; startGame runs only after the alert is hidden.
     */
    override fun startGameButtonTapped() {
        showAlert(BaseAlert(
            imageRes = SharedRes.files.game_pad_json,
            title = StringModel(SharedRes.strings.start_game),
            message = StringModel(SharedRes.strings.ready_start_game),
            mainButtonText = StringModel(SharedRes.strings.start_game),
            onMainButtonClick = {
                hideAlert()
                startGame()
            },
            secondaryButtonText = StringModel(SharedRes.strings.cancel),
            onSecondaryButtonClick = { hideAlert() },
            onAlertDismissed = { hideAlert() }
        ))
    }

    /**
     * Keeps the current game type and sends the chosen mode with the current snapshot.
     */
    private fun startNewGame(mode: GameMode) {
        GlobalScope.launch {
            _actions.send(
                MainGameActions.StartNewGame(
                    _userName.value,
                    _game.value,
                    mode,
                    _game.value?.gameType
                )
            )
        }
    }

    override fun votingTooltipDismissed() {
        SettingsHelper().votingTooltipAppeared = true
        hideTooltips()
    }

    /**
     * True when more than one living player shares the highest vote count. Example: counts 2, 2, 1
     * give max 2 held by two players, which is a draw. All counts at zero with two or more living
     * players is also a draw.
     */
    private fun weHaveDrawInMaxVotes(): Boolean {
        val alivePlayers = getAlivePlayers()
        var maxVotes = 0
        alivePlayers.forEach {
            if (it.votes.size > maxVotes) {
                maxVotes = it.votes.size
            }
        }

        return alivePlayers.filter { it.votes.size == maxVotes }.size > 1
    }

    override fun adviceButtonTapped() {
        _rewardAdIsLoading.value = true

        GlobalScope.launch {
            _actions.send(MainGameActions.SendEvent("game_advice_button_tapped", eventParametersForGame()))
            _actions.send(MainGameActions.LoadRewardedAd)
        }
    }

    /**
     * Voting is complete when no living player is missing from the voter lists.
     */
    fun allPlayersHaveVoted(): Boolean {
        return findPlayersWhoDidNotVote().isEmpty()
    }

    /**
     * A player has voted if their name appears in any living player's votes list, so votes hold
     * voter names. Example: Ann and Bob vote for Cleo and Cleo votes for nobody, which gives
     * "Cleo".
     */
    fun findPlayersWhoDidNotVote(): String {
        val alivePlayers = getAlivePlayers()
        var playerWhoDidNotVote = ""

        alivePlayers.forEach { player ->
            val hasVoted = alivePlayers.any { it.votes.contains(player.name) }

            if (!hasVoted) {
                if (playerWhoDidNotVote.isNotEmpty()) {
                    playerWhoDidNotVote += ", "
                }

                playerWhoDidNotVote += player.name
            }
        }

        return playerWhoDidNotVote
    }

    /**
     * Sets the rewarded-ad loading flag, then asks the screen for the bored video.
     */
    override fun boredButtonTapped() {
        _rewardAdIsLoading.value = true

        GlobalScope.launch {
            _actions.send(MainGameActions.SendEvent("game_bored_button_tapped", eventParametersForGame()))
            _actions.send(MainGameActions.ShowBoredVideo)
        }
    }

    /**
     * Only the confirm button leaves the game; it logs the exit and then closes the screen.
     */
    override fun closeIconTapped() {
        GlobalScope.launch {
            _actions.send(MainGameActions.SendEvent("game_exit_button_tapped", eventParametersForGame()))
        }

        showAlert(BaseAlert(
            imageRes = SharedRes.files.exit_json,
            title = StringModel(SharedRes.strings.exit_game),
            message = StringModel(SharedRes.strings.sure_about_exit),
            mainButtonText = StringModel(SharedRes.strings.exit),
            onMainButtonClick = {
                GlobalScope.launch {
                    _actions.send(MainGameActions.SendEvent("game_exited", eventParametersForGame()))
                    _actions.send(MainGameActions.CloseScreen)
                }
            },
            secondaryButtonText = StringModel(SharedRes.strings.cancel),
            cancelable = true,
            onAlertDismissed = { hideAlert() }
        ))
    }

    /**
     * Emptying the list closes the notice. Everyone except the night organiser then gets a
     * full-screen ad.
     */
    override fun closeKilledPlayersAlert() {
        _killedPlayers.value = arrayListOf()

        if (!userIsNightOrganiser()) {
            showFullScreenAd()
        }
    }

    /**
     * A draw shows the draw alert. Otherwise voting finishes only once every living player has
     * voted, and nothing happens while anyone has not.
     */
    override fun finishVotingButtonTapped() {
        if (weHaveDrawInMaxVotes()) {
            showAlertForDraw()
        } else if (allPlayersHaveVoted()) {
            val selectedPlayer = getVotedPlayer()

            GlobalScope.launch {
                _actions.send(MainGameActions.SendEvent("game_voting_finished"))
                _actions.send(
                    MainGameActions.FinishVoting(
                        _userName.value,
                        _game.value,
                        arrayListOf(selectedPlayer)
                    )
                )
                clearBottomSheetType()
            }
        }
    }

    /**
     * Loading ends and the first-ad flag is set whatever the value of isLoaded.
     */
    override fun fullScreenAdLoaded(isLoaded: Boolean) {
        showLoading(false)
        _firstAdWasLoaded.value = true
    }
}
