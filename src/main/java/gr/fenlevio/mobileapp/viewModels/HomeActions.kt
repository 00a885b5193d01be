/*
 * Lists every one-shot command the home screen logic can emit: navigation, login, fetches, browser
 * and store links, error toasts, closing the app and event logging. Because the interface is
 * sealed, a `when` over it can be exhaustive, so each new case must be handled there.
 */
package gr.fenlevio.mobileapp.viewModels

import gr.fenlevio.mobileapp.models.StringModel

sealed interface HomeActions {
    data class GoToMainScreen(val gameID: String?, val userName: String?) : HomeActions
    data object GoToInformationScreen : HomeActions
    data object GoToNewGameScreen : HomeActions
    data object GoToJoinGameScreen : HomeActions
    data object StartLoginFlow : HomeActions
    data object GoToProfileScreen: HomeActions
    data class GetGameDocument(val gameID: String): HomeActions
    data object GetRemoteConfig : HomeActions
    data class OpenExternalUrl(val externalUrl: String) : HomeActions
    data object GoToPlayStore : HomeActions
    data class OpenInAppBrowser(val internalUrl: String) : HomeActions
    data class ShowErrorToast(val message: StringModel) : HomeActions
    data object KillApp : HomeActions
    /**
     * With `parameters` left at its default of null, an event is sent with no parameter map.
     */
    data class SendEvent(val eventName: String, val parameters: HashMap<String, Any?>? = null) : HomeActions
}
