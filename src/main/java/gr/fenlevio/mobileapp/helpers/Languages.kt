/*
 * Pairs each selectable locale code with the string resource that names it. Entries are listed in
 * declaration order.
 */
package gr.fenlevio.mobileapp.helpers

import dev.icerock.moko.resources.StringResource
import gr.fenlevio.mobileapp.SharedRes

/** The languages the app can be switched to, with the name each shows in the language list. */
enum class Languages(val languageCode: String, val language: StringResource) {
    ENGLISH("en", SharedRes.strings.english),
    GREEK("el", SharedRes.strings.greek),
}
