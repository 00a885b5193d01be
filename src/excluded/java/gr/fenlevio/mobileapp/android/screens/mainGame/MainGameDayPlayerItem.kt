/*
 * Draws one lazy-list player row: unless the call can be skipped, it looks up the player at the
 * index and passes PlayerCardItem its avatar, localized name and two flags.
 */
package gr.fenlevio.mobileapp.android.screens.mainGame

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalContext
import gr.fenlevio.mobileapp.helpers.toString
import gr.fenlevio.mobileapp.models.Game
import gr.fenlevio.mobileapp.viewModels.MainGameViewModel

// Card of the player at the given index in the day-phase player list.
private class MainGameDayPlayerItem(
  private val game: Game?,
  private val mainGameViewModel: MainGameViewModel,
  private val userName: String?,
) : (LazyItemScope, Int, Composer?, Int) -> Unit {
	@OptIn(InternalComposeApi::class)
	override fun invoke(scope: LazyItemScope, index: Int, composer: Composer?, changed: Int) {
		var dirty = changed
		if ((changed and 112) == 0) {
			dirty = dirty or (if (composer!!.changed(index)) 32 else 16)
		}
		// Skips only when dirty masked by 721 is exactly 144 and the composer allows skipping; a
		// dirty value of 16 never skips.
		if ((dirty and 721) == 144 && composer!!.skipping) {
			composer.skipToGroupEnd()
			return
		}
		// A null game or player list gives a null player: alive is then false, and the name match
		// is true only if userName is also null.
		val player = game?.players?.get(index)
		PlayerCardItem(null,
			mainGameViewModel.getDayPhaseAvatarForPlayer(player),
			(mainGameViewModel.getPlayerNameWithYou(player).toString(
				composer!!.consume(LocalContext)
			)), player?.alive == true, player?.name == userName , composer, 64, 1)
	}
}
