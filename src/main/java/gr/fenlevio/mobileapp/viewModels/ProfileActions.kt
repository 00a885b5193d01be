/*
 * Sealed set of profile actions, each a singleton object except ShowToast and SendEvent, which
 * carry a message or an event name with parameters.
 */
package gr.fenlevio.mobileapp.viewModels

import gr.fenlevio.mobileapp.models.StringModel

sealed interface ProfileActions {
    data class ShowToast(val toastMessage: StringModel) : ProfileActions
    data object ExitScreen : ProfileActions
    data object GetUserDetails : ProfileActions
    data object GetUserStatistics : ProfileActions
    data object SendResetPasswordEmail : ProfileActions
    data object Logout : ProfileActions
    data object DeleteProfile : ProfileActions
    data object GoToEditProfileScreen : ProfileActions
    /**
     * parameters defaults to null, so an event can be sent without any.
     */
    data class SendEvent(val eventName: String, val parameters: HashMap<String, Any>? = null) :
        ProfileActions
}
