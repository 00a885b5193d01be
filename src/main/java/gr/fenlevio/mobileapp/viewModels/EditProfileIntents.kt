/*
 * Calls made into the edit-profile view model, including the report of a save's outcome.
 */
package gr.fenlevio.mobileapp.viewModels

interface EditProfileIntents {
    fun saveButtonTapped()
    fun userUpdateSuccess(userName: String?, userBio: String?)
    fun userUpdateFailure()
    fun updateUserName(newName: String)
    fun updateBio(newBio: String)
}
