/*
 * Holds one character's data as a serializable record whose mutable, nullable properties all
 * default to null, so fields absent from input stay null.
 */
package gr.fenlevio.mobileapp.models

import kotlinx.serialization.Serializable

@Serializable
class Character {
    var id: String? = null
    var teamId: String? = null
    var team: Team? = null
    var name: LocalizedString? = null
    var tip: LocalizedString? = null
    var extraTip: LocalizedString? = null
    var imageUrl: String? = null
    var actionImageUrl: String? = null
    var specialActionText: LocalizedString? = null
}
