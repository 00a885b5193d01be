/*
 * Declares the callbacks through which the home screen reports taps, login outcomes, fetch results
 * and the token; being sealed, it can be implemented only within this module and package.
 */
package gr.fenlevio.mobileapp.viewModels

import gr.fenlevio.mobileapp.models.Configuration
import gr.fenlevio.mobileapp.models.PalermoUser

sealed interface HomeIntents {
    fun joinGameButtonTapped()

    fun newGameButtonTapped()

    fun informationButtonTapped()

    fun homeProfileTooltipDismissed()

    fun profileAvatarTapped()

    fun loginCompleted(user: PalermoUser?)

    fun loginFlowCancelled()

    fun lastGameDocumentRetrieved()

    fun lastGameDocumentRetrieveFailed()

    fun fcmTokenRetrieved(fcmToken: String?)

    fun remoteConfigRetrieved(configuration: Configuration)
}
