/*
 * Lays out the main game screen as one full-size column node, filled with a banner ad and then the
 * screen for the game's current phase. The node is created or reused directly on the composer,
 * with replaceable groups opened in a fixed nesting order and closed in reverse. Every path
 * through invoke, including the empty else branch, must keep each start paired with its end.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package gr.fenlevio.mobileapp.android.screens.mainGame

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import gr.fenlevio.mobileapp.SharedRes
import gr.fenlevio.mobileapp.android.helpers.getKmmString
import gr.fenlevio.mobileapp.android.ui.Bottom_Banner_Ad
import gr.fenlevio.mobileapp.models.Game
import gr.fenlevio.mobileapp.models.GamePhase
import gr.fenlevio.mobileapp.viewModels.MainGameViewModel

private class MainGameScreenContent(
  private val mainGameViewModel: MainGameViewModel,
  private val gameState: State<Game?>,
  private val rewardAdIsLoadingState: State<Boolean>,
  private val userNameState: State<String?>,
) : (Composer?, Int) -> Unit {
	@OptIn(ExperimentalComposeUiApi::class)
	override fun invoke(composer: Composer?, changed: Int) {
		// The body runs unless changed masked by 11 equals 2 and the composer is skipping; for
		// example, changed 2 with skipping true jumps straight to the group end.
		if (((changed and 11) != 2 || !composer!!.skipping)) {

			// Full-size column: banner ad on top, then the screen of the current game phase.
			val fillModifier = Modifier.fillMaxSize()
			composer!!.startReplaceableGroup(-483455358)
			val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
			composer.startReplaceableGroup(-1323940314)
			val compositeKeyHash = composer.compoundKeyHash
			val localMap = composer.currentCompositionLocalMap
			val nodeFactory = ComposeUiNode.Constructor
			val materializer = modifierMaterializerOf(fillModifier)
			if (composer.applier !is Applier<*>) {
				invalidApplier()
			}
			composer.startReusableNode()
			// A new node comes from ComposeUiNode.Constructor only while inserting; otherwise the
			// node already at this position is reused, and the setters below apply in either case.
			if (composer.inserting) {
				composer.createNode(nodeFactory)
			} else {
				composer.useNode()
			}
			Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
			Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
			Updater<ComposeUiNode>(composer).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
			// Applies the fillMaxSize modifier to the node before the child content starts.
			materializer(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
			composer.startReplaceableGroup(2058660585)

			Bottom_Banner_Ad(
				null,
				getKmmString(
					SharedRes.strings.android_main_game_bottom_banner_id,
					emptyArray()
					,
					composer, 72), composer, 0, 1)
			// A null game, a null phase or any other phase value reaches the else branch, leaving
			// only the banner in the column.
			when (gameState.value?.gamePhase) {
				GamePhase.INITIAL -> {
					composer.startReplaceableGroup(-35360595)
					MainGame_InitialScreen(
						mainGameViewModel, gameState.value, rewardAdIsLoadingState.value, composer
						, 72, 0)
					composer.endReplaceableGroup()
				}
				 GamePhase.DAY -> {
					composer.startReplaceableGroup(-35360491)
					MainGame_DayScreen(mainGameViewModel, gameState.value, userNameState.value, composer, 72, 0)
					composer.endReplaceableGroup()
				}
				 GamePhase.NIGHT -> {
					composer.startReplaceableGroup(-35360398)
					// The night screen receives only the view model, not the game state.
					MainGame_NightScreen(mainGameViewModel, composer, 8, 0)
					composer.endReplaceableGroup()
				}
				 GamePhase.COMPLETED -> {
					composer.startReplaceableGroup(-35360315)
					MainGame_CompletionScreen(mainGameViewModel, gameState.value, composer, 72, 0)
					composer.endReplaceableGroup()
				}

				else -> {
					composer.startReplaceableGroup(-35360236)
					composer.endReplaceableGroup()
				}
			}

			// Closes the content group, the node, the node-setup group and the outer group, in
			// reverse of the order they were opened.
			composer.endReplaceableGroup()
			composer.endNode()
			composer.endReplaceableGroup()
			composer.endReplaceableGroup()
		} else {
			composer.skipToGroupEnd()
		}
	}

}
