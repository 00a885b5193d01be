/*
 * Serializable holder of one text in two languages, each optional and null by default.
 */
package gr.fenlevio.mobileapp.models

import kotlinx.serialization.Serializable

@Serializable
class LocalizedString() {
    var eng: String? = null
    var gr: String? = null
}
