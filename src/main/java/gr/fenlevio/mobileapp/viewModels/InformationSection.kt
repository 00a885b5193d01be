package gr.fenlevio.mobileapp.viewModels

import gr.fenlevio.mobileapp.models.StringModel

/**
 * Items keep list order, and an empty list is accepted.
 */
class InformationSection(
    val title: StringModel,
    val items: List<InformationItem>
)
