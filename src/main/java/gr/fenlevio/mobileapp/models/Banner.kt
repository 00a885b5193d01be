/*
 * Serializable banner, hidden by default, with optional icon and localized text.
 */
package gr.fenlevio.mobileapp.models

import kotlinx.serialization.Serializable

@Serializable
class Banner {
    var visible: Boolean = false
    var iconUrl: String? = null
    var text: LocalizedString? = null
}
