/*
 * Holds an alert's image, texts, up to two buttons with click callbacks and a dismiss callback;
 * every field is mutable and optional.
 */
package gr.fenlevio.mobileapp.models

import dev.icerock.moko.resources.FileResource

class BaseAlert(
    var imageRes: FileResource? = null,
    var imageUrl: String? = null,
    var title: StringModel? = null,
    var message: StringModel? = null,
    var mainButtonText: StringModel? = StringModel("OK"),
    var onMainButtonClick: (() -> Unit)? = null,
    var secondaryButtonText: StringModel? = null,
    var onSecondaryButtonClick: (() -> Unit)? = null,
    var cancelable: Boolean = true,
    var onAlertDismissed: (() -> Unit)? = null
) {
    /**
     * True when any visible content is set; button texts are ignored, so the default OK text alone
     * never makes an alert showable.
     */
    fun shouldShow(): Boolean =
        imageRes != null || imageUrl != null || title != null || message != null
}
