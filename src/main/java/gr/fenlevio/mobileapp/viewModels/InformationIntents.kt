/*
 * Calls a view makes to dismiss sheets or pick a language.
 */
package gr.fenlevio.mobileapp.viewModels

interface InformationIntents {
    fun clearBottomSheets()
    fun languageSelected(language: String)
}
