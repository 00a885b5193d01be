package gr.fenlevio.mobileapp.android.screens.mainGame

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.People
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import gr.fenlevio.mobileapp.SharedRes
import gr.fenlevio.mobileapp.android.helpers.getKmmColor
import gr.fenlevio.mobileapp.android.ui.SimpleTooltip
import gr.fenlevio.mobileapp.helpers.localized
import gr.fenlevio.mobileapp.models.GuideTooltip
import gr.fenlevio.mobileapp.models.Singleton
import gr.fenlevio.mobileapp.viewModels.MainGameFloatingButtonAction
import gr.fenlevio.mobileapp.viewModels.MainGameViewModel
import xg.TooltipPosition

// Floating button of the main game screen; the view model picks its action,
// and the guide tooltip for that action is shown around it when active.
@Composable
fun MainFloatingButton(
    model: MainGameViewModel = viewModel<MainGameViewModel>(),
    tooltip: GuideTooltip? = null
) {
    val viewModel = model
    // floatingButtonAction is nullable, so null is handled as its own branch, and the button
    // changes whenever the view model's action changes.
    when(viewModel.floatingButtonAction) {
        MainGameFloatingButtonAction.NIGHT_STORY -> {
            val c = LocalContext.current
            // The tooltip shows only when the guide step passed in is MAIN_GAME_NIGHT_STORY, so a
            // screen passing null never shows it. Dismissing it reports back to the view model.
            SimpleTooltip(
                c,show = (tooltip == GuideTooltip.MAIN_GAME_NIGHT_STORY),
                title = Singleton.shared().tooltips?.nightTooltip?.title.localized(),
                description = Singleton.shared().tooltips?.nightTooltip?.description.localized(),
                duration = 5,
                position = TooltipPosition.TOP,
                onDismiss = {
                    viewModel.nightTooltipDismissed()
                },
                content = {
                    FloatingActionButton(
                        backgroundColor = getKmmColor(SharedRes.colors.secondary),
                        onClick = {
                            NightStoryButtonClick(viewModel)
                        }
                    ) {
                        Text(
                            text = "Night Story",
                            modifier = Modifier.padding(8.dp)
                        )
                    }
                }
            )
        }
        MainGameFloatingButtonAction.SHOW_CHARACTERS -> {
            val c = LocalContext.current
            // Same pattern as the night story button, keyed to MAIN_GAME_SHOW_CHARACTERS and its
            // own dismiss callback.
            SimpleTooltip(
                c,show = (tooltip == GuideTooltip.MAIN_GAME_SHOW_CHARACTERS),
                title = Singleton.shared().tooltips?.showCharacterTooltip?.title.localized(),
                description = Singleton.shared().tooltips?.showCharacterTooltip?.description.localized(),
                duration = 5,
                position = TooltipPosition.TOP,
                onDismiss = {
                    viewModel.showCharacterTooltipDismissed()
                },
                content = {
                    FloatingActionButton(
                        backgroundColor = getKmmColor(SharedRes.colors.secondary),
                        onClick = {
                            ShowCharactersButtonClick(viewModel)
                        }
                    ) {
                        // The horizontal padding adds up unevenly: 8 dp before the icon, 4 dp
                        // between icon and text, and 8 + 8 = 16 dp after the text, since the Row
                        // and the Text both add end padding.
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.padding(end=8.dp, start=8.dp)
                        ) {
                            Icon(imageVector = Icons.Filled.People, contentDescription = "", modifier = Modifier.padding(end = 4.dp))
                            Text(
                                text = "Characters",
                                modifier = Modifier.padding(end=8.dp, top=8.dp, bottom=8.dp)
                            )
                        }
                    }
                }
            )
        }
        // Restart has no guide tooltip and is wrapped in no SimpleTooltip.
        MainGameFloatingButtonAction.RESTART_GAME -> {
            FloatingActionButton(
                backgroundColor = getKmmColor(SharedRes.colors.secondary),
                onClick = {
                    viewModel.restartGameButtonTapped()
                }
            ) {
                Text(
                    text = "Start again",
                    modifier = Modifier.padding(8.dp)
                )
            }
        }
        // With no action set, nothing is drawn, so the screen has no floating button.
        null -> {
        }
        else -> {
        }
    }
}
