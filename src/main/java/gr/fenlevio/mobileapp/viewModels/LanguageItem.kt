/*
 * Holds one language option's selection state, label and click callback.
 */
package gr.fenlevio.mobileapp.viewModels

import gr.fenlevio.mobileapp.models.StringModel

class LanguageItem(val isSelected: Boolean, val text: StringModel, val onClick: () -> Unit)
