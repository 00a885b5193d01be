/*
 * Pairs an optional icon and text with a no-argument tap callback.
 */
package gr.fenlevio.mobileapp.viewModels

import gr.fenlevio.mobileapp.models.StringModel

import dev.icerock.moko.resources.ImageResource

class InformationItem(
    val icon: ImageResource?,
    val text: StringModel,
    val onTap: () -> Unit
)
