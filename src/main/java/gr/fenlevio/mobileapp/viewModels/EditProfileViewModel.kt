/*
 * Edit-profile state: name and bio fields seeded from SettingsHelper, changed through the intent
 * methods, and saved by sending an UpdateUser action to the collector. The collector reports back
 * through userUpdateSuccess or userUpdateFailure. Each of these hides loading, sends an analytics
 * event and shows an alert. On success the values are written to SettingsHelper, and the alert's
 * button sends CloseEditProfileScreen.
 */
package gr.fenlevio.mobileapp.viewModels

import dev.icerock.moko.mvvm.flow.CFlow
import dev.icerock.moko.mvvm.flow.CMutableStateFlow
import dev.icerock.moko.mvvm.flow.cFlow
import dev.icerock.moko.mvvm.flow.cStateFlow
import gr.fenlevio.mobileapp.SharedRes
import gr.fenlevio.mobileapp.helpers.SettingsHelper
import gr.fenlevio.mobileapp.models.BaseAlert
import gr.fenlevio.mobileapp.models.StringModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class EditProfileViewModel: BaseViewModel(), EditProfileIntents {

    /**
     * This channel has no buffer, so each send suspends in its GlobalScope coroutine until a
     * collector of actions takes it. receiveAsFlow hands each action to only one collector.
     */
    internal val _actions = Channel<EditProfileActions>()
    val actions: CFlow<EditProfileActions> = _actions.receiveAsFlow().cFlow()

    private val _userName = CMutableStateFlow(MutableStateFlow(""))
    val userName = _userName.cStateFlow()

    private val _userBio = CMutableStateFlow(MutableStateFlow(""))
    val userBio = _userBio.cStateFlow()

    init {
        this._userName.value = SettingsHelper().userName ?: ""
        this._userBio.value = SettingsHelper().userBio ?: ""
    }

    /**
     * Compares untrimmed text with the stored values, so trailing spaces alone count as a change:
     * stored "Ann" and typed "Ann " give true, and "Ann" is saved.
     * A missing stored bio counts as empty text, as the field starts.
     */
    fun dataHaveChanged(): Boolean {
        return !_userName.value.isBlank() &&
                (_userName.value != SettingsHelper().userName || _userBio.value != (SettingsHelper().userBio ?: ""))
    }

    /**
     * Recomputed from the current name on every read, so a name that holds only whitespace counts
     * as missing.
     */
    val nameErrorString: StringModel?
        get() {
            if (_userName.value.isBlank()) {
                return StringModel(SharedRes.strings.write_your_name)
            }

            return null
        }

    override fun saveButtonTapped() {
        // When the name is blank or nothing has changed, nothing happens, and loading is not
        // shown.
        if (dataHaveChanged()) {
            showLoading(true)

            GlobalScope.launch {
                // Both sends run in one coroutine, so the analytics event reaches the collector
                // before the update request. The text is trimmed here, when the action is built,
                // not while it is typed.
                _actions.send(EditProfileActions.SendEvent("edit_profile_save_button_tapped"))

                val action = EditProfileActions.UpdateUser(
                    newName = _userName.value.trim(),
                    newBio = _userBio.value.trim()
                )

                _actions.send(action)
            }
        }
    }

    override fun userUpdateSuccess(userName: String?, userBio: String?) {
        GlobalScope.launch {
            _actions.send(EditProfileActions.SendEvent("edit_profile_saved_success"))
        }

        showLoading(false)

        // Stores exactly what the caller passes, including null.
        SettingsHelper().userName = userName
        SettingsHelper().userBio = userBio

        showSuccessAlert()
    }

    override fun userUpdateFailure() {
        GlobalScope.launch {
            _actions.send(EditProfileActions.SendEvent("edit_profile_saved_failed"))
        }

        showLoading(false)

        showErrorAlert()
    }

    override fun updateUserName(newName: String) {
        _userName.value = newName
    }

    override fun updateBio(newBio: String) {
        _userBio.value = newBio
    }

    private fun showSuccessAlert() {
        val alertModel: BaseAlert = BaseAlert(
            imageRes = SharedRes.files.check_completed_json,
            title = StringModel(SharedRes.strings.profile_updated_title),
            message = StringModel(SharedRes.strings.profile_updated_description),
            onMainButtonClick = {
                GlobalScope.launch {
                    // Unlike the error alert, this button does not reset the alert; it only sends
                    // the close request.
                    _actions.send(EditProfileActions.CloseEditProfileScreen)
                }
            }
        )

        showAlert(alertModel)
    }
}
