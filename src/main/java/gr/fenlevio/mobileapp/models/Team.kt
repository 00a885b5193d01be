/*
 * Serializable team entry pairing an id with a localized name.
 */
package gr.fenlevio.mobileapp.models

import kotlinx.serialization.Serializable

@Serializable
class Team {
    var id: String? = null
    var name: LocalizedString? = null
}
