package gr.fenlevio.mobileapp.viewModels

import gr.fenlevio.mobileapp.models.StringModel

import icons.IconSource

/**
 * Not a data class, so equality is by reference. icon may be null.
 */
class InformationItem(
    val icon: IconSource?,
    val text: StringModel,
    val onClick: () -> Unit
)
