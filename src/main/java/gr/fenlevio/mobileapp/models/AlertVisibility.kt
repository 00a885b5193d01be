/*
 * Visibility strings that AlertModel matches, ignoring case.
 */
package gr.fenlevio.mobileapp.models

enum class AlertVisibility(val visibility: String) {
    ALWAYS("always"),
    ONCE("once"),
    HIDDEN("hidden")
}
