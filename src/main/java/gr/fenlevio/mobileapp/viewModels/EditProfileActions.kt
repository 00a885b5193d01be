/*
 * Messages the edit-profile view model sends to its collector: analytics events, a close request,
 * or a user update to perform.
 */
package gr.fenlevio.mobileapp.viewModels

import java.util.HashMap

sealed interface EditProfileActions {
    data class SendEvent(val eventName: String, val parameters: HashMap<String, Any>? = null): EditProfileActions
    data object CloseEditProfileScreen: EditProfileActions
    data class UpdateUser(val newName: String, val newBio: String): EditProfileActions
}
