package gr.fenlevio.mobileapp.viewModels

import gr.fenlevio.mobileapp.models.Player

// Matches players that share a name with the player saved by the doctor.
internal class PlayerNameMatcher(private val playerSavedByDoctor: Player) : (Player) -> Boolean {
    /**
     * Compares names only, so distinct players sharing a name all match.
     */
    override fun invoke(player: Player): Boolean =
        player.name == playerSavedByDoctor.name
}
