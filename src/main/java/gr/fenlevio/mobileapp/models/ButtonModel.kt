/*
 * Serializable button with a localized label, an optional action code, internal or external URL,
 * and a nullable hide-alert flag.
 */
package gr.fenlevio.mobileapp.models

import kotlinx.serialization.Serializable

@Serializable
class ButtonModel {
    var text: LocalizedString? = null
    var customAction: String? = null
    var internalUrl: String? = null
    var externalUrl: String? = null
    var hideAlert: Boolean? = null
}
