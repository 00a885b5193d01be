/*
 * Holds one serializable tooltip, with an optional localized title and description that stay null
 * until set.
 */
package gr.fenlevio.mobileapp.models

import kotlinx.serialization.Serializable

@Serializable
class Tooltip {
    var title: LocalizedString? = null
    var description: LocalizedString? = null
}
