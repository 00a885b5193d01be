/*
 * Declares callbacks for the main game screen, covering button taps, tooltip dismissals, game mode
 * and player selections, ad results, votes and closing the killed-players alert.
 */
package gr.fenlevio.mobileapp.viewModels

import gr.fenlevio.mobileapp.models.GameMode
import gr.fenlevio.mobileapp.models.Player

interface MainGameIntents {
    fun showInstructions()
    fun boredButtonTapped()
    fun specialActionButtonTapped()
    fun showQrCodeButtonTapped()
    fun shareGameIDButtonTapped()
    fun showCharacterDetailsButtonTapped()
    fun restartGameButtonTapped()
    fun showNightStoryButtonTapped()
    fun newGameModeSelected(newMode: GameMode)
    fun adviceButtonTapped()
    fun startGameButtonTapped()
    fun voteButtonTapped()
    fun finishVotingButtonTapped()
    fun closeIconTapped()
    fun startNewGameTooltipDismissed()
    fun votingTooltipDismissed()
    fun nightTooltipDismissed()
    fun adviceTooltipDismissed()
    fun showCharacterTooltipDismissed()
    fun instructionsTooltipDismissed()
    fun nextStepButtonTapped()
    /**
     * Choosing a kill target and choosing a player during the night story are separate callbacks,
     * even though both receive a Player.
     */
    fun playerSelectedForKill(player: Player)
    fun playerSelectedDuringNightStory(player: Player)
    /**
     * Both ad-load callbacks take a Boolean, so one method reports either a successful or a failed
     * load.
     */
    fun fullScreenAdLoaded(isLoaded: Boolean)
    fun rewardAdLoaded(isLoaded: Boolean)
    fun rewardWasEarned()
    fun closeKilledPlayersAlert()
    /**
     * `votedPlayerName` is nullable, so implementations must accept a vote call with no name.
     */
    fun userVoted(votedPlayerName: String?)
}
