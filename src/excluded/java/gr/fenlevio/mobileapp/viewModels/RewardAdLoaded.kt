/*
 * Reports an ad load result: success emits game_advice_appeared, and failure emits
 * game_advice_error and then passes LOAD_AD_ERROR to the error handler.
 */
package gr.fenlevio.mobileapp.viewModels

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun MainGameViewModel.rewardAdLoaded(success: Boolean) = viewModelScope.launch {
    if (success) {
        _actions.emit(
            MainGameActions.SendEvent(
                eventName = "game_advice_appeared",
                eventParameters = eventParametersForGame()
            )
        )
    } else {
        _actions.emit(
            MainGameActions.SendEvent(
                eventName = "game_advice_error",
                eventParameters = eventParametersForGame()
            )
        )
        // Runs after the error event is emitted in the same coroutine.
        handleErrorType(MainGameErrorType.LOAD_AD_ERROR)
    }
}
