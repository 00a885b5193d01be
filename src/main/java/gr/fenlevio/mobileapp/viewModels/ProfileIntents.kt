/*
 * Sealed interface of callbacks for profile screen taps and for the results of logout, user data
 * loading, password reset emails and profile deletion.
 */
package gr.fenlevio.mobileapp.viewModels

import gr.fenlevio.mobileapp.models.PalermoUser

sealed interface ProfileIntents {
    fun logoutButtonTapped()
    fun logoutCompleted()
    fun userDetailsRetrieved(user: PalermoUser?)
    /**
     * Either count may be null.
     */
    fun userStatisticsRetrieved(gameCount: Int?, winCount: Int?)
    fun changePasswordButtonTapped()
    fun resetPasswordEmailSent()
    fun resetPasswordEmailFailed()
    fun profileDeletedSuccess()
    fun profileDeletedFailed()
    fun editProfileButtonTapped()
    fun deleteProfileButtonTapped()
}
