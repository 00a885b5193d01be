/*
 * Serializable alert data: platform version bounds, an image, localized title and message, and up
 * to two buttons, plus a visibility rule deciding display.
 */
package gr.fenlevio.mobileapp.models

import gr.fenlevio.mobileapp.helpers.SettingsHelper
import kotlinx.serialization.Serializable

@Serializable
class AlertModel {
    var visibility: String? = null
    var cancelable: Boolean? = null
    var androidMinVersion: String? = null
    var androidMaxVersion: String? = null
    var iosMinVersion: String? = null
    var iosMaxVersion: String? = null
    var imageUrl: String? = null
    var title: LocalizedString? = null
    var message: LocalizedString? = null
    var mainButton: ButtonModel? = null
    var secondaryButton: ButtonModel? = null

    /**
     * Matching ignores case, and a null or unknown visibility returns false. "once" stays visible
     * until homeAlertAppeared is true, so a null flag still shows it.
     */
    public fun shouldShowBasedOnVisibility(): Boolean {
        return when {
            (visibility?.lowercase() == AlertVisibility.ALWAYS.visibility.lowercase()) -> true
            (visibility?.lowercase() == AlertVisibility.ONCE.visibility.lowercase()) -> {
                SettingsHelper().homeAlertAppeared != true
            }
            (visibility?.lowercase() == AlertVisibility.HIDDEN.visibility.lowercase()) -> false
            else -> false
        }
    }
}
