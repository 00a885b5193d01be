/*
 * Launches a view model coroutine that emits the CloseScreen action and nothing else.
 */
package gr.fenlevio.mobileapp.viewModels

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun MainGameViewModel.closeScreenAfterErrorAlertDismiss() = viewModelScope.launch {
    _actions.emit(
        MainGameActions.CloseScreen
    )
}
