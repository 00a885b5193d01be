/*
 * Gathers seven optional Tooltip entries into one serializable model.
 */
package gr.fenlevio.mobileapp.models

import kotlinx.serialization.Serializable

/**
 * Each property has a default, so input that lacks a key decodes with that entry left null.
 */
@Serializable
class TooltipsModel {
    var profileTooltip: Tooltip? = null
    var instructionsTooltip: Tooltip? = null
    var showCharacterTooltip: Tooltip? = null
    var startNewGameTooltip: Tooltip? = null
    var adviceTooltip: Tooltip? = null
    var votingTooltip: Tooltip? = null
    var nightTooltip: Tooltip? = null
}
