/*
 * Launches a coroutine in the view model scope that emits one CloseScreen action.
 */
package gr.fenlevio.mobileapp.viewModels

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun MainGameViewModel.closeScreenAfterErrorAlert() = viewModelScope.launch {
    _actions.emit(
        MainGameActions.CloseScreen
    )
}
