/*
 * Defines the closed set of information actions; objects carry no data, while each class carries
 * the strings or event parameters its action needs.
 */
package gr.fenlevio.mobileapp.viewModels

import gr.fenlevio.mobileapp.models.StringModel

import java.util.HashMap

sealed interface InformationActions {
    /**
     * parameters defaults to null, so an event can be sent by name alone.
     */
    data class SendEvent(
        val eventName: String,
        val parameters: HashMap<String, Any>? = null
    ) : InformationActions

    data object GoToStore : InformationActions

    data object OpenFormToManageConsent : InformationActions

    data class OpenInAppBrowser(
        val title: StringModel,
        val link: StringModel
    ) : InformationActions

    data class OpenExternalLink(
        val link: StringModel
    ) : InformationActions

    data class OpenEmailApp(
        val palermoEmail: StringModel
    ) : InformationActions

    data object OpenIOSAppSettings : InformationActions
    data class RestartAndroidApp(
        val selectedLanguage: String
    ) : InformationActions
}
