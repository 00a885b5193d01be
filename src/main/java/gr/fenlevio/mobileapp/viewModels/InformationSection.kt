/*
 * Groups a list of items under one section title.
 */
package gr.fenlevio.mobileapp.viewModels

import gr.fenlevio.mobileapp.models.StringModel

class InformationSection(
    val sectionTitle: StringModel,
    val items: List<InformationItem>
)
