/*
 * Enumerates bottom sheet kinds; language selection is the only one.
 */
package gr.fenlevio.mobileapp.viewModels

enum class InformationBottomSheetType {
    LANGUAGE_SELECTION
}
