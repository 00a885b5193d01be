/*
 * Android-side helpers for the platform id, locale-based text choice, logging and string
 * rendering.
 */
package gr.fenlevio.mobileapp.helpers

import android.content.Context
import android.util.Log
import gr.fenlevio.mobileapp.models.LocalizedString
import gr.fenlevio.mobileapp.models.StringModel
import java.util.Locale

fun getPlatform(): Platform = Platform.ANDROID


fun LocalizedString?.localized(): String? {
    // A Greek default locale picks gr, any other eng; a null receiver gives null.
    return if (Locale.getDefault().language == Languages.GREEK.languageCode) {
        return this?.gr
    } else {
        return this?.eng
    }
}

fun printMessage(message: String?) {
    Log.e("Kmm Logs",message.orEmpty())
}

/**
 * A plain toString() call with no arguments resolves to the member Any.toString, not this
 * extension.
 */
fun StringModel.toString(context: Any? = null): String {
    val context = context as? Context
    // A non-Context argument is ignored, falling back to the raw string, else empty text.
    return if (context != null && this.stringResource != null) {
        this.arguments?.let {
            StringsKmm(context).get(this.stringResource, it)
        } ?: StringsKmm(context).get(this.stringResource)
    } else if (this.string != null) {
        string!!
    } else {
        ""
    }
}
